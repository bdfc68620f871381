/*
 * Posts a message body to a URL and parses the JSON reply into a BasePostResponseDomain, or
 * returns null if no reply comes back.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class SendMessageRepository {

    /**
     * The AppInterface argument is not stored, so postMessage needs no Context.
     */
    public SendMessageRepository(AppInterface appInterface) {
    }

    public BasePostResponseDomain postMessage(String url, String text) {
        String response = new RestCall().getJSONStringFromURLPost(url, text);
        if (response == null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, BasePostResponseDomain.class);
    }
}
