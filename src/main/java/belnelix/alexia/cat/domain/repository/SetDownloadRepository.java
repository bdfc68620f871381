/*
 * Sends a POST body to a URL and parses the JSON reply into a BasePostResponseDomain, returning
 * null when there is no reply.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class SetDownloadRepository {
    /**
     * The AppInterface argument is not kept.
     */
    public SetDownloadRepository(AppInterface appInterface) {
    }

    public BasePostResponseDomain setDownload(String url, String text) {
        String response = new RestCall().getJSONStringFromURLPost(url, text);
        if (response == null)
            return null;
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw an unchecked exception, which is not caught here and
        // reaches the caller.
        return gson.fromJson(response, BasePostResponseDomain.class);
    }
}
