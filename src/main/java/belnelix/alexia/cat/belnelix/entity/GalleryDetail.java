/*
 * Holds one gallery's title and description with a page of its resources, plus an error code,
 * result counts and the page position used for paging.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class GalleryDetail {

    private String title;
    private String description;
    /**
     * getResources returns this same list object, so edits by a caller change this detail too. It
     * is null until setResources is called.
     */
    private ArrayList<GalleryDetailResource> resources;
    private int errorCode;

    private int numeroResultados;
    private int resultadosTotales;
    private int paginaActual;
    private int numeroPaginas;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<GalleryDetailResource> getResources() {
        return resources;
    }

    public void setResources(ArrayList<GalleryDetailResource> resources) {
        this.resources = resources;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setNumeroResultados(int numeroResultados) {
        this.numeroResultados = numeroResultados;
    }

    public void setResultadosTotales(int resultadosTotales) {
        this.resultadosTotales = resultadosTotales;
    }

    public int getNumeroResultados() {
        return numeroResultados;
    }

    public int getResultadosTotales() {
        return resultadosTotales;
    }

    /**
     * Unlike Galleries.isLastPage, only the page numbers count here and the result counts are
     * ignored. Page 3 of 3 is last, page 2 of 3 is not, and the defaults of 0 and 0 also count as
     * last.
     */
    public boolean isLastPage() {
        return paginaActual >= numeroPaginas;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }
}
