/*
 * Fetches qualification lists and details with HTTP GET and maps each JSON reply to a domain
 * object with Gson. Each call builds its own RestCall and Gson, so calls share no state and need
 * no setup order.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.QualificationsDetailDomain;
import belnelix.alexia.cat.domain.entity.QualificationsListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class QualificationsRepository {

    public QualificationsListDomain getQualifications(String url) {
        // A null reply returns null instead of throwing, so callers must check the result before
        // use.
        String response = new RestCall().getJSONStringFromURLGet(url);
        if (response == null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, QualificationsListDomain.class);
    }

    public QualificationsDetailDomain getQualificationsDetail(String url) {
        String response = new RestCall().getJSONStringFromURLGet(url);
        if (response == null)
            return null;
        Gson gson = new Gson();
        return gson.fromJson(response, QualificationsDetailDomain.class);
    }


}
