/*
 * Wraps a paged list of interview schedule entries decoded by Gson, with the page position and
 * result counts from the same response. It is Serializable so Java serialization can store it,
 * which works only if each schedule element is serializable as well.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewInterviewScheduleListDomain extends GeneralDomain implements Serializable{
    @SerializedName("PaginaActual")
    private int paginaActual;

    /**
     * Filled from "NumeroPaginas" even though the field and its accessors are named numPaginas.
     * Callers therefore use getNumPaginas here but getNumeroPaginas on the contact and wall lists.
     */
    @SerializedName("NumeroPaginas")
    private int numPaginas;

    @SerializedName("NumeroResultados")
    private int numeroResultados;

    @SerializedName("ResultadosTotales")
    private int resultadosTotales;

    @SerializedName("Coleccion")
    private ArrayList<NewInterviewScheduleDomain> coleccion;

    public NewInterviewScheduleListDomain() {
    }

    public int getNumPaginas() {
        return numPaginas;
    }

    public void setNumPaginas(int numPaginas) {
        this.numPaginas = numPaginas;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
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

    public ArrayList<NewInterviewScheduleDomain> getColeccion() {
        return coleccion;
    }

    public void setColeccion(ArrayList<NewInterviewScheduleDomain> coleccion) {
        this.coleccion = coleccion;
    }
}
