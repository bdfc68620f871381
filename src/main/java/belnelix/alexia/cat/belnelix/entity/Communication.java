/*
 * Holds one message entry: its id, sender fields, subject, date, a short body, recipients, and
 * flags for answering, attachments, read state and sent state. Each has a plain getter and setter
 * with no validation. communicationType marks whether the entry is a message (TYPE_MESSAGE, 1) or
 * a footer entry (TYPE_FOOTER, -1).
 */
package belnelix.alexia.cat.belnelix.entity;

public class Communication {

	/**
	 * Both values differ from the int default 0, so an entry whose type was never set matches
	 * neither constant.
	 */
	public static final int TYPE_MESSAGE = 1;
	public static final int TYPE_FOOTER = -1;
	
	/**
	 * Starts at 0 and changes only through setCommunicationType, which does not check the value
	 * against the constants.
	 */
	private int communicationType;
	
	private String communicationId;
	private String remitenteGuid;
	private String communicationFrom;
	private boolean communicationCanAnswer;
	private String communicationSubject;
	private String communicationDate;
	private boolean communicationHasAttachments;
	/**
	 * Exposed as isLeido and setLeido; like isEnviado, it starts false.
	 */
	private boolean isLeido;
	private String destinatarios;
	private boolean isEnviado;
	/**
	 * Stored as given; nothing here shortens or derives it from a full body.
	 */
	private String communicationShortBody;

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
	public int getCommunicationType() {
		return communicationType;
	}
	public void setCommunicationType(int communicationType) {
		this.communicationType = communicationType;
	}
	public String getRemitenteGuid() {
		return remitenteGuid;
	}
	public void setRemitenteGuid(String remitenteGuid) {
		this.remitenteGuid = remitenteGuid;
	}
	public boolean isLeido() {
		return isLeido;
	}
	public void setLeido(boolean isLeido) {
		this.isLeido = isLeido;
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
	public void setEnviado(boolean isEnviado) {
		this.isEnviado = isEnviado;
	}

}
