/*
 * Changes an interview's state by POSTing the caller-built body string to the given URL and
 * parsing the JSON reply into ChangeStateInterviewDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.ChangeStateInterviewDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class ChangeStateInterviewRepository {

    public ChangeStateInterviewRepository() {
    }

    public ChangeStateInterviewDomain setInterviewState(String callUrl, String bodyData) {
        String jsonStringResponse = new RestCall().getJSONStringFromURLPost(callUrl, bodyData);
        // No reply body gives null rather than an exception, so null means the POST produced
        // nothing to parse.
        if (jsonStringResponse == null)
            return null;
        return new Gson().fromJson(jsonStringResponse, ChangeStateInterviewDomain.class);
    }
}
