/*
 * Posts a new interview request, made of a cookie plus a JSON data string, through a
 * NewInterviewRequestRepository it creates itself, and returns the post response.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.repository.NewInterviewRequestRepository;

public class NewInterviewRequestBO {
    private NewInterviewRequestRepository newInterviewRequestRepository;

    public NewInterviewRequestBO() {
        newInterviewRequestRepository = new NewInterviewRequestRepository();
    }

    public BasePostResponseDomain postNewInterviewRequest(String cookie, String jsonData){
       return newInterviewRequestRepository.postNewInterviewRequest(cookie, jsonData);
    }
}
