/*
 * One page of wall events with the server's paging counters and error code; isLastPage uses the
 * counters to decide whether to load another page.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

/**
 * A page of wall events with its paging counters.
 */
public class WallItems {

    private int errorCode;
    private int numeroPaginas;
    private int paginaActual;
    private int numeroResultados;
    private int resultadosTotales;
    /**
     * Null until setEventsList is called, unlike ContactsItems, which starts with an empty list.
     */
    private ArrayList<Event> eventsList;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public void setNumeroResultados(int numeroResultados) {
        this.numeroResultados = numeroResultados;
    }

    public void setResultadosTotales(int resultadosTotales) {
        this.resultadosTotales = resultadosTotales;
    }

    public ArrayList<Event> getEventsList() {
        return eventsList;
    }

    public void setEventsList(ArrayList<Event> eventsList) {
        this.eventsList = eventsList;
    }

    /**
     * Same rule as CommunicationsItem: the current page has reached the page count, or this page
     * already holds every result.
     */
    public boolean isLastPage() {
        // Example: paginaActual 1, numeroPaginas 4, numeroResultados 15 and resultadosTotales 60
        // is not the last page, but page 4 of 4, or 60 of 60 results, is.
        return paginaActual >= numeroPaginas || numeroResultados == resultadosTotales;
    }
}
