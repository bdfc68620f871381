/*
 * Carries one page of interviews and its paging counters; lists read interviews by position and
 * ask isLastPage whether to request another page.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

/**
 * A page of interviews with its paging counters.
 */
public class InterviewItem {

    /**
     * Null until setListInterviews is called; the list passed in is stored as it is, not copied.
     */
    private List<Interview> listInterviews;
    private int paginaActual;
    private int numeroPaginas;
    private int numResults;
    private int totalResults;

    public List<Interview> getListInterviews() {
        return listInterviews;
    }

    public void setListInterviews(List<Interview> listInterviews) {
        this.listInterviews = listInterviews;
    }

    public Interview getInterview(int position) {
        // Needs the list to be set and position to be within 0 to size-1; otherwise the null list
        // or List.get throws.
        return listInterviews.get(position);
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }

    public void setNumResults(int numResults) {
        this.numResults = numResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    /**
     * Same rule as Galleries: the current page has reached the page count, or this page already
     * holds every result.
     */
    public boolean isLastPage() {
        // Example: page 3 of 3 is the last page, and so is page 1 of 3 when numResults and
        // totalResults are both 20.
        return paginaActual >= numeroPaginas || numResults == totalResults;
    }
}
