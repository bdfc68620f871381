/*
 * Submits a new interview request by POSTing the caller-built body string to the given URL and
 * parses the JSON reply into BasePostResponseDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class NewInterviewRequestRepository {

    public NewInterviewRequestRepository() {
    }

    public BasePostResponseDomain postNewInterviewRequest(String callUrl, String bodyData) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLPost(callUrl, bodyData);

        // A null reply from the POST is returned as null, so callers must check it before reading
        // the response.
        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, BasePostResponseDomain.class);
    }
}
