/*
 * Holds a message, a child's name and image URL, and the files under the Ficheros key, all filled
 * by Gson, along with whatever GeneralDomain contributes. The fields are package-private, so
 * classes in this package can read or set them directly, bypassing the accessors.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FileListDomain extends GeneralDomain {

    @SerializedName("Mensaje")
    String mensaje;
    @SerializedName("child_name")
    String childName;
    @SerializedName("child_image_url")
    String childImageUrl;
    @SerializedName("Ficheros")
    ArrayList<FileDomain> ficheros;

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildImageUrl() {
        return childImageUrl;
    }

    public void setChildImageUrl(String childImageUrl) {
        this.childImageUrl = childImageUrl;
    }

    /**
     * Returns the list itself, not a copy; it is null when Ficheros is missing from the JSON.
     */
    public ArrayList<FileDomain> getFicheros() {
        return ficheros;
    }

    public void setFicheros(ArrayList<FileDomain> ficheros) {
        this.ficheros = ficheros;
    }
}
