/*
 * The header row of a grade detail list. It extends BaseNestedItem so that it sits in the same
 * nested list as the detail rows, and its fixed type tells the adapter to draw it as a header.
 */
package belnelix.alexia.cat.belnelix.entity;

/**
 * First row of a subject's grade detail: subject, evaluation, grade and teacher.
 */
public class QualificationDetailHeader extends BaseNestedItem {

    /**
     * Every field is null until its setter runs.
     */
    private String asignatura;
    private String evaluacion;
    private String nota;
    private String teacher;

    public String getAsignatura() {
        return asignatura;
    }

    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    public String getEvaluacion() {
        return evaluacion;
    }

    public void setEvaluacion(String evaluacion) {
        this.evaluacion = evaluacion;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    @Override
    public String getTitle() {
        // The subject name is also the row title, so setAsignatura changes getTitle too.
        return getAsignatura();
    }

    /**
     * The adapter builds the header holder only for this type.
     */
    @Override
    public int getType() {
        return BaseNestedItem.QUALIFICATION_HEADER_DETAIL;
    }
}
