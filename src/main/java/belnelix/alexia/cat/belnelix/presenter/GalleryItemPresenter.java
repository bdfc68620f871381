/*
 * Presenter contract for one gallery's contents: both loads take the gallery's string id,
 * loadEndlessData requests further data, and the view receives a GalleryDetail with a theresFiles
 * flag.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.GalleryDetail;

public interface GalleryItemPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(GalleryDetail galleryDetail, boolean theresFiles);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void loadData(String id);

        void loadEndlessData(String id);
    }
}
