/*
 * Presenter contract for a child profile screen: besides delivering ProfileChildrenItems to the
 * view, it loads, saves and removes a profile Bitmap and takes a download request.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.ProfileChildrenItems;

import android.graphics.Bitmap;

public interface ProfileChildrenPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(ProfileChildrenItems profileChildrenItems);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        /**
         * Returns the image directly to the caller rather than through a view callback.
         */
        Bitmap loadProfileImage();
        void setDownload(String object);
        void saveProfileImage(Bitmap bitmap);
        boolean removeProfileImage();

    }

}
