/*
 * Performs login with an HTTP GET whose URL the caller builds, parses the JSON reply into
 * LoginResponseDomain with Gson and, on success, saves the center name from the response through
 * AlexiaSharedData.putString under a fixed key so other code can read it later.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.LoginResponseDomain;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

public class LoginRepository {

    private static final String KEY_CENTER_NAME =
            "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.CENTER_NAME";

    private AppInterface appInterface;

    public LoginRepository(AppInterface app){
        appInterface=app;
    }

    public LoginResponseDomain callLogin(String callUrl) {

        RestCall urlCall = new RestCall();
        String jsonStringResponse = urlCall.getJSONStringFromURLGet(callUrl);

        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        LoginResponseDomain responseDomain = gson.fromJson(jsonStringResponse, LoginResponseDomain.class);
        // Gson may produce no object even when a body arrived; returning here keeps
        // getCentroNombre from being called on null and leaves any stored center name untouched.
        if(responseDomain == null)
            return  null;

        AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
        // Stored through putString rather than setSensibleData, and overwritten on every
        // successful login.
        sharedDataHelper.putString(appInterface.getContext(), KEY_CENTER_NAME, responseDomain.getCentroNombre());

        return responseDomain;
    }
}
