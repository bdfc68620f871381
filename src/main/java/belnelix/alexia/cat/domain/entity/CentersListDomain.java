/*
 * Gson target for a list of centers: Coleccion fills CentersList with CenterDomain entries, next
 * to two result counts and the IsMultiVisibilidad flag, on top of whatever GeneralDomain holds.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CentersListDomain extends GeneralDomain{

    /**
     * NumeroResultados and ResultadosTotales are copied as sent; nothing here checks them against
     * the size of the list.
     */
    @SerializedName("NumeroResultados")
    private int NumeroResultados;

    @SerializedName("ResultadosTotales")
    private int ResultadosTotales;

    /**
     * Null, not empty, when the response lacks Coleccion; getCentersList hands back this same
     * list, so edits through it change this object.
     */
    @SerializedName("Coleccion")
    private ArrayList<CenterDomain> CentersList;

    @SerializedName("IsMultiVisibilidad")
    private boolean isMultiVisibilidad;


    public boolean getIsMultiVisibilidad() {
        return isMultiVisibilidad;
    }

    public void setIsMultiVisibilidad(boolean multiVisibilidad) {
        isMultiVisibilidad = multiVisibilidad;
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

    public ArrayList<CenterDomain> getCentersList() {
        return CentersList;
    }

    public void setCentersList(ArrayList<CenterDomain> centersList) {
        this.CentersList = centersList;
    }
}
