/*
 * Combines a network fetch of the children profile, parsed from JSON into ProfileChildrenDomain
 * with Gson, with loading, saving and removing a profile bitmap in internal storage through
 * StorageUtils. The three image methods use the same directory and file name, so they work on a
 * single stored image; saving it first lets a later getProfileImage find it.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ProfileChildrenDomain;
import belnelix.alexia.cat.domain.utils.StorageUtils;
import belnelix.alexia.cat.domain.ws.RestCall;

import android.graphics.Bitmap;

import com.google.gson.Gson;

public class ProfileChildrenRepository {

    /**
     * The name is built as PICTURE_NAME + IMAGE_NAME + PICTURE_EXTENSION, giving
     * "picture-backgroundImage.png" inside the "imageDir" directory.
     */
    private static final String PICTURE_NAME = "picture-";
    private static final String PICTURE_EXTENSION = ".png";
    private static final String DIR = "imageDir";
    private static final String IMAGE_NAME = "backgroundImage";
    private AppInterface appInterface;

    public ProfileChildrenRepository(AppInterface app) {
        this.appInterface= app;
    }


    public ProfileChildrenDomain getProfileChildren(String callUrl){
        String jsonStringResponse= new RestCall().getJSONStringFromURLGet(callUrl);

        // A null body returns null without parsing.
        if(jsonStringResponse==null)
            return  null;

        Gson gson = new Gson();
        return gson.fromJson(jsonStringResponse, ProfileChildrenDomain.class);
    }

    public Bitmap getProfileImage(){
        return  StorageUtils.loadImageFromStorage(appInterface.getContext(),DIR, PICTURE_NAME+IMAGE_NAME+PICTURE_EXTENSION);
    }

    public void saveProfileImage(Bitmap image){
        StorageUtils.saveToInternalStorage(appInterface.getContext(),DIR,image,PICTURE_NAME+IMAGE_NAME+PICTURE_EXTENSION);
    }


    /**
     * Returns whatever StorageUtils reports for the delete, so callers can tell whether the stored
     * image was removed.
     */
    public boolean removeProfileImage(){
        return StorageUtils.removeToInternalStorage(appInterface.getContext(),DIR, PICTURE_NAME+IMAGE_NAME+PICTURE_EXTENSION);
    }
}
