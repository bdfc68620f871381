/*
 * Fetches the free schedule slots for a new interview with an HTTP GET through RestCall and parses
 * the JSON reply into NewInterviewScheduleListDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.NewInterviewScheduleListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class NewInterviewSchedulesRepository {
    public NewInterviewSchedulesRepository() {
    }

    public NewInterviewScheduleListDomain getNewInterviewSchedules(String callUrl) {
        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        // When RestCall yields no body, null is returned and Gson is not called.
        if (jsonStringResponse == null)
            return null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, NewInterviewScheduleListDomain.class);
    }
}
