/*
 * Loads the galleries list with an HTTP GET through RestCall and maps the JSON reply onto
 * GalleriesListDomain with Gson; the stored AppInterface plays no part in the fetch.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.GalleriesListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class GalleriesRepository {

    private AppInterface appInterface;

    public GalleriesRepository(AppInterface app) {
        this.appInterface=app;
    }

    public GalleriesListDomain getGalleriesList(String callUrl) {
        String jsonStringResponse= new RestCall().getJSONStringFromURLGet(callUrl);

        // A null body is returned as null straight away; only a non-null string reaches Gson.
        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, GalleriesListDomain.class);
    }
}
