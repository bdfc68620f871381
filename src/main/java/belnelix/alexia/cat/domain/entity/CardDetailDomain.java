/*
 * Gson target for the detail of one card. Text such as title, date, time and grade is kept as the
 * raw strings the JSON carries, flags and counters as primitives, and attachments as a list of
 * FicheroDomain. It extends GeneralDomain, so any fields that class declares are filled from the
 * same JSON. Nothing here parses, validates or derives values; callers read the getters directly.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardDetailDomain extends GeneralDomain {

    @SerializedName("Titulo")
    private String titulo;

    @SerializedName("SubTitulo")
    private String subtitulo;

    @SerializedName("TipoReferenteA")
    private String referenteA;

    @SerializedName("NombreReferenteA")
    private String nombreReferenteA;

    /**
     * Fecha and Hora stay as separate unparsed strings; any formatting or combining into one date
     * happens outside this class.
     */
    @SerializedName("Fecha")
    private String fecha;

    @SerializedName("Evaluacion")
    private String evaluacion;

    @SerializedName("Nota")
    private String nota;

    @SerializedName("Hora")
    private String hora;

    /**
     * When the JSON omits IsJustificada or IsJustificable, Gson leaves these at false, so a
     * missing key reads the same as an explicit false.
     */
    @SerializedName("IsJustificada")
    private boolean isJustificada;

    @SerializedName("IsJustificable")
    private boolean iSJustificable;

    @SerializedName("ObservacionesJustificacion")
    private String observaciones;

    /**
     * As a primitive int this reads 0 when AutorizacionEstado is absent, so it cannot be told
     * apart from a 0 the server sent; the same holds for DigitosTelefono.
     */
    @SerializedName("AutorizacionEstado")
    private int autorizacionEstado;

    @SerializedName("DigitosTelefono")
    private int digitosTelefono;

    /**
     * Entries are FicheroDomain, not AdjuntoDomain; the list is null rather than empty when
     * Adjuntos is missing, so check it before iterating.
     */
    @SerializedName("Adjuntos")
    private ArrayList<FicheroDomain> adjuntos;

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
        return nombreReferenteA;
    }

    public void setNombreReferenteA(String nombreReferenteA) {
        this.nombreReferenteA = nombreReferenteA;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getEvaluacion() {
        return evaluacion;
    }

    public void setEvaluacion(String evaluacion) {
        this.evaluacion = evaluacion;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public boolean isJustificada() {
        return isJustificada;
    }

    public void setJustificada(boolean justificada) {
        isJustificada = justificada;
    }

    /**
     * Reads iSJustificable; its setter is named setiSJustificable, so search for that spelling
     * when tracing writes.
     */
    public boolean isJustificable() {
        return iSJustificable;
    }

    public void setiSJustificable(boolean iSJustificable) {
        this.iSJustificable = iSJustificable;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getAutorizacionEstado() {
        return autorizacionEstado;
    }

    public void setAutorizacionEstado(int autorizacionEstado) {
        this.autorizacionEstado = autorizacionEstado;
    }

    public int getDigitosTelefono() {
        return digitosTelefono;
    }

    public void setDigitosTelefono(int digitosTelefono) {
        this.digitosTelefono = digitosTelefono;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<FicheroDomain> getAdjuntos() {
        return adjuntos;
    }

    public void setAdjuntos(ArrayList<FicheroDomain> adjuntos) {
        this.adjuntos = adjuntos;
    }
}
