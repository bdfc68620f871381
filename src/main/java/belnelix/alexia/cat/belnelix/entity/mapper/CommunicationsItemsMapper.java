/*
 * Converts a paged CommunicationsDomain into a CommunicationsItem. The four paging counters are
 * copied straight across. The list of CommunicationDomain entries is rebuilt by a private helper
 * that turns each one into a Communication, keeping the input order.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Communication;
import belnelix.alexia.cat.belnelix.entity.CommunicationsItem;
import belnelix.alexia.cat.domain.entity.CommunicationDomain;
import belnelix.alexia.cat.domain.entity.CommunicationsDomain;

import java.util.ArrayList;
import java.util.List;

public class CommunicationsItemsMapper {
    public CommunicationsItem transform(CommunicationsDomain domain) {
        CommunicationsItem communicationsItem = new CommunicationsItem();
        communicationsItem.setNumeroResultados(domain.getNumeroResultados());
        communicationsItem.setPaginaActual(domain.getPaginaActual());
        communicationsItem.setNumeroPaginas(domain.getNumeroPaginas());
        communicationsItem.setResultadosTotales(domain.getResultadosTotales());
        communicationsItem.setCommunicationsList(transformListCommunicationsDomain(domain.getCommunicationsList()));
        return communicationsItem;
    }

    /**
     * Returns null rather than an empty list when the domain list is null, so code reading
     * getCommunicationsList must handle null. An empty input gives an empty list. Each output
     * entry corresponds to the input entry at the same position.
     */
    private List<Communication> transformListCommunicationsDomain(List<CommunicationDomain> communicationsList) {
        if (communicationsList == null) return null;

        List<Communication> list = new ArrayList<>();
        for (CommunicationDomain commi: communicationsList) {
            Communication communication = new Communication();
            communication.setCommunicationCanAnswer(commi.isCommunicationCanAnswer());
            communication.setCommunicationDate(commi.getCommunicationDate());
            communication.setCommunicationFrom(commi.getCommunicationFrom());
            communication.setCommunicationHasAttachments(commi.isCommunicationHasAttachments());
            communication.setCommunicationId(commi.getCommunicationId());
            communication.setEnviado(commi.isEnviado());
            communication.setCommunicationShortBody(commi.getCommunicationShortBody());
            communication.setCommunicationSubject(commi.getCommunicationSubject());
            // Field names change between layers here. The domain's guidRemitente becomes
            // remitenteGuid, and communicationIsRead becomes leido, so a search by one name misses
            // the other side.
            communication.setRemitenteGuid(commi.getGuidRemitente());
            communication.setLeido(commi.isCommunicationIsRead());
            communication.setDestinatarios(commi.getDestinatarios());
            list.add(communication);
        }

        return list;
    }
}
