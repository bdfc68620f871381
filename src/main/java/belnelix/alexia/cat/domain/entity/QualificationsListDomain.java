/*
 * Holds the page of evaluations returned with qualifications, plus the result counts from the same
 * response. Each element carries its own list of qualifications.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QualificationsListDomain extends GeneralDomain implements Serializable{
    @SerializedName("NumeroResultados")
    private int numeroResultados;

    /**
     * The field name starts with a capital, so the setter assigns it without this. The JSON key
     * still comes from the annotation, not from the field name.
     */
    @SerializedName("ResultadosTotales")
    private int ResultadosTotales;

    @SerializedName("Coleccion")
    private ArrayList<QualificationsEvaluationDomain> coleccion;

    public QualificationsListDomain() {
    }

    public int getNumeroResultados() {
        return numeroResultados;
    }

    public void setNumeroResultados(int numeroResultados) {
        this.numeroResultados = numeroResultados;
    }

    public int getResultadosTotales() {
        return ResultadosTotales;
    }

    public void setResultadosTotales(int resultadosTotales) {
        ResultadosTotales = resultadosTotales;
    }

    public ArrayList<QualificationsEvaluationDomain> getColeccion() {
        return coleccion;
    }

    public void setColeccion(ArrayList<QualificationsEvaluationDomain> coleccion) {
        this.coleccion = coleccion;
    }
}
