/*
 * Holds one event record read from JSON by Gson. Each field is bound to a JSON key by its
 * @SerializedName, so the Java name may differ from the key: AutorizacionEstado lands in
 * authorizacionEstado. Gson sets the fields directly by reflection, so the getters and setters
 * take no part in parsing and only serve code that reads or changes the object later. A key
 * missing from the JSON leaves its string or list null, its int 0 and its boolean false. Dates,
 * identifiers and codes stay as the raw text or number received, with no parsing or checking.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java object streams can write an instance, and doing so also
 * writes imagenesGaleria and each element in it; an element type that is not Serializable makes
 * the write throw NotSerializableException. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding, removing or renaming members makes copies written earlier
 * unreadable.
 */
public class EventDomain implements Serializable {


    @SerializedName("Remitente")
    private String remitente;
    @SerializedName("SubTitulo")
    private String subtitulo;
    /**
     * A missing TieneAdjuntos key reads as false, the same as a JSON false, so the two cases can't
     * be told apart.
     */
    @SerializedName("TieneAdjuntos")
    private boolean tieneAdjuntos;
    @SerializedName("Fecha")
    private String fecha;
    @SerializedName("DescripcionCorta")
    private String descripcionCorta;
    /**
     * Raw integer code, passed through unchanged and never range-checked here; it reads 0 both
     * when the key is missing and when 0 is sent.
     */
    @SerializedName("Tipo")
    private int tipo;
    /**
     * Null when ImagenesGaleria is missing and empty when the JSON has an empty array, so code
     * that loops over it must handle both.
     */
    @SerializedName("ImagenesGaleria")
    private List<GaleriaItemDomain> imagenesGaleria;
    @SerializedName("Descripcion")
    private String descripcion;
    @SerializedName("TipoFichero")
    private int tipoFichero;
    @SerializedName("EstadoEntrevista")
    private String estadoEntrevista;
    @SerializedName("IsContestable")
    private boolean isContestable;
    @SerializedName("ReferenteA")
    private String referenteA;
    /**
     * A field name that starts with a capital, as here and in the two booleans below, does not
     * affect parsing, because the key comes only from the annotation.
     */
    @SerializedName("NombreReferenteA")
    private String NombreReferenteA;
    @SerializedName("IsJustificada")
    private boolean IsJustificada;
    @SerializedName("IsJustificable")
    private boolean IsJustificable;
    @SerializedName("Thumbnail")
    private String thumbnail;
    @SerializedName("UrlDocumento")
    private String urlDocumento;
    @SerializedName("IsRealizable")
    private boolean isRealizable;
    @SerializedName("IsEntrevistaPropia")
    private boolean isEntrevistaPropia;
    @SerializedName("IsCancelable")
    private boolean isCancelable;
    @SerializedName("IsAceptable")
    private boolean isAceptable;
    @SerializedName("GuidEvaluacion")
    private String guidEvaluacion;
    @SerializedName("GuidAsignatura")
    private String guidAsignatura;
    /**
     * Renaming this field is harmless while the annotation keeps AutorizacionEstado. Changing the
     * annotation string makes Gson skip the JSON value without error and leave the field at 0.
     */
    @SerializedName("AutorizacionEstado")
    private int authorizacionEstado;
    @SerializedName("FechaExpiracion")
    private String fechaExpiracion;
    @SerializedName("Nota")
    private String nota;
    @SerializedName("GuidObjeto")
    private String guidObjeto;
    @SerializedName("GuidRemitente")
    private String guidRemitente;


    @SerializedName("Titulo")
    private String titulo;

    @SerializedName("TipoReferenteA")
    private String tipoReferenteA;

    public String getGuidObjeto() { return guidObjeto; }
    public void setGuidObjeto(String guidObjeto) {this.guidObjeto = guidObjeto; }

    public String getGuidRemitente() { return guidRemitente; }
    public void setGuidRemitente(String guidRemitente) {this.guidRemitente = guidRemitente; }

    public void setTipoReferenteA(String tipoReferenteA) { this.tipoReferenteA = tipoReferenteA; }
    public String getTipoReferenteA() { return  tipoReferenteA;}

    public String getRemitente() {
        return remitente;
    }
    public void setRemitente(String remitente) {
        this.remitente = remitente;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    public void setDescripcionCorta(String descripcionCorta) {
        this.descripcionCorta = descripcionCorta;
    }


    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }


    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this event's gallery; the setter likewise keeps the reference it is given.
     */
    public List<GaleriaItemDomain> getImagenesGaleria() {
        return imagenesGaleria;
    }

    public void setImagenesGaleria(List<GaleriaItemDomain> imagenesGaleria) {
        this.imagenesGaleria = imagenesGaleria;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * The date is kept as the text received; nothing here parses it, so any comparison or
     * formatting must parse it first.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public boolean isTieneAdjuntos() {
        return tieneAdjuntos;
    }

    public void setTieneAdjuntos(boolean tieneAdjuntos) {
        this.tieneAdjuntos = tieneAdjuntos;
    }

    public String getEstadoEntrevista() {
        return estadoEntrevista;
    }

    public void setEstadoEntrevista(String estadoEntrevista) {
        this.estadoEntrevista = estadoEntrevista;
    }

    /**
     * This flag is reached through isContestable/setContestable. IsJustificada and IsJustificable
     * below use getIs/setIs names instead, so the accessor naming differs between these flags.
     */
    public boolean isContestable() {
        return isContestable;
    }

    public void setContestable(boolean isContestable) {
        this.isContestable = isContestable;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;

    }
    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;

    }

    public String getReferenteA() {
        return referenteA;
    }

    public void setReferenteA(String referenteA) {
        this.referenteA = referenteA;
    }

    public String getNombreReferenteA() {
        return NombreReferenteA;
    }

    public void setNombreReferenteA(String nombreReferenteA) {
        this.NombreReferenteA = nombreReferenteA;
    }

    public boolean getIsJustificada() {
        return IsJustificada;
    }

    public void setIsJustificada(boolean isJustificada) {
        this.IsJustificada = isJustificada;
    }

    public boolean getIsJustificable() {
        return IsJustificable;
    }

    public void setIsJustificable(boolean isJustificable) {
        this.IsJustificable = isJustificable;
    }

    public int getTipoFichero() {
        return tipoFichero;
    }

    public void setTipoFichero(int tipoFichero) {
        this.tipoFichero = tipoFichero;
    }

    public String getUrlDocumento() {
        return urlDocumento;
    }

    public void setUrlDocumento(String urlDocumento) {
        this.urlDocumento = urlDocumento;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isRealizable() {
        return isRealizable;
    }

    public void setRealizable(boolean isRealizable) {
        this.isRealizable = isRealizable;
    }

    public boolean isEntrevistaPropia() {
        return isEntrevistaPropia;
    }

    public void setEntrevistaPropia(boolean isEntrevistaPropia) {
        this.isEntrevistaPropia = isEntrevistaPropia;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public boolean isAceptable() {
        return isAceptable;
    }

    public void setAceptable(boolean isAceptable) {
        this.isAceptable = isAceptable;
    }

    public String getGuidEvaluacion() {
        return guidEvaluacion;
    }

    public void setGuidEvaluacion(String guidEvaluacion) {
        this.guidEvaluacion = guidEvaluacion;
    }

    public String getGuidAsignatura() {
        return guidAsignatura;
    }

    public void setGuidAsignatura(String guidAsignatura) {
        this.guidAsignatura = guidAsignatura;
    }

    /**
     * Returns the integer exactly as parsed from AutorizacionEstado; no mapping to named states
     * happens here.
     */
    public int getAuthorizacionEstado() {
        return authorizacionEstado;
    }

    public void setAuthorizacionEstado(int authorizacionEstado) {
        this.authorizacionEstado = authorizacionEstado;
    }

	  /**
	   * The expiry is a raw string like fecha; nothing here parses it or compares it with the
	   * current time.
	   */
	  public String getFechaExpiracion() {
        return fechaExpiracion;
    }

    public void setFechaExpiracion(String fechaExpiracion) {
        this.fechaExpiracion = fechaExpiracion;
    }
}
