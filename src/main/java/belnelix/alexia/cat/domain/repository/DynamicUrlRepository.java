/*
 * Keeps one process-wide instance that fetches a DynamicUrlDomain over HTTP, then holds it in
 * memory and persists it through AlexiaSharedData under a fixed key. The object is turned into a
 * string with objectToString and written with setSensibleData, and read back with getSensibleData
 * and stringToObject. A typical order is getDynamicUrl(url) to fetch, saveDynamicUrlEntity to keep
 * it, then getDynamicUrlEntity or getDynamicUrl() to read it later, including after a restart,
 * when the stored copy is decoded again.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;
import belnelix.alexia.cat.domain.ws.RestCall;

import com.google.gson.Gson;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class DynamicUrlRepository {

    private static final String KEY_DYNAMIC_URL =
            "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_DYNAMIC_URL";

    /**
     * Shared single instance; its appInterface comes from whichever caller created it first.
     */
    private static DynamicUrlRepository sDynamicUrlRepository;
    private AppInterface appInterface;
    private DynamicUrlDomain dynamicUrlEntity;

    /**
     * Creates the instance lazily on the first call; later calls return that same object and
     * ignore their appInterface argument.
     */
    public static DynamicUrlRepository getInstance(AppInterface appInterface){
        if(sDynamicUrlRepository==null)
            sDynamicUrlRepository=new DynamicUrlRepository(appInterface);
        return sDynamicUrlRepository;
    }

    private DynamicUrlRepository(AppInterface app){
        appInterface=app;
    }


    @Nullable
    public DynamicUrlDomain getDynamicUrl(String callUrl){

        RestCall urlCall = new RestCall();
        String jsonStringResponse= urlCall.getJSONStringFromURLGet(callUrl);

        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, DynamicUrlDomain.class);
    }

    /**
     * The in-memory copy is replaced even when urlEntity is null, but only a non-null value is
     * written to storage, so saving null clears memory while the stored copy stays.
     */
    public void saveDynamicUrlEntity(DynamicUrlDomain urlEntity){
        this.dynamicUrlEntity=urlEntity;
        if(urlEntity!=null) {
            AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
            // Serialisation or storage failures are printed and swallowed, so the in-memory copy
            // may be set while nothing was persisted.
            try {
                String urlEntityString = sharedDataHelper.objectToString(urlEntity);
                sharedDataHelper.setSensibleData(appInterface.getContext(), KEY_DYNAMIC_URL, urlEntityString);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public DynamicUrlDomain getDynamicUrlEntity(){
        // The in-memory copy wins; storage is read and decoded only when memory holds nothing, for
        // example in a fresh process.
        if(dynamicUrlEntity!=null)
            return dynamicUrlEntity;
        AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
        try {
            return (DynamicUrlDomain) sharedDataHelper.stringToObject(sharedDataHelper.getSensibleData(appInterface.getContext(),KEY_DYNAMIC_URL));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public String getDynamicUrl(){
        AlexiaSharedData sharedDataHelper = new AlexiaSharedData();
        try {
            DynamicUrlDomain urlObject=(DynamicUrlDomain) sharedDataHelper.stringToObject(sharedDataHelper.getSensibleData(appInterface.getContext(),KEY_DYNAMIC_URL));
            return urlObject.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

}
