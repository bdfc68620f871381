/*
 * Maps a MessageDetailDomain into a MessageDetail. Header fields, sender, recipients and flags are
 * copied one for one. Attachments are converted into Adjunto objects only when the message says it
 * has them and the domain actually supplies a list.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Adjunto;
import belnelix.alexia.cat.belnelix.entity.MessageDetail;
import belnelix.alexia.cat.domain.entity.AdjuntoDomain;
import belnelix.alexia.cat.domain.entity.MessageDetailDomain;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailMapper {
    public MessageDetail transform(MessageDetailDomain domain) {
        MessageDetail messageDetail = new MessageDetail();
        messageDetail.setErrorCode(domain.getErrorCode());
        messageDetail.setGuidComunicado(domain.getGuidComunicado());
        messageDetail.setFecha(domain.getFecha());
        messageDetail.setTitulo(domain.getTitulo());
        messageDetail.setDescripcion(domain.getDescripcion());
        messageDetail.setContestable(domain.isIsContestable());
        messageDetail.setRemitente(domain.getRemitente());
        messageDetail.setGuidRemitente(domain.getGuidRemitente());
        messageDetail.setEnviado(domain.isEnviado());
        messageDetail.setTieneAdjuntos(domain.isTieneAdjuntos());
        messageDetail.setDestinatarios(domain.getDestinatarios());
        // The flag is read back from messageDetail, so this check must stay after
        // setTieneAdjuntos. When either condition fails, setAdjuntoList is never called and the
        // attachment list keeps the MessageDetail default.
        if (messageDetail.isTieneAdjuntos() && domain.getAdjuntosList()!=null) {
            messageDetail.setAdjuntoList(transformAttachmentList(domain.getAdjuntosList()));
        }
        return messageDetail;
    }

    /**
     * Each AdjuntoDomain becomes an Adjunto with alias, name and URL, in the same order. The
     * caller guarantees the list is non-null.
     */
    private List<Adjunto> transformAttachmentList(List<AdjuntoDomain> adjuntosList) {
        List<Adjunto> adjuntos = new ArrayList<>();
        for (AdjuntoDomain item: adjuntosList) {
            Adjunto adjunto = new Adjunto();
            adjunto.setAlias(item.getAlias());
            adjunto.setNombre(item.getNombre());
            adjunto.setURL(item.getURL());
            adjuntos.add(adjunto);
        }
        return adjuntos;
    }
}
