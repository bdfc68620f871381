/*
 * Returns interview detail for a cookie by forwarding the call to an InterviewDetailRepository
 * that its no-argument constructor creates.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.InterviewDetailDomain;
import belnelix.alexia.cat.domain.repository.InterviewDetailRepository;

public class InterviewDetailBO {
    private InterviewDetailRepository interviewDetailRepository;

    public InterviewDetailBO() {
        interviewDetailRepository = new InterviewDetailRepository();
    }

    public InterviewDetailDomain getInterviewDetail(String cookie){
        return interviewDetailRepository.getInterviewDetail(cookie);
    }
}
