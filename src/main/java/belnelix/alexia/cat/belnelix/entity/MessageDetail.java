/*
 * Holds one message with its error code, id, date text, title, body, sender, attachments,
 * recipients and sent flag. All are filled through setters, with no checks or derived values.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

public class MessageDetail {


    private int ErrorCode;
    private String GuidComunicado;
    /**
     * Kept as text and never parsed here, so callers must parse the day-first format themselves.
     */
    private String Fecha; //"27/02/2017 12:31:02"
    private String Titulo;
    private String Descripcion;
    private boolean IsContestable; //true
    private String Remitente;
    /**
     * Set independently of AdjuntoList, and nothing here keeps the flag and the list in step, so
     * check the list itself before reading attachments.
     */
    private boolean TieneAdjuntos; //false
    /**
     * getAdjuntoList returns this same list object, so a caller's changes reach this message. It
     * is null until setAdjuntoList is called.
     */
    private List<Adjunto> AdjuntoList;
    private String GuidRemitente;
    private String Mensaje;
    /**
     * A single string rather than a list, so any split into separate recipients is left to
     * callers.
     */
    private String destinatarios;
    /**
     * Read through isEnviado and written through setEnviado, following the same pattern as
     * IsContestable.
     */
    private boolean isEnviado;


    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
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

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public boolean isContestable() {
        return IsContestable;
    }

    public void setContestable(boolean contestable) {
        IsContestable = contestable;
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

    public List<Adjunto> getAdjuntoList() {
        return AdjuntoList;
    }

    public void setAdjuntoList(List<Adjunto> adjuntoList) {
        AdjuntoList = adjuntoList;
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
        return isEnviado;
    }

    public void setEnviado(boolean enviado) {
        isEnviado = enviado;
    }
}
