/*
 * Fetches the children list as MyChildrensItemsDomain over HTTP with Gson and can persist it
 * locally through AlexiaSharedData under a fixed key. Saving serialises with objectToString and
 * writes with setSensibleData; reading decodes with getSensibleData and stringToObject. Nothing is
 * cached in memory, so each read decodes storage again, and a caller would normally fetch, then
 * save, then read.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;
import belnelix.alexia.cat.domain.ws.RestCall;

import android.util.Log;

import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

public class MyChildrensRepository {

    private static final String TAG_MY_CHILDREN = "SaveMyChildren";
    private static final String KEY_MY_CHILDREN =
            "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_MY_CHILDREN";

    private AppInterface appInterface;

    public MyChildrensRepository(AppInterface app) {
        this.appInterface= app;
    }

    @Nullable
    public MyChildrensItemsDomain getMyChildrensList(String callUrl){
        String jsonStringResponse= new RestCall().getJSONStringFromURLGet(callUrl);

        if(jsonStringResponse == null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, MyChildrensItemsDomain.class);
    }

    /**
     * A null argument writes nothing and keeps any earlier stored list; storage or serialisation
     * errors are only logged under TAG_MY_CHILDREN.
     */
    public void saveMyChildrensItems(MyChildrensItemsDomain childrensItems){
        if(childrensItems != null) {
            AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
            try {
                String childrensItemsString = sharedDataHelper.objectToString(childrensItems);
                sharedDataHelper.setSensibleData(appInterface.getContext(), KEY_MY_CHILDREN, childrensItemsString);
            } catch (Exception e) {
                Log.d(TAG_MY_CHILDREN, e.toString());
            }
        }
    }

    @Nullable
    public MyChildrensItemsDomain getMyChildrensItems(){
        AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
        try {
            return (MyChildrensItemsDomain)sharedDataHelper.stringToObject(sharedDataHelper.getSensibleData(appInterface.getContext(),KEY_MY_CHILDREN));
        } catch (Exception e) {
            return null;
        }
    }

}
