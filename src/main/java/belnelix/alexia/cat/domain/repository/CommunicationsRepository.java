/*
 * Downloads the communications list with an HTTP GET through RestCall and deserialises the JSON
 * reply into CommunicationsDomain with Gson; the AppInterface passed in is stored, and no local
 * storage is touched here.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.CommunicationsDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class CommunicationsRepository {

    private AppInterface appInterface;

    public CommunicationsRepository(AppInterface appInterface) { this.appInterface=appInterface; }


    public CommunicationsDomain getCommunicationsList(String callUrl){

        RestCall urlCall = new RestCall();
        String jsonStringResponse= urlCall.getJSONStringFromURLGet(callUrl);

        // When RestCall hands back null, parsing is skipped and null is returned, so callers must
        // check for it before reading the list.
        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, CommunicationsDomain.class);
    }

}
