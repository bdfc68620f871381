/*
 * Describes one evaluation and its list of qualifications, as Gson reads them from one element of
 * the Coleccion array in QualificationsListDomain.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike the list wrappers, this class extends no base class. It implements Serializable so that a
 * QualificationsListDomain holding it can be serialized as a whole, which also requires each
 * QualificationsQualificationDomain to be serializable.
 */
public class QualificationsEvaluationDomain implements Serializable{
    @SerializedName("GuidEvaluacion")
    private String guidEvaluacion;

    @SerializedName("Evaluacion")
    private String evaluacion;

    @SerializedName("Calificaciones")
    private ArrayList<QualificationsQualificationDomain> calificaciones;

    public QualificationsEvaluationDomain() {
    }

    public String getGuidEvaluacion() {
        return guidEvaluacion;
    }

    public void setGuidEvaluacion(String guidEvaluacion) {
        this.guidEvaluacion = guidEvaluacion;
    }

    public String getEvaluacion() {
        return evaluacion;
    }

    public void setEvaluacion(String evaluacion) {
        this.evaluacion = evaluacion;
    }

    public ArrayList<QualificationsQualificationDomain> getCalificaciones() {
        return calificaciones;
    }

    public void setCalificaciones(ArrayList<QualificationsQualificationDomain> calificaciones) {
        this.calificaciones = calificaciones;
    }
}
