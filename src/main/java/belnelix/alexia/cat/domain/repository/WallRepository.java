/*
 * Fetches wall items with an HTTP GET and parses the JSON reply into a WallItemsDomain. A null
 * reply gives null.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.WallItemsDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class WallRepository {

    private AppInterface appInterface;

    public WallRepository(AppInterface appInterface) {
        this.appInterface = appInterface;
    }

    public WallItemsDomain getWallList(String url) {
        String response = new RestCall().getJSONStringFromURLGet(url);
        if (response == null) {
            return null;
        }
        Gson gson = new Gson();
        WallItemsDomain wallItemsDomain = null;
        // Parse errors from Gson are rethrown unchanged, so they reach the caller as unchecked
        // exceptions.
        try {
            wallItemsDomain = gson.fromJson(response, WallItemsDomain.class);
        } catch (Exception e) {
            throw e;
        }
        return wallItemsDomain;
    }
}
