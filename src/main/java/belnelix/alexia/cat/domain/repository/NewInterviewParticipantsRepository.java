/*
 * Fetches the contacts who can take part in a new interview with an HTTP GET through RestCall and
 * parses the JSON reply into NewInterviewContactListDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.NewInterviewContactListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class NewInterviewParticipantsRepository {

    public NewInterviewParticipantsRepository(){}

    public NewInterviewContactListDomain getInterviewParticipants(String callUrl){
        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        // No body from RestCall makes the method return null without parsing.
        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, NewInterviewContactListDomain.class);
    }

}
