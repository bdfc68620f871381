/*
 * Retrieves the communications list for a cookie by forwarding to a CommunicationsRepository
 * created from the supplied AppInterface; the result is returned without change.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.CommunicationsDomain;
import belnelix.alexia.cat.domain.repository.CommunicationsRepository;

public class CommunicationsBO {
    private CommunicationsRepository communicationsRepository;

    public CommunicationsBO(AppInterface appInterface) {
        communicationsRepository = new CommunicationsRepository(appInterface);
    }

    public CommunicationsDomain getCommunicationsList(String cookie){
        return communicationsRepository.getCommunicationsList(cookie);
    }
}
