/*
 * Fetches one gallery's contents with an HTTP GET through RestCall and parses the JSON reply into
 * GalleryDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.GalleryDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class GalleryDetailRepository {

    private AppInterface appInterface;

    public GalleryDetailRepository(AppInterface app) {
    }

    public GalleryDomain getGalleryDetailList(String callUrl) {
        String jsonStringResponse= new RestCall().getJSONStringFromURLGet(callUrl);

        // When RestCall returns no body the method returns null, so callers must check the result
        // before using it.
        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, GalleryDomain.class);
    }
}
