/*
 * Gson target for an error response: two result counts plus a Coleccion list of ErrorListDomain
 * entries, each carrying an ID and a description.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorEntityDomain extends GeneralDomain {

    @SerializedName("NumeroResultados")
    private int NumeroResultados;

    @SerializedName("ResultadosTotales")
    private int ResultadosTotales;

    /**
     * Package access rather than private; null when Coleccion is absent, and getColeccion returns
     * this same list.
     */
    @SerializedName("Coleccion")
    List<ErrorListDomain> Coleccion;

    public int getNumeroResultados() {
        return NumeroResultados;
    }

    public void setNumeroResultados(int numeroResultados) {
        NumeroResultados = numeroResultados;
    }

    public int getResultadosTotales() {
        return ResultadosTotales;
    }

    public void setResultadosTotales(int resultadosTotales) {
        ResultadosTotales = resultadosTotales;
    }

    public List<ErrorListDomain> getColeccion() {
        return Coleccion;
    }

    public void setColeccion(List<ErrorListDomain> coleccion) {
        Coleccion = coleccion;
    }
}
