/*
 * Fetches error definitions as ErrorEntityDomain through an HTTP GET and Gson, and persists them
 * locally through AlexiaSharedData under a fixed key. saveErrorList serialises the object with
 * objectToString and stores it with setSensibleData; getErrorEntity reads it back with
 * getSensibleData and stringToObject. Nothing is held in memory, so every read decodes storage
 * again.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ErrorEntityDomain;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

import java.io.IOException;

public class ErrorsRepository {

    private static final String KEY_ERROR =
            "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_ERROR";

    private final AppInterface appInterface;

    public ErrorsRepository(AppInterface appInterface) {
        this.appInterface=appInterface;
    }


    /**
     * Returns null when RestCall yields no body; malformed JSON makes Gson throw instead.
     */
    public ErrorEntityDomain getErrorsList(String callUrl){

        RestCall urlCall = new RestCall();
        String jsonStringResponse= urlCall.getJSONStringFromURLGet(callUrl);

        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, ErrorEntityDomain.class);
    }

    /**
     * A null entity is skipped, leaving any earlier stored list in place; serialisation or storage
     * errors are printed and not passed on.
     */
    public void saveErrorList(ErrorEntityDomain errorEntity) {
        if(errorEntity!=null) {
            AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
            try {
                String errorEntityString = sharedDataHelper.objectToString(errorEntity);
                sharedDataHelper.setSensibleData(appInterface.getContext(), KEY_ERROR, errorEntityString);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure while reading, decoding or casting the stored value is printed and turned into a
     * null result.
     */
    public ErrorEntityDomain getErrorEntity() {

        AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
        try {
            return (ErrorEntityDomain) sharedDataHelper.stringToObject(sharedDataHelper.getSensibleData(appInterface.getContext(),KEY_ERROR));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
