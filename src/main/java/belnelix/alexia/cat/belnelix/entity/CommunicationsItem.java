/*
 * Wraps one page of a paged communications result: the page counters returned with it and the
 * Communication list on that page. isLastPage derives the end-of-data test from those counters.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

public class CommunicationsItem {

	private int numeroPaginas;
	private int paginaActual;
	private int NumeroResultados;
	private int ResultadosTotales;
	private List<Communication> communicationsList;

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
		return NumeroResultados;
	}

	public void setNumeroResultados(int numeroResultados) {
		NumeroResultados = numeroResultados;
	}

	public int getResultadosTotales() {
		return ResultadosTotales;
	}

	public void setResultadosTotales(int resultadosTotales) {
		ResultadosTotales = resultadosTotales;
	}

	public List<Communication> getCommunicationsList() {
		return communicationsList;
	}

	public void setCommunicationsList(List<Communication> communicationsList) {
		this.communicationsList = communicationsList;
	}
	/**
	 * True when the current page reaches the page count, or when the result count equals the
	 * total; for example page 3 of 3 gives true, and page 1 of 3 with 20 of 20 results also gives
	 * true.
	 */
	public boolean isLastPage() {
		return paginaActual >= numeroPaginas || getNumeroResultados() == getResultadosTotales();
	}
}
