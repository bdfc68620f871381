/*
 * Presenter contract for a paged communications list: the presenter loads data for an int filter,
 * either first or further, and the view gets each batch with a hasMore flag.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.CommunicationsItem;

public interface CommunicationsPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(CommunicationsItem communicationsItem, boolean hasMore);
    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void loadData(int filter);
        void loadEndlessData(int filter);
    }

}
