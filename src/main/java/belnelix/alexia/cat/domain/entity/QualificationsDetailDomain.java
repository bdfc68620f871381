package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The detail of a subject's mark in one evaluation, with its nested partial marks.
 */
public class QualificationsDetailDomain extends GeneralDomain {

    @SerializedName("Mensaje")
    private String mensaje;

    @SerializedName("Asignatura")
    private String asignatura;

    @SerializedName("Evaluacion")
    private String evaluacion;

    @SerializedName("Nota")
    private String nota;

    @SerializedName("Profesor")
    private String profesor;

    @SerializedName("Detalles")
    private ArrayList<QualificationDetailDomain> detalles;

    public QualificationsDetailDomain() {
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public String getEvaluacion() {
        return evaluacion;
    }

    public String getNota() {
        return nota;
    }

    public String getProfesor() {
        return profesor;
    }

    public ArrayList<QualificationDetailDomain> getDetalles() {
        return detalles;
    }
}
