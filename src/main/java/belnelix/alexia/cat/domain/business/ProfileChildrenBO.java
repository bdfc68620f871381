/*
 * Fetches profile data for a cookie and saves, loads or removes a profile Bitmap, with every call
 * forwarded to one ProfileChildrenRepository built from the given AppInterface.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ProfileChildrenDomain;
import belnelix.alexia.cat.domain.repository.ProfileChildrenRepository;

import android.graphics.Bitmap;

public class ProfileChildrenBO {

    private ProfileChildrenRepository profileChildrenRepository;

    public ProfileChildrenBO(AppInterface appInterface) {
        profileChildrenRepository = new ProfileChildrenRepository(appInterface);
    }

    public ProfileChildrenDomain getProfileChildren(String cookie){
        return profileChildrenRepository.getProfileChildren(cookie);
    }

    public void saveProfileImage(Bitmap image){
        profileChildrenRepository.saveProfileImage(image);
    }

    public Bitmap loadProfileImage(){
        return profileChildrenRepository.getProfileImage();
    }

    /**
     * The boolean is whatever the repository reports for the removal; nothing here interprets it.
     */
    public boolean removeProfileImage() {
        return profileChildrenRepository.removeProfileImage();
    }
}
