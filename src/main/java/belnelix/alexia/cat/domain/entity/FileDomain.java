package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A document of a child. fecha is the server's date text (yyyy-MM-dd'T'HH:mm:ss).
 */
public class FileDomain {

    @SerializedName("Titulo")
    private String titulo;

    @SerializedName("Fecha")
    private String fecha;

    @SerializedName("Url")
    private String url;

    @SerializedName("TipoFichero")
    private int tipoFichero;

    public String getTitulo() {
        return titulo;
    }

    public String getFecha() {
        return fecha;
    }

    public String getUrl() {
        return url;
    }

    public int getTipoFichero() {
        return tipoFichero;
    }
}
