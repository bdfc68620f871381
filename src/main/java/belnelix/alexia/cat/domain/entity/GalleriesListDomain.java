/*
 * Holds one page of GalleriesItemDomain entries with the paging figures sent alongside them: the
 * page count, the current page, the results on this page and the total results. The numbers are
 * stored as received. Nothing here checks them against each other or against the size of
 * coleccion, so a caller that wants to know whether more pages remain must compare paginaActual
 * with numeroPaginas itself.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleriesListDomain extends GeneralDomain {

    /**
     * Null if the Coleccion key is missing; getColeccion hands out this same list, not a copy.
     */
    @SerializedName("Coleccion")
    private List<GalleriesItemDomain> coleccion;
    @SerializedName("NumeroPaginas")
    private int numeroPaginas;
    @SerializedName("NumeroResultados")
    private int numeroResultados;
    @SerializedName("PaginaActual")
    private int paginaActual;
    @SerializedName("ResultadosTotales")
    private int resultadosTotales;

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

    public List<GalleriesItemDomain> getColeccion() {
        return coleccion;
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }

    public void setColeccion(List<GalleriesItemDomain> coleccion) {
        this.coleccion = coleccion;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }
}
