/*
 * Serializable pair of an integer ID and a Descripcion text for one error; a missing ID reads 0
 * and a missing description null.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorListDomain implements Serializable {

    @SerializedName("ID")
    private int ID;

    @SerializedName("Descripcion")
    private String Descripcion;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }
}
