/*
 * Gson target pairing a name with a URL, a scheme and an institution id; Nombre and Url keep
 * capitalized field names that match their JSON keys.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class DynamicUrlDomain extends GeneralDomain {

    @SerializedName("Nombre")
    private String Nombre;

    @SerializedName("Url")
    private String Url;


    //URL Schema
    @SerializedName("scheme")
    private String scheme;


    /**
     * IdInstitucion is an int, so a response without it yields 0.
     */
    @SerializedName("IdInstitucion")
    private int IdInstitucion;

    public int getIdInstitucion() {
        return IdInstitucion;
    }

    public void setIdInstitucion(int idInstitucion) {
        IdInstitucion = idInstitucion;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme=scheme;
    }
}
