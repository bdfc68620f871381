/*
 * Presenter contract for a paged wall: loads take an optional filter list, the view receives each
 * WallItems batch with a hasMoreData flag, and setDownload takes a string object.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.WallFilterItem;
import belnelix.alexia.cat.belnelix.entity.WallItems;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface WallPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(WallItems wallItems, boolean hasMoreData);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void setDownload(String object);

        /**
         * Overloads the inherited no-argument loadData, and the list may be null as its annotation
         * allows.
         */
        void loadData(@Nullable ArrayList<WallFilterItem> filterItemList);

        void loadEndlessData(@Nullable ArrayList<WallFilterItem> filterItems);
    }

}
