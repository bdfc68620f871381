/*
 * Wraps a paged list of interview contacts decoded by Gson, pairing the collection with the counts
 * and page position from the same response. Because it is Serializable, Java object serialization
 * can also turn it into bytes, for example through AlexiaSharedData.objectToString.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewInterviewContactListDomain extends GeneralDomain implements Serializable{
    @SerializedName("NumeroResultados")
    private int numeroResultados;

    @SerializedName("ResultadosTotales")
    private int resultadosTotales;

    /**
     * Declared as ArrayList, which is Serializable. Serializing this object still fails with
     * NotSerializableException unless each contact element is serializable too.
     */
    @SerializedName("Coleccion")
    private ArrayList<NewInterviewContactDomain> coleccion;

    /**
     * PaginaActual and NumeroPaginas are stored as sent. Nothing here checks that the current page
     * lies within the page count.
     */
    @SerializedName("PaginaActual")
    private int paginaActual;

    @SerializedName("NumeroPaginas")
    private int numeroPaginas;

    public NewInterviewContactListDomain() {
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

    public ArrayList<NewInterviewContactDomain> getColeccion() {
        return coleccion;
    }

    public void setColeccion(ArrayList<NewInterviewContactDomain> coleccion) {
        this.coleccion = coleccion;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public void setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }

    public void setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
    }
}
