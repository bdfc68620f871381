/*
 * Holds one page of wall events decoded by Gson, together with the page number, page count and
 * result counts from the same response.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallItemsDomain extends GeneralDomain{
    @SerializedName("NumeroPaginas")
    private int numeroPaginas;
    @SerializedName("NumeroResultados")
    private int numeroResultados;
    @SerializedName("ResultadosTotales")
    private int resultadosTotales;
    /**
     * Page values are copied as sent. For example, page 2 of 5 arrives as paginaActual 2 and
     * numeroPaginas 5, with no range check here.
     */
    @SerializedName("PaginaActual")
    private int paginaActual;
    /**
     * The JSON key is "Coleccion", as in the other list wrappers; only the Java name differs, so
     * code reads this list through getEventsList.
     */
    @SerializedName("Coleccion")
    private List<EventDomain> eventsList;

    public WallItemsDomain() {
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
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

    public List<EventDomain> getEventsList() {
        return eventsList;
    }

    public void setEventsList(List<EventDomain> eventsList) {
        this.eventsList = eventsList;
    }
}
