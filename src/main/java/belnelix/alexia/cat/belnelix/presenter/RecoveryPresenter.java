/*
 * Presenter contract for password recovery: requestPassword takes an email and a center code, and
 * the view can be handed a User carrying the center code and told of success or failure.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.User;

public interface RecoveryPresenter extends GeneralPresenter {

    /**
     * Named Presenter rather than UserActionsListener, yet it extends the general
     * UserActionsListener and so also carries loadData.
     */
    interface Presenter extends GeneralPresenter.UserActionsListener{
        void requestPassword(String email, String centerCode);
    }

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void setCenterCode(User center);
        void onRecoverySuccess(String message);
        void onRecoveryFail(String message);

    }
}
