package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a child's interviews.
 */
public class ListInterviewDomain extends GeneralDomain {

    @SerializedName("Coleccion")
    private List<InterviewItemDomain> lstInterviewItemDomain;

    @SerializedName("PaginaActual")
    private int paginaActual;

    @SerializedName("NumeroPaginas")
    private int numeroPaginas;

    @SerializedName("NumeroResultados")
    private int numResults;

    @SerializedName("ResultadosTotales")
    private int totalResults;

    public ListInterviewDomain() {
    }

    public List<InterviewItemDomain> getLstInterviewItemDomain() {
        return lstInterviewItemDomain;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public int getNumeroPaginas() {
        return numeroPaginas;
    }

    public int getNumResults() {
        return numResults;
    }

    public int getTotalResults() {
        return totalResults;
    }
}
