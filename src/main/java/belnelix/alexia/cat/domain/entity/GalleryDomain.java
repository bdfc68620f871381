/*
 * Holds a gallery's title and message, with its resources nested under Recursos as a
 * GalleryResourceListDomain. The JSON value at Recursos must therefore be an object with its own
 * Coleccion and paging keys, not a bare array.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class GalleryDomain extends GeneralDomain{


    @SerializedName("Titulo")
    private String Titulo;

    @SerializedName("Mensaje")
    private String message;

    @SerializedName("Recursos")
    private GalleryResourceListDomain Recursos;

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        this.Titulo = titulo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GalleryResourceListDomain getRecursos() {
        return Recursos;
    }

    public void setRecursos(GalleryResourceListDomain recursos) {
        this.Recursos = recursos;
    }
}
