/*
 * Loads the list of centers with an HTTP GET through RestCall and turns the JSON reply into a
 * CentersListDomain with Gson; each call goes to the network and nothing is kept between calls.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.CentersListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class CentersListRepository {

    private AppInterface appInterface;

    public CentersListRepository(AppInterface app){
        appInterface=app;
    }


    public CentersListDomain getCentersList(String callUrl){

        RestCall urlCall = new RestCall();
        String jsonStringResponse= urlCall.getJSONStringFromURLGet(callUrl);

        // A null body from RestCall short-circuits to null, so a failed request and an empty
        // result both reach the caller as null.
        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, CentersListDomain.class);
    }
}
