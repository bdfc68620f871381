/*
 * Holds one page of contacts with the server's paging counters and error code; isLastPage combines
 * the counters to tell a list when to stop asking for pages.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of contacts with its paging counters. A new instance holds an empty list, so an adapter
 * can be built on it before the first page arrives.
 */
public class ContactsItems {

    private int errorCode;
    private int numeroPaginas;
    private int paginaActual;
    private int numeroResultados;
    private int resultadosTotales;
    /**
     * Initialised so that getContactList is non-null before any setter runs; setContactList stores
     * the list passed in, which replaces this one and may be null.
     */
    private List<Contact> contactList = new ArrayList<>();

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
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

    public List<Contact> getContactList() {
        return contactList;
    }

    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
    }

    /**
     * Same rule as CommunicationsItem: the current page has reached the page count, or this page
     * already holds every result.
     */
    public boolean isLastPage() {
        // Example: paginaActual 2 with numeroPaginas 3 is not the last page unless
        // numeroResultados equals resultadosTotales; with every counter still 0 it is true.
        return paginaActual >= numeroPaginas || numeroResultados == resultadosTotales;
    }
}
