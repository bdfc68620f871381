/*
 * Gson target for one page of contacts: four paging counters plus the Coleccion list of
 * ContactDomain entries, on top of GeneralDomain's fields. The counters are plain ints, so absent
 * keys read 0.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactsListDomain extends GeneralDomain {

    @SerializedName("NumeroResultados")
    private int numeroResultados;

    @SerializedName("ResultadosTotales")
    private int resultadosTotales;

    /**
     * NumeroPaginas and PaginaActual are taken as sent; nothing checks that the current page lies
     * within the page count.
     */
    @SerializedName("NumeroPaginas")
    private int numeroPaginas;

    @SerializedName("PaginaActual")
    private int paginaActual;

    /**
     * Null when Coleccion is absent; getContactList returns this same list, so edits through it
     * change this object.
     */
    @SerializedName("Coleccion")
    private ArrayList<ContactDomain> contactList;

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

    public int getNumeroPaginas() {
        return numeroPaginas;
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

    public ArrayList<ContactDomain> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<ContactDomain> contactList) {
        this.contactList = contactList;
    }
}
