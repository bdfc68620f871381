/*
 * Carries one page of child records decoded by Gson. The keys NumeroResultados, ResultadosTotales
 * and Coleccion fill the three fields, which the accessors return unchanged.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyChildrensItemsDomain extends GeneralDomain {

    @SerializedName("NumeroResultados")
    int numeroResultados;

    @SerializedName("ResultadosTotales")
    int resultadosTotales;

    /**
     * Stays null when the JSON has no Coleccion key, so callers that iterate over it need a null
     * check.
     */
    @SerializedName("Coleccion")
    List<ChildDomain> coleccion;

    public MyChildrensItemsDomain() {
    }

    public int getNumeroResultados() {
        return numeroResultados;
    }

    public void setNumeroResultados(int numeroResultados) {
        this.numeroResultados = numeroResultados;
    }

    public int getResultadosTotales() {
        return resultadosTotales;
    }

    public void setResultadosTotales(int resultadosTotales) {
        this.resultadosTotales = resultadosTotales;
    }

    public List<ChildDomain> getColeccion() {
        return coleccion;
    }

    public void setColeccion(List<ChildDomain> coleccion) {
        this.coleccion = coleccion;
    }
}
