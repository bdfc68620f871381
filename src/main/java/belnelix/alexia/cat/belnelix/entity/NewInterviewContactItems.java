/*
 * One page of contact items, with result counts and paging fields that callers set through
 * setters. get and size delegate to the items list. They throw NullPointerException until setItems
 * has been called with a list.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class NewInterviewContactItems
{

    private int numeroResultados;
    private int resultadosTotales;
    private ArrayList<NewInterviewContactItem> items;
    private int paginaActual;
    private int numeroPaginas;

    public NewInterviewContactItems() {}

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

    public ArrayList<NewInterviewContactItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<NewInterviewContactItem> items) {
        this.items = items;
    }

    public NewInterviewContactItem get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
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

    /**
     * With paginaActual 3 and numeroPaginas 3 this returns true; with 2 of 3 it returns false. A
     * fresh object has both at 0, so it already reads as the last page.
     */
    public boolean isLastPage() {
        return paginaActual >= numeroPaginas;
    }
}
