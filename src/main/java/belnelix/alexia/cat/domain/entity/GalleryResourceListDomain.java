/*
 * Holds a paged collection of GalleryResourceDomain items and serves as the Recursos value of
 * GalleryDomain. It uses the same Coleccion, NumeroResultados, ResultadosTotales, PaginaActual and
 * NumeroPaginas keys as GalleriesListDomain. The paging numbers are kept exactly as parsed, and
 * none is derived from or checked against coleccion.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GalleryResourceListDomain extends GeneralDomain {


    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; the getter and setter pass this
     * same reference out and in.
     */
    @SerializedName("Coleccion")
    private ArrayList<GalleryResourceDomain> coleccion;
    @SerializedName("NumeroResultados")
    private int numeroResultados;
    @SerializedName("ResultadosTotales")
    private int resultadosTotales;
    @SerializedName("PaginaActual")
    private int paginaActual;
    @SerializedName("NumeroPaginas")
    private int numeroPaginas;

    public ArrayList<GalleryResourceDomain> getColeccion() {
        return coleccion;
    }

    public void setColeccion(ArrayList<GalleryResourceDomain> coleccion) {
        this.coleccion = coleccion;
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

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }
}
