/*
 * Holds one resource inside a gallery: an integer type code, a title, a thumbnail and a file URL,
 * each bound by Gson to the key in its annotation. The capitalised field names have no effect on
 * parsing. TipoRecurso reads 0 when its key is missing, and the strings read null.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class GalleryResourceDomain extends GeneralDomain {


    @SerializedName("TipoRecurso")
    private int TipoRecurso;
    @SerializedName("Titulo")
    private String Titulo;
    @SerializedName("Thumbnail")
    private String Thumbnail;
    @SerializedName("FileUrl")
    private String fileUrl;

    public int getTipoRecurso() {
        return TipoRecurso;
    }

    public void setTipoRecurso(int tipoRecurso) {
        this.TipoRecurso = tipoRecurso;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        this.Titulo = titulo;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.Thumbnail = thumbnail;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
