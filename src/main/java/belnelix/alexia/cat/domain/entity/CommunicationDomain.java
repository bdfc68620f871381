/*
 * Serializable Gson target for one communication in a list: Spanish JSON keys such as Remitente,
 * Titulo and DescripcionCorta land in English-named fields, while GuidRemitente and Destinatarios
 * keep the JSON names. Only a short body is carried, plus flags for read, sent, answerable and
 * attachments; fields hold values as received and nothing is computed. Being Serializable lets an
 * instance be written with Java serialization as one object, and it is also the element type of
 * CommunicationsDomain.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 * Clase para gestionar un Comunicado.
 */
public class CommunicationDomain implements Serializable{

    /**
     * GuidComunicado is the identifier, stored as text with no format check.
     */
    @SerializedName("GuidComunicado")
    private String communicationId;

    @SerializedName("Remitente")
    private String communicationFrom;

    /**
     * IsContestable maps here; its getter is isCommunicationCanAnswer.
     */
    @SerializedName("IsContestable")
    private boolean communicationCanAnswer;

    @SerializedName("Titulo")
    private String communicationSubject;

    @SerializedName("DescripcionCorta")
    private String communicationShortBody;

    /**
     * Fecha stays an unparsed string, so ordering by date or formatting it for display is left to
     * callers.
     */
    @SerializedName("Fecha")
    private String communicationDate;

    @SerializedName("TieneAdjuntos")
    private boolean communicationHasAttachments;

    /**
     * The field keeps the capitalized JSON name; its accessors are getGuidRemitente and
     * setGuidRemitente.
     */
    @SerializedName("GuidRemitente")
    private String GuidRemitente;

    /**
     * With no IsLeido key Gson leaves this false, so such an item reads as unread.
     */
    @SerializedName("IsLeido")
    private boolean communicationIsRead;

    @SerializedName("Destinatarios")
    private String destinatarios;

    /**
     * IsEnviado appears both here and on CommunicationsDomain; each is read from its own level of
     * the JSON.
     */
    @SerializedName("IsEnviado")
    private boolean isEnviado;

    public String getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    public String getCommunicationFrom() {
        return communicationFrom;
    }

    public void setCommunicationFrom(String communicationFrom) {
        this.communicationFrom = communicationFrom;
    }

    public boolean isCommunicationCanAnswer() {
        return communicationCanAnswer;
    }

    public void setCommunicationCanAnswer(boolean communicationCanAnswer) {
        this.communicationCanAnswer = communicationCanAnswer;
    }

    public String getCommunicationSubject() {
        return communicationSubject;
    }

    public void setCommunicationSubject(String communicationSubject) {
        this.communicationSubject = communicationSubject;
    }

    public String getCommunicationShortBody() {
        return communicationShortBody;
    }

    public void setCommunicationShortBody(String communicationShortBody) {
        this.communicationShortBody = communicationShortBody;
    }

    public String getCommunicationDate() {
        return communicationDate;
    }

    public void setCommunicationDate(String communicationDate) {
        this.communicationDate = communicationDate;
    }

    public boolean isCommunicationHasAttachments() {
        return communicationHasAttachments;
    }

    public void setCommunicationHasAttachments(boolean communicationHasAttachments) {
        this.communicationHasAttachments = communicationHasAttachments;
    }

    public String getGuidRemitente() {
        return GuidRemitente;
    }

    public void setGuidRemitente(String guidRemitente) {
        GuidRemitente = guidRemitente;
    }

    public void setCommunicationIsRead(boolean communicationIsRead) {
        this.communicationIsRead = communicationIsRead;
    }

    public boolean isCommunicationIsRead() {
        return communicationIsRead;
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
