/*
 * Presenter contract for a paged list of NewInterviewContactItems: loadEndlessData requests more
 * beyond the inherited loadData, and each delivery carries a hasMoreData flag.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItems;

public interface NewInterviewParticipantsPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(NewInterviewContactItems contactItems, boolean hasMoreData);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void loadEndlessData();
    }
}
