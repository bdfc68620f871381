/*
 * Presenter contract for the gallery list; the view receives Galleries together with a
 * theresEndPagination flag.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.Galleries;

public interface GalleryPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(Galleries galleries, boolean theresEndPagination);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        /**
         * Redeclared with the same no-argument signature it inherits, so implementers see no
         * change.
         */
        @Override
        void loadData();

    }
}
