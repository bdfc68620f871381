/*
 * Presenter contract for a paged list of SchedulesItems: loadEndlessData asks for more beyond the
 * inherited loadData, and each delivery carries a hasMore flag.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.SchedulesItems;

public interface NewInterviewSchedulesPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(SchedulesItems items, boolean hasMore);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void loadEndlessData();
    }

}
