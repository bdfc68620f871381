/*
 * Fetches a card's detail with an HTTP GET through RestCall and maps the JSON reply onto
 * CardDetailDomain with Gson; nothing is cached or stored locally.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.CardDetailDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class CardDetailRepository {

    public CardDetailRepository() {
    }

    public CardDetailDomain getDetail(String callUrl) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        // A missing reply body is returned as null instead of being parsed, so callers must treat
        // null as a failed fetch.
        if (jsonStringResponse == null)
            return null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, CardDetailDomain.class);
    }
}
