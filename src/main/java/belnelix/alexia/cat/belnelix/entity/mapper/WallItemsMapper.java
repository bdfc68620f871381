/*
 * Converts a wall page domain object into WallItems for display. It copies the error code and
 * paging counts, then maps each event domain to an Event. Each Event gets an authorization state,
 * an interview state when one is present, and any gallery images. transform calls
 * transformListEventDomain, which calls transformGaleriaItemsList per event. A null wall domain or
 * a null event list gives null rather than an empty result.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.AuthorizationState;
import belnelix.alexia.cat.belnelix.entity.Event;
import belnelix.alexia.cat.belnelix.entity.GaleriaItem;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.entity.WallItems;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.domain.entity.EventDomain;
import belnelix.alexia.cat.domain.entity.GaleriaItemDomain;
import belnelix.alexia.cat.domain.entity.WallItemsDomain;

import java.util.ArrayList;
import java.util.List;

public class WallItemsMapper {

    public WallItemsMapper() {
        //Empty implementation
    }

    public WallItems transform(final WallItemsDomain wallItemsDomain) {

        // Null input returns null, so callers must check the result before use.
        if (wallItemsDomain == null) {
            return null;
        }

        WallItems wallItems = new WallItems();
        wallItems.setErrorCode(wallItemsDomain.getErrorCode());
        wallItems.setNumeroPaginas(wallItemsDomain.getNumeroPaginas());
        wallItems.setPaginaActual(wallItemsDomain.getPaginaActual());
        wallItems.setNumeroResultados(wallItemsDomain.getNumeroResultados());
        wallItems.setResultadosTotales(wallItemsDomain.getResultadosTotales());
        wallItems.setEventsList(transformListEventDomain(wallItemsDomain.getEventsList()));

        return wallItems;
    }

    private ArrayList<Event> transformListEventDomain(final List<EventDomain> eventsList) {

        // A null list gives a null events list, while an empty list gives an empty ArrayList;
        // callers see the two cases differently.
        if (eventsList == null) {
            return null;
        }

        ArrayList<Event> list = new ArrayList<>();

        for (EventDomain eventDomain : eventsList) {
            Event event = new Event();
            event.setTitulo(eventDomain.getTitulo());
            event.setSubtitulo(eventDomain.getSubtitulo());
            event.setContestable(eventDomain.isContestable());
            event.setDescripcion(eventDomain.getDescripcion());
            event.setDescripcionCorta(eventDomain.getDescripcionCorta());
            event.setFecha(eventDomain.getFecha());
            event.setGuidObjeto(eventDomain.getGuidObjeto());
            event.setGuidRemitente(eventDomain.getGuidRemitente());
            String nota = eventDomain.getNota();
            // When StringUtils.isEmpty reports the grade as empty, a dash is stored instead, so
            // the Event never carries that empty value.
            if (StringUtils.isEmpty(nota)) {
                nota = "-";
            }
            event.setNota(nota);
            event.setRemitente(eventDomain.getRemitente());
            event.setReferenteA(eventDomain.getReferenteA());
            event.setTipoReferenteA(eventDomain.getTipoReferenteA());
            event.setTipoFichero(eventDomain.getTipoFichero());
            event.setTieneAdjuntos(eventDomain.isTieneAdjuntos());
            event.setUrlDocumento(eventDomain.getUrlDocumento());
            event.setTipo(eventDomain.getTipo());
            event.setNombreReferenteA(eventDomain.getNombreReferenteA());
            event.setIsJustificable(eventDomain.getIsJustificable());
            event.setIsJustificada(eventDomain.getIsJustificada());
            event.setThumbnail(eventDomain.getThumbnail());
            event.setGuidAsignatura(eventDomain.getGuidAsignatura());
            event.setGuidEvaluacion(eventDomain.getGuidEvaluacion());
            // An AuthorizationState is created for every event from the raw source value, even
            // when that value is absent.
            event.setAuthorizationState(new AuthorizationState(eventDomain
                    .getAuthorizacionEstado()));
            // The expiry date is kept only in the short formatted form as maxDate; the raw value
            // is not copied.
            event.setMaxDate(DateUtils.formatShortDate(eventDomain.getFechaExpiracion()));

            // An InterviewState is created only when the interview state string is present.
            // Otherwise, the event's interview state stays unset and the accept, cancel, realize
            // and own-interview flags are dropped.
            if (!StringUtils.isEmpty(eventDomain.getEstadoEntrevista())) {
                InterviewState interviewState = new InterviewState();
                interviewState.setState(eventDomain.getEstadoEntrevista());
                interviewState.setAceptable(eventDomain.isAceptable());
                interviewState.setCancelable(eventDomain.isCancelable());
                interviewState.setRealizable(eventDomain.isRealizable());
                interviewState.setEntrevistaPropia(eventDomain.isEntrevistaPropia());
                event.setInterviewState(interviewState);
            }

            // Gallery images are mapped only when the list is non-null; otherwise the field stays
            // unset, and an empty list maps to an empty list.
            if (eventDomain.getImagenesGaleria() != null) {
                event.setImagenesGaleria(transformGaleriaItemsList(eventDomain
                        .getImagenesGaleria()));
            }

            list.add(event);
        }

        return list;
    }

    private List<GaleriaItem> transformGaleriaItemsList(final List<GaleriaItemDomain>
                                                                galeriaItemDomains) {

        // Each gallery item copies only URL and title, keeping the source order.
        List<GaleriaItem> itemList = new ArrayList<>();

        for (GaleriaItemDomain galeriaItemDomain : galeriaItemDomains) {
            GaleriaItem galeriaItem = new GaleriaItem();
            galeriaItem.setUrl(galeriaItemDomain.getUrl());
            galeriaItem.setTitulo(galeriaItemDomain.getTitulo());
            itemList.add(galeriaItem);
        }

        return itemList;
    }
}
