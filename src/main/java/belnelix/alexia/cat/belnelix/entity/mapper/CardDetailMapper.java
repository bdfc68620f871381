/*
 * Builds a CardDetail view entity from a CardDetailDomain. Most fields are copied one for one. An
 * empty note is replaced by a dash, the authorization state is wrapped in an AuthorizationState,
 * and each attachment becomes an AttachedFileItem. The given id is then matched against the
 * supplied child list to take that child's color and image URL. The child list is only read and is
 * never modified.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.AttachedFileItem;
import belnelix.alexia.cat.belnelix.entity.AuthorizationState;
import belnelix.alexia.cat.belnelix.entity.CardDetail;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.domain.entity.CardDetailDomain;
import belnelix.alexia.cat.domain.entity.ChildDomain;
import belnelix.alexia.cat.domain.entity.FicheroDomain;

import java.util.ArrayList;
import java.util.List;

public class CardDetailMapper {

    /**
     * id must be non-null because it is the receiver of equals. listadoHijos must be non-null
     * because it is iterated directly.
     */
    public CardDetail transform(String id, List<ChildDomain> listadoHijos, CardDetailDomain domain) {
        CardDetail cardDetail = new CardDetail();
        cardDetail.setReferenteA(domain.getReferenteA());
        String nota = domain.getNota();
        // When StringUtils.isEmpty reports the note empty, the detail shows "-" instead, so the
        // view always has something to display for the note.
        cardDetail.setNota(StringUtils.isEmpty(nota)? "-":nota);
        cardDetail.setName(domain.getNombreReferenteA());
        cardDetail.setDescription(domain.getDescripcion());
        cardDetail.setEvaluation(domain.getEvaluacion());
        cardDetail.setDate(domain.getFecha());
        cardDetail.setTitle(domain.getTitulo());
        cardDetail.setSubtitle(domain.getSubtitulo());
        cardDetail.setObservations(domain.getObservaciones());
        cardDetail.setTime(domain.getHora());
        cardDetail.setJustificada(domain.isJustificada());
        cardDetail.setJustificable(domain.isJustificable());
        cardDetail.setAuthorizationCode(new AuthorizationState(domain.getAutorizacionEstado()));
        cardDetail.setPhoneDigits(domain.getDigitosTelefono());

        // The attachment list is always set. It is empty when the domain has no attachments, so
        // callers never get a null list from this mapper.
        ArrayList<AttachedFileItem> ficheros = new ArrayList<>();
        if (domain.getAdjuntos()!= null) {
            for (FicheroDomain fichero: domain.getAdjuntos()) {
                AttachedFileItem attachedFileItem = new AttachedFileItem(fichero.getAlias(), fichero.getUrl());
                ficheros.add(attachedFileItem);
            }
        }

        cardDetail.setAttachedFileItemArrayList(ficheros);

        // The loop does not break, so if several children share the id, the values of the last
        // match are kept. With no match, the child color and URL are left unset.
        for(ChildDomain item: listadoHijos) {
            if (id.equals(item.getChildId())) {
                cardDetail.setUrlChild(item.getChildId());
                cardDetail.setColorChild(item.getColor());
                cardDetail.setUrlChild(item.getChildImageUrl());
            }
        }

        return cardDetail;
    }
}
