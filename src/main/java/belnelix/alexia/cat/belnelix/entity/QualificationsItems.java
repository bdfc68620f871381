/*
 * A result list of EvaluationItem entries with count fields. get and size delegate to items, so
 * setItems must be called before either one.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class QualificationsItems
{
    private int numeroResultados;
    private int ResultadosTotales;
    private ArrayList<EvaluationItem> items;

    public int getNumeroResultados() {
        return numeroResultados;
    }

    public void setNumeroResultados(int numeroResultados) {
        this.numeroResultados = numeroResultados;
    }

    public int getResultadosTotales() {
        return ResultadosTotales;
    }

    public void setResultadosTotales(int resultadosTotales) {
        ResultadosTotales = resultadosTotales;
    }

    public ArrayList<EvaluationItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<EvaluationItem> items) {
        this.items = items;
    }

    public EvaluationItem get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }
}
