/*
 * Retrieves the interview list with an HTTP GET through RestCall and converts the JSON reply into
 * ListInterviewDomain with Gson; the AppInterface argument is accepted but not stored.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ListInterviewDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class ListInterviewRepository {

    public ListInterviewRepository(AppInterface app) {
    }

    public ListInterviewDomain getListInterviewDetail(String callUrl) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        // If RestCall returns null, null is returned without calling Gson.
        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, ListInterviewDomain.class);
    }

}
