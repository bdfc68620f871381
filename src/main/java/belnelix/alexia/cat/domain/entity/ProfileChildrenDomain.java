/*
 * Holds one page of child profiles decoded by Gson, with the result counts reported alongside the
 * collection.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileChildrenDomain extends GeneralDomain{
    @SerializedName("NumeroResultados")
    private int numeroResultados;

    @SerializedName("ResultadosTotales")
    private int resultadosTotales;

    /**
     * Declared as List, so Gson fills it with an ArrayList when Coleccion is present. It is left
     * null when that key is absent.
     */
    @SerializedName("Coleccion")
    private List<ProfileChildDomain> coleccion;

    public ProfileChildrenDomain() {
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

    public List<ProfileChildDomain> getColeccion() {
        return coleccion;
    }

    public void setColeccion(List<ProfileChildDomain> coleccion) {
        this.coleccion = coleccion;
    }
}
