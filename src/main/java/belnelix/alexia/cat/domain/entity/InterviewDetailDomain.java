/*
 * Holds the full detail of one interview as parsed by Gson: an identifier, date and time strings,
 * a state, observations, participants, the student as a nested ChildDomain object, a responsible
 * person's name, role and photo URL, a message, and four boolean flags. It shares the keys
 * GuidEntrevista, Fecha, Estado, Observaciones, Hora, Participantes, Responsable and the four Is*
 * flags with InterviewItemDomain, so the same JSON shape can fill either class. This class adds
 * Alumno, CargoResponsable, UrlFotoResponsable and Mensaje. Every value is stored as received, and
 * no field is derived from another.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class InterviewDetailDomain extends GeneralDomain{

    @SerializedName("GuidEntrevista")
    private String guidEntrevista;
    /**
     * Date and time arrive as separate strings under Fecha and Hora and are never combined or
     * parsed here.
     */
    @SerializedName("Fecha")
    private String fecha;
    @SerializedName("Estado")
    private String estado;
    @SerializedName("Observaciones")
    private String observaciones;
    @SerializedName("Hora")
    private String hora;
    /**
     * The Alumno value must be a JSON object to map onto ChildDomain; Gson rejects a string or
     * array there and fails the whole parse, and a missing key leaves the field null.
     */
    @SerializedName("Alumno")
    private ChildDomain alumno;
    /**
     * The key Responsable is stored in nombreResponsable; only this annotation ties the two
     * together, so it must change together with the key.
     */
    @SerializedName("Responsable")
    private String nombreResponsable;
    @SerializedName("CargoResponsable")
    private String cargoResponsable;
    @SerializedName("UrlFotoResponsable")
    private String urlFotoResponsable;
    /**
     * Each of these four flags reads false when its key is missing, so a missing flag looks the
     * same as one sent as false.
     */
    @SerializedName("IsAceptable")
    private boolean isAceptable;
    @SerializedName("IsCancelable")
    private boolean isCancelable;
    @SerializedName("IsRealizable")
    private boolean isRealizable;
    @SerializedName("IsEntrevistaPropia")
    private boolean isEntrevistaPropia;
    @SerializedName("Mensaje")
    private String mensaje;
    /**
     * Participants are held as one string, not a list; nothing here splits it.
     */
    @SerializedName("Participantes")
    private String participantes;

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getGuidEntrevista() {
        return guidEntrevista;
    }

    public void setGuidEntrevista(String guidEntrevista) {
        this.guidEntrevista = guidEntrevista;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public ChildDomain getAlumno() {
        return alumno;
    }

    public void setAlumno(ChildDomain alumno) {
        this.alumno = alumno;
    }

    public String getNombreResponsable() {
        return nombreResponsable;
    }

    public void setNombreResponsable(String nombreResponsable) {
        this.nombreResponsable = nombreResponsable;
    }

    public String getCargoResponsable() {
        return cargoResponsable;
    }

    public void setCargoResponsable(String cargoResponsable) {
        this.cargoResponsable = cargoResponsable;
    }

    public String getUrlFotoResponsable() {
        return urlFotoResponsable;
    }

    public void setUrlFotoResponsable(String urlFotoResponsable) {
        this.urlFotoResponsable = urlFotoResponsable;
    }

    public boolean isAceptable() {
        return isAceptable;
    }

    public void setAceptable(boolean isAceptable) {
        this.isAceptable = isAceptable;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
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

    public String getParticipantes() {
        return participantes;
    }

    public void setParticipantes(String participantes) {
        this.participantes = participantes;
    }
}
