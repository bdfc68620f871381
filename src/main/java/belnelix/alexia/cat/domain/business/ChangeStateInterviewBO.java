/*
 * Sends an interview state change, given a cookie and an interview id, through a
 * ChangeStateInterviewRepository it creates itself, and returns the repository's response.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.ChangeStateInterviewDomain;
import belnelix.alexia.cat.domain.repository.ChangeStateInterviewRepository;

public class ChangeStateInterviewBO {
    private ChangeStateInterviewRepository changeStateInterviewRepository;

    public ChangeStateInterviewBO() {
        changeStateInterviewRepository = new ChangeStateInterviewRepository();
    }

    public ChangeStateInterviewDomain setInterviewState(String cookie, String interviewId){
        return changeStateInterviewRepository.setInterviewState(cookie, interviewId);
    }
}
