/*
 * Holds one page of children with an error code and counts, and looks a child up by id in that
 * collection.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

public class MyChildrensItems {
    int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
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

    public List<Child> getColeccion() {
        return coleccion;
    }

    public void setColeccion(List<Child> coleccion) {
        this.coleccion = coleccion;
    }

    /**
     * Declared below the accessors and package-private, so classes in this package can read them
     * directly.
     */
    int numeroResultados;
    int resultadosTotales;
    List<Child> coleccion;

    /**
     * Scans coleccion in order and returns the first match's image URL, or null when none matches.
     * A null coleccion throws NullPointerException, and with duplicate ids the first one wins.
     */
    public String getUrlImageChild(String childId){
        for (Child child: coleccion){
            if (child.getChildId().equals(childId)){
                return child.getChildImageUrl();
            }
        }
        return null;
    }

    /**
     * Same scan as getUrlImageChild but returns the Child itself, so null here means no child had
     * that id.
     */
    public Child getReferencedChild(String childId){
        for (Child child: coleccion){
            if (child.getChildId().equals(childId)){
                return child;
            }
        }
        return null;
    }
}
