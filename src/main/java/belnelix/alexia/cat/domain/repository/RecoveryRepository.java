/*
 * Sends a password recovery request as a POST and parses the JSON reply into a
 * PasswordRecoveryDomain, or returns null when no reply arrives.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.PasswordRecoveryDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class RecoveryRepository {

    public RecoveryRepository() {
    }

    public PasswordRecoveryDomain getPasswordRecovery(String url, String text) {
        // text is passed as the POST body.
        String response = new RestCall().getJSONStringFromURLPost(url, text);
        if (response == null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, PasswordRecoveryDomain.class);
    }
}
