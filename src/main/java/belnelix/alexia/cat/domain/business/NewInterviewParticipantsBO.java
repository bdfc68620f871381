/*
 * Gets the new-interview contact list for a cookie by calling getInterviewParticipants on a
 * NewInterviewParticipantsRepository that the constructor creates.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.NewInterviewContactListDomain;
import belnelix.alexia.cat.domain.repository.NewInterviewParticipantsRepository;

public class NewInterviewParticipantsBO {
    private NewInterviewParticipantsRepository newInterviewParticipantsRepository;

    public NewInterviewParticipantsBO() {
        newInterviewParticipantsRepository = new NewInterviewParticipantsRepository();
    }

    public NewInterviewContactListDomain getNewInterviewParticipants(String cookie){
        return newInterviewParticipantsRepository.getInterviewParticipants(cookie);
    }
}
