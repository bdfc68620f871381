/*
 * Posts a justification message as the caller-built body string to the given URL and parses the
 * JSON reply into the shared BasePostResponseDomain type with Gson; the AppInterface argument is
 * not kept.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class JustifyRepository {

    public JustifyRepository(AppInterface app) {
    }

    public BasePostResponseDomain postJustificationMessage(String callUrl, String bodyData) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLPost(callUrl, bodyData);

        // A null reply from the POST is returned as null, so callers must check it before reading
        // the response fields.
        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, BasePostResponseDomain.class);
    }

}
