/*
 * Holds one message's detail as Gson reads it from JSON. Each field's @SerializedName gives the
 * key it is filled from, and the getters and setters only read or replace that field. Keys missing
 * from the JSON leave String and list fields null and boolean fields false.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageDetailDomain extends GeneralDomain {
    @SerializedName("Mensaje")
    private String Mensaje;
    @SerializedName("GuidComunicado")
    private String GuidComunicado;
    @SerializedName("Fecha")
    private String Fecha;
    @SerializedName("Titulo")
    private String Titulo;
    @SerializedName("IsContestable")
    private boolean IsContestable;
    @SerializedName("Remitente")
    private String Remitente;
    @SerializedName("TieneAdjuntos")
    private boolean TieneAdjuntos;
    @SerializedName("Adjuntos")
    private List<AdjuntoDomain> AdjuntosList;
    @SerializedName("GuidRemitente")
    private String GuidRemitente;

    /**
     * Recipients arrive as one String rather than a list, and this class does no splitting of it
     * into separate entries.
     */
    @SerializedName("Destinatarios")
    private String destinatarios;


    @SerializedName("IsEnviado")
    private boolean IsEnviado;

    public MessageDetailDomain() {
    }

    public String getMensaje() {
        return Mensaje;
    }

    public void setMensaje(String mensaje) {
        Mensaje = mensaje;
    }

    public String getGuidComunicado() {
        return GuidComunicado;
    }

    public void setGuidComunicado(String guidComunicado) {
        GuidComunicado = guidComunicado;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    /**
     * The accessor name repeats "is" because the field itself begins with Is. Gson ignores
     * accessor names, so this spelling has no effect on parsing.
     */
    public boolean isIsContestable() {
        return IsContestable;
    }

    public void setIsContestable(boolean isContestable) {
        IsContestable = isContestable;
    }

    public String getRemitente() {
        return Remitente;
    }

    public void setRemitente(String remitente) {
        Remitente = remitente;
    }

    public boolean isTieneAdjuntos() {
        return TieneAdjuntos;
    }

    public void setTieneAdjuntos(boolean tieneAdjuntos) {
        TieneAdjuntos = tieneAdjuntos;
    }

    public List<AdjuntoDomain> getAdjuntosList() {
        return AdjuntosList;
    }

    public void setAdjuntosList(List<AdjuntoDomain> adjuntosList) {
        AdjuntosList = adjuntosList;
    }

    public String getGuidRemitente() {
        return GuidRemitente;
    }

    public void setGuidRemitente(String guidRemitente) {
        GuidRemitente = guidRemitente;
    }

    public String getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(String destinatarios) {
        this.destinatarios = destinatarios;
    }

    public boolean isEnviado() {
        return IsEnviado;
    }

    public void setEnviado(boolean enviado) {
        IsEnviado = enviado;
    }
}
