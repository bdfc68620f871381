/*
 * Wraps two calls of an SMS authorization flow: a GET that reads an authorization code and a POST
 * that submits a request. Both return null when RestCall yields no reply, as the Nullable marks
 * declare.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.SMSCodeDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

public class SMSAuthorizationRepository {

    @Nullable
    public SMSCodeDomain getAuthorizationCode(String url) {
        String response = new RestCall().getJSONStringFromURLGet(url);
        if (response == null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, SMSCodeDomain.class);
    }

    @Nullable
    public BasePostResponseDomain postCodeRequest(String url, String parameter) {
        // parameter is sent as the POST body, and the reply is read into the shared
        // BasePostResponseDomain type.
        String response = new RestCall().getJSONStringFromURLPost(url, parameter);
        if (response == null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, BasePostResponseDomain.class);
    }

}
