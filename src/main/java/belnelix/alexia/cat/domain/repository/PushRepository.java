/*
 * Keeps the push token in local storage through one AlexiaSharedData instance created in the
 * constructor, using putString and getString under a fixed key, and notifies the server with an
 * HTTP GET whose JSON reply is parsed into GeneralDomain. updateToken does not read the stored
 * token itself, so the caller must put whatever the server needs into the URL, typically after
 * saveToken and getToken.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.GeneralDomain;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class PushRepository {

    private static final String KEY_PUSH_TOKEN =
            "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.PUSH_TOKEN";

    private AppInterface appInterface;
    private AlexiaSharedData alexiaSharedData;

    public PushRepository(AppInterface app){
        appInterface=app;
        alexiaSharedData = new AlexiaSharedData();
    }

    public void saveToken(String token) {
        // Overwrites any earlier token under KEY_PUSH_TOKEN; stored with putString rather than
        // setSensibleData.
        alexiaSharedData.putString(appInterface.getContext(),KEY_PUSH_TOKEN,token);
    }

    public String getToken(){
        return alexiaSharedData.getString(appInterface.getContext(),KEY_PUSH_TOKEN);
    }

    /**
     * Returns null when RestCall yields no body; otherwise the reply is parsed with Gson and
     * returned.
     */
    public GeneralDomain updateToken(String callUrl) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, GeneralDomain.class);
    }
}
