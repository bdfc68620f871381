/*
 * Fetches the contacts list with an HTTP GET through RestCall and parses the JSON reply into
 * ContactsListDomain with Gson; the AppInterface argument is accepted but not kept.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ContactsListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class ContactsRepository {

    public ContactsRepository(AppInterface app){
    }

    public ContactsListDomain getContactsList(String callUrl){

        RestCall urlCall = new RestCall();
        String jsonStringResponse= urlCall.getJSONStringFromURLGet(callUrl);

        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        // The catch rethrows the same exception, so a Gson parse failure on malformed JSON still
        // reaches the caller unchanged.
        try{

            return gson.fromJson(jsonStringResponse, ContactsListDomain.class);

        }catch(Exception e){

            throw e;

        }
    }
}
