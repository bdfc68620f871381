/*
 * A detail node under a qualification in the BaseNestedItem tree. Its title is message and its
 * children are the detalles list. setText and setMessage both write the same message field.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class QualificationsDetailItem extends BaseNestedItem
{
    private String message;
    private ArrayList<BaseNestedItem> detalles;

    public void setText(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getTitle() {
        return getMessage();
    }

    public void setDetalles(ArrayList<BaseNestedItem> detalles){
        this.detalles = detalles;
    }

    public ArrayList<BaseNestedItem> getDetalles() {
        return detalles;
    }

    @Override
    public ArrayList<BaseNestedItem> getSubItems() {
        return getDetalles();
    }

    public BaseNestedItem get(int index) {
        // Throws NullPointerException if detalles was never set, and IndexOutOfBoundsException for
        // an index outside the list.
        return detalles.get(index);
    }

    @Override
    public int getType() {
        return BaseNestedItem.QUALIFICATION_DETAIL_TYPE;
    }

}
