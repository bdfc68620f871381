/*
 * Fetches one message's detail with an HTTP GET through RestCall and parses the JSON reply into
 * MessageDetailDomain with Gson; the AppInterface argument is not kept.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.MessageDetailDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class MessageDetailRepository {

    public MessageDetailRepository(AppInterface app) {
    }

    public MessageDetailDomain getMessageDetail(String callUrl) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        // A null body returns null at once, so callers must handle null before showing the
        // message.
        if (jsonStringResponse == null)
            return null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, MessageDetailDomain.class);
    }
}
