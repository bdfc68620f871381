/*
 * Gson target for one page of communications: the paging counters NumeroPaginas, PaginaActual,
 * NumeroResultados and ResultadosTotales sit beside the Coleccion list of CommunicationDomain
 * items and an IsEnviado flag for the whole page. Values are stored as sent, and no counter is
 * checked against the list.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunicationsDomain extends GeneralDomain {

    @SerializedName("NumeroPaginas")
    private int numeroPaginas;

    @SerializedName("PaginaActual")
    private int paginaActual;

    @SerializedName("NumeroResultados")
    private int numeroResultados;

    @SerializedName("ResultadosTotales")
    private int resultadosTotales;

    /**
     * Declared as List, for which Gson builds an ArrayList; it is null when Coleccion is absent.
     */
    @SerializedName("Coleccion")
    private List<CommunicationDomain> communicationsList;

    /**
     * Page-level IsEnviado, separate from the IsEnviado flag each item carries.
     */
    @SerializedName("IsEnviado")
    private boolean isEnviado;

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

    public List<CommunicationDomain> getCommunicationsList() {
        return communicationsList;
    }

    public void setCommunicationsList(List<CommunicationDomain> communicationsList) {
        this.communicationsList = communicationsList;
    }

	public boolean isEnviado() {
		return isEnviado;
	}

	public void setEnviado(boolean enviado) {
		isEnviado = enviado;
	}
}
