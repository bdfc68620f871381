/*
 * Retrieves a file list with an HTTP GET through RestCall and parses the JSON reply into
 * FileListDomain with Gson.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.FileListDomain;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class FilesRepository {

    public FilesRepository() {
    }

    public FileListDomain getFiles(String callUrl){

        RestCall urlCall = new RestCall();
        String jsonStringResponse= urlCall.getJSONStringFromURLGet(callUrl);

        // No body from RestCall means null is returned without parsing, so callers cannot tell a
        // failed request from an absent reply.
        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, FileListDomain.class);
    }

}
