package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of a gallery wall event. Serializable because EventDomain, which holds it, is.
 */
public class GaleriaItemDomain implements Serializable {

    @SerializedName("Url")
    private String url;

    @SerializedName("Titulo")
    private String titulo;

    public String getUrl() {
        return url;
    }

    public String getTitulo() {
        return titulo;
    }
}
