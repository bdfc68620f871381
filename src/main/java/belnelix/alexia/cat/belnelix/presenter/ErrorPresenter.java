/*
 * Does not itself extend GeneralPresenter; its nested interfaces extend the general ones but only
 * redeclare getContext and loadData, so they add no members.
 */
package belnelix.alexia.cat.belnelix.presenter;

import android.content.Context;

public interface ErrorPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter {

        @Override
        Context getContext();

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        @Override
        void loadData();

    }

}
