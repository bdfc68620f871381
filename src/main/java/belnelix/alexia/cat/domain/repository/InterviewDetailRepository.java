/*
 * Fetches an interview's details with an HTTP GET through RestCall and deserialises the JSON reply
 * into InterviewDetailDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.InterviewDetailDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class InterviewDetailRepository {

    public InterviewDetailRepository() {}

    public InterviewDetailDomain getInterviewDetail(String callUrl) {

        String jsonStringResponse = new RestCall().getJSONStringFromURLGet(callUrl);
        // A null body ends the call with null; parse errors from Gson are not caught and reach the
        // caller.
        if (jsonStringResponse == null)
            return null;
        return new Gson().fromJson(jsonStringResponse, InterviewDetailDomain.class);
    }

}
