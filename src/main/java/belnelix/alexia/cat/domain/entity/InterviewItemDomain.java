/*
 * Holds one interview read by Gson from the same keys that InterviewDetailDomain uses, but stored
 * in English-named fields. GuidEntrevista goes to guidInterview, Fecha to date, Estado to state,
 * Observaciones to observations, Participantes to participants and Hora to hour. The class is
 * Serializable, and every field is a String or a boolean, so Java object streams can write it with
 * nothing more needed. No serialVersionUID is declared, so changing the fields changes the derived
 * one and makes copies written earlier unreadable.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterviewItemDomain implements Serializable {

    @SerializedName("GuidEntrevista")
    private String guidInterview;
    /**
     * Date and hour stay as separate raw strings; nothing here parses or joins them.
     */
    @SerializedName("Fecha")
    private String date;
    @SerializedName("Estado")
    private String state;
    @SerializedName("Observaciones")
    private String observations;
    @SerializedName("Participantes")
    private String participants;
    @SerializedName("Hora")
    private String hour;
    /**
     * A missing flag reads false here, the same as a flag sent as false; this holds for all four
     * booleans.
     */
    @SerializedName("IsAceptable")
    private boolean isAceptable;
    @SerializedName("IsCancelable")
    private boolean isCancelable;
    @SerializedName("IsRealizable")
    private boolean isRealizable;
    @SerializedName("IsEntrevistaPropia")
    private boolean isEntrevistaPropia;
    /**
     * Read from the same Responsable key that the detail class stores in nombreResponsable, as a
     * plain string.
     */
    @SerializedName("Responsable")
    private String responsable;

    public String getGuidInterview() {
        return guidInterview;
    }

    public void setGuidInterview(String guidInterview) {
        this.guidInterview = guidInterview;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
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

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }
}
