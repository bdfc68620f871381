/*
 * Holds one gallery entry from a paged listing: an identifier, a date, a title, a short
 * description, a resource count, and a thumbnail with its integer type code. Gson fills each field
 * from the key in its annotation, and a missing key leaves a string null or a number 0. Unlike the
 * list and gallery types, this class neither extends GeneralDomain nor is Serializable.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class GalleriesItemDomain {

    @SerializedName("GuidGaleria")
    private String guidGaleria;
    @SerializedName("Fecha")
    private String fecha;
    @SerializedName("Titulo")
    private String titulo;
    /**
     * The field and its accessors spell "description", while the key is DescripcionCorta; only the
     * annotation decides which key is read.
     */
    @SerializedName("DescripcionCorta")
    private String descriptionCorta;
    /**
     * The count is stored as it arrives in the JSON; nothing here ties it to the number of
     * resources actually loaded for the gallery.
     */
    @SerializedName("NumeroRecursos")
    private int numeroRecursos;
    @SerializedName("Thumbnail")
    private String thumbnail;
    @SerializedName("TipoThumbnail")
    private int tipoThumbnail;

    public String getGuidGaleria() {
        return guidGaleria;
    }

    public void setGuidGaleria(String guidGaleria) {
        this.guidGaleria = guidGaleria;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescriptionCorta() {
        return descriptionCorta;
    }

    public void setDescriptionCorta(String descriptionCorta) {
        this.descriptionCorta = descriptionCorta;
    }

    public int getNumeroRecursos() {
        return numeroRecursos;
    }

    public void setNumeroRecursos(int numeroRecursos) {
        this.numeroRecursos = numeroRecursos;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getTipoThumbnail() {
        return tipoThumbnail;
    }

    public void setTipoThumbnail(int tipoThumbnail) {
        this.tipoThumbnail = tipoThumbnail;
    }
}
