/*
 * A nested grade row: the adapter reads its title from nombre, its level from the type the mapper
 * stores, and its children from the sub-detail list, which can hold further rows of any
 * BaseNestedItem kind.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

/**
 * One detail row of a grade. Its type (1026 to 1029) is its nesting level, set by the mapper, and
 * its sub-details are its child rows.
 */
public class QualificationDetailItem extends BaseNestedItem {

    private String nota;
    private String nombre;
    private boolean blocked;
    /**
     * getType returns this field, so the type is 0 until setType is called.
     */
    private int type;
    private ArrayList<BaseNestedItem> detalles;

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Stores the list passed in as it is, so later changes to that list show through getSubItems.
     */
    public void setDetalles(ArrayList<BaseNestedItem> detalles) {
        this.detalles = detalles;
    }

    @Override
    public String getTitle() {
        return getNombre();
    }

    /**
     * Null for a detail without sub-details.
     */
    @Override
    public ArrayList<BaseNestedItem> getSubItems() {
        return detalles;
    }
}
