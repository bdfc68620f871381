package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subject's mark in one evaluation. Serializable, as QualificationsEvaluationDomain requires of
 * its elements.
 */
public class QualificationsQualificationDomain implements Serializable {

    @SerializedName("Asignatura")
    private String asignatura;

    @SerializedName("GuidAsignatura")
    private String guidAsignatura;

    @SerializedName("Nota")
    private String nota;

    @SerializedName("Observaciones")
    private String observaciones;

    @SerializedName("Profesor")
    private String profesor;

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

    public String getProfesor() {
        return profesor;
    }
}
