/*
 * Calls the logout URL with an HTTP GET through RestCall and parses the JSON reply into
 * LogoutDomain with Gson; no local state is cleared here.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.LogoutDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class LogoutRepository {

    public LogoutRepository(){}

    public LogoutDomain logout(String callUrl){
        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        // No body from RestCall yields null instead of a parsed result.
        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, LogoutDomain.class);
    }
}
