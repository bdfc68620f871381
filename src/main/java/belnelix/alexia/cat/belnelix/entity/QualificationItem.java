/*
 * A subject grade entry in a nested tree of BaseNestedItem, with QualificationsDetailItem
 * children. getTitle returns asignatura and getSubItems returns the same list as getItems. getType
 * reports QUALIFICATION_TYPE, while the detail class reports QUALIFICATION_DETAIL_TYPE.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class QualificationItem extends BaseNestedItem<QualificationsDetailItem>
{
    private String teacher;
    private String asignatura;
    private String guidAsignatura;
    private String nota;
    private String observaciones;
    private String guidEvaluacion;
    private ArrayList<QualificationsDetailItem> items;

    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    public void setGuidAsignatura(String guidAsignatura) {
        this.guidAsignatura = guidAsignatura;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public String getGuidAsignatura() {
        return guidAsignatura;
    }

    public String getNota() {
        return nota;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getTeacher() {
        return teacher;
    }

    @Override
    public String getTitle() {
        return getAsignatura();
    }

    public void setGuidEvaluacion(String guidEvaluacion) {
        this.guidEvaluacion = guidEvaluacion;
    }

    public String getGuidEvaluacion() {
        return guidEvaluacion;
    }

    public ArrayList<QualificationsDetailItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<QualificationsDetailItem> items) {
        this.items = items;
    }


    @Override
    public ArrayList<QualificationsDetailItem> getSubItems() {
        return items;
    }

    @Override
    public int getType() {
        return BaseNestedItem.QUALIFICATION_TYPE;
    }
}
