/*
 * Serializable holder for one attachment's Nombre, Alias and URL, filled by Gson from JSON keys
 * spelled like the fields themselves; it has only plain getters and setters.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdjuntoDomain implements Serializable {

    @SerializedName("Nombre")
    private String Nombre;

    @SerializedName("Alias")
    private String Alias;

    @SerializedName("URL")
    private String URL;

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The parameter shadows the field here, so the assignment needs this.URL.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }
}
