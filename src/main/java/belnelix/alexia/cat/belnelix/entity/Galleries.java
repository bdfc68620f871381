/*
 * Holds one page of gallery results with an error code, result counts and the page position, and
 * decides from them whether more pages remain.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

public class Galleries {

    private int errorCode;
    private int numResults;
    private int totalResults;
    private List<GalleriesItem> galeriaItems;
    private int paginaActual;
    private int numeroPaginas;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getNumResults() {
        return numResults;
    }

    public void setNumResults(int numResults) {
        this.numResults = numResults;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public List<GalleriesItem> getGaleriaItems() {
        return galeriaItems;
    }

    public void setGaleriaItems(List<GalleriesItem> galeriaItems) {
        this.galeriaItems = galeriaItems;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }

    /**
     * True when the current page has reached the page count or when the results returned equal the
     * total. For example, page 2 of 5 with 20 of 20 results is last, while page 2 of 5 with 10 of
     * 40 is not. With every field at its default of 0, it returns true.
     */
    public boolean isLastPage() {
        return paginaActual >= numeroPaginas || getNumResults() == getTotalResults();
    }
}
