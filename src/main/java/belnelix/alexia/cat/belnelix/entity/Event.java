/*
 * Holds one feed item as plain fields set one by one, with tipo choosing the card kind from the
 * TYPE_CARD constants and tipoFichero choosing a file kind from the FILE_TYPE constants. No setter
 * checks or derives anything. The only logic is isAuthorized, which reads the authorization state
 * without exposing it, and the interview state is marked nullable. Dates such as fecha and maxDate
 * stay as strings and are never parsed here.
 */
package belnelix.alexia.cat.belnelix.entity;

import androidx.annotation.Nullable;

import java.util.List;

public class Event {

    /**
     * Card kinds for tipo are written as sums. This one is 56, and the others below are 54, 48,
     * 146, 106, 207, 86, 196, 123, 48, 58 and 89.
     */
    public static final int TYPE_CARD_COMUNICADO = 16 + 40;
    public static final int TYPE_CARD_GALLERY = 14 + 40;
    /**
     * Evaluates to 48, the same as TYPE_CARD_CONTROL below. A value of tipo cannot tell the two
     * apart, and a switch on tipo cannot carry both as separate case labels.
     */
    public static final int TYPE_CARD_CALIFICACIONES_CONTROL = 40 + 8;
    public static final int TYPE_CARD_ACTIVIDAD = 100 + 46;
    public static final int TYPE_CARD_PUBLICACION_NOTAS = 60 + 46;
    public static final int TYPE_CARD_AUTHORIZATION = 160 + 47;
    public static final int TYPE_CARD_DOCUMENT = 40 + 46;
    public static final int TYPE_CARD_ANOTACION = 150 + 46;
    public static final int TYPE_CARD_TAREA = 77 + 46;
    public static final int TYPE_CARD_CONTROL = 40 + 8;
    public static final int TYPE_CARD_INTERVIEW = 18 + 40;
    public static final int TYPE_CARD_INCIDENCIA = 43 + 46;
    /**
     * Negative, so it can never match any of the positive card kinds above.
     */
    public static final int TYPE_CARD_FOOTER = -1;

    /**
     * Values for tipoFichero. They match FileItem's BULLETIN, RECEIPT and BILL, so a number can
     * pass between the two classes unchanged.
     */
    public static final int FILE_TYPE_BULLETIN = 1;
    public static final int FILE_TYPE_RECEIPT = 2;
    public static final int FILE_TYPE_BILL = 3;

    private String guidObjeto;
    private String NombreReferenteA;
    private String guidRemitente;
    private String  descripcionCorta;
    private String  descripcion;
    private String  remitente;
    private int tipo;
    private String fecha;
    private boolean tieneAdjuntos;
    private InterviewState interviewState;
    private boolean isContestable;
    private String nota;
    private List<GaleriaItem> imagenesGaleria;
    private String subtitulo;
    private String titulo;
    private String referenteA;
    private String tipoReferenteA;
    private boolean IsJustificada;
    private boolean IsJustificable;
    private int tipoFichero;
    private String urlDocumento;
    private String maxDate;

    private String thumbnail;

    private String guidEvaluacion;
    private String guidAsignatura;

    private AuthorizationState authorizationState;

    public String getGuidObjeto() {
        return guidObjeto;
    }



    public void setGuidObjeto(String guidObjeto) {
        this.guidObjeto = guidObjeto;
    }

    public String getGuidRemitente() {
        return guidRemitente;
    }

    public void setGuidRemitente(String guidRemitente) {
        this.guidRemitente = guidRemitente;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    public void setDescripcionCorta(String descripcionCorta) {
        this.descripcionCorta = descripcionCorta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getRemitente() {
        return remitente;
    }

    public void setRemitente(String remitente) {
        this.remitente = remitente;
    }

    public int getTipo() {
        return tipo;
    }

    /**
     * Any int is accepted and the TYPE_CARD constants are not enforced, so an unknown number is
     * stored as is.
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
    }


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

    /**
     * Marked nullable because the field starts as null and setInterviewState accepts null, so
     * callers must check before using it.
     */
    @Nullable
	public InterviewState getInterviewState() {
		return interviewState;
	}


	public void setInterviewState( InterviewState interviewState) {
		this.interviewState = interviewState;
	}

    public boolean isContestable() {
        return isContestable;
    }

    public void setContestable(boolean contestable) {
        isContestable = contestable;
    }


    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this event too.
     * It is null if never set.
     */
    public List<GaleriaItem> getImagenesGaleria() {
        return imagenesGaleria;
    }

    public void setImagenesGaleria(List<GaleriaItem> imagenesGaleria) {
        this.imagenesGaleria = imagenesGaleria;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getReferenteA() {
        return referenteA;
    }

    public void setReferenteA(String referenteA) {
        this.referenteA = referenteA;
    }

    public String getTipoReferenteA() {
        return tipoReferenteA;
    }

    public void setTipoReferenteA(String tipoReferenteA) {
        this.tipoReferenteA = tipoReferenteA;
    }

    public String getNombreReferenteA() {
        return NombreReferenteA;
    }

    public void setNombreReferenteA(String nombreReferenteA) {
        NombreReferenteA = nombreReferenteA;
    }

    public boolean getIsJustificada() {
        return IsJustificada;
    }

    public void setIsJustificada(boolean IsJustificada) {
        this.IsJustificada = IsJustificada;
    }

    public boolean getIsJustificable() {
        return IsJustificable;
    }

    public void setIsJustificable(boolean IsJustificable) {
        this.IsJustificable = IsJustificable;
    }

    public int getTipoFichero() {
        return tipoFichero;
    }

    /**
     * Expected to hold one of the FILE_TYPE constants, but any int is stored. The default, 0,
     * matches none of them.
     */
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
     * There is no getter for this state, so callers read it only through isAuthorized.
     */
    public void setAuthorizationState(AuthorizationState authorizationState) {
        this.authorizationState = authorizationState;
    }

    /**
     * False when no state was set, so an event without authorization data reads as not authorized
     * instead of throwing. Otherwise the answer comes from the state object.
     */
    public boolean isAuthorized() {
        return this.authorizationState != null && this.authorizationState.isAuthorized();
    }

    /**
     * Stored as the raw string it arrives in, with no format or range checked.
     */
    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public String getMaxDate() {
        return maxDate;
    }
}
