/*
 * Presenter contract for an SMS code step: requestCode asks for a code and sendCode submits one,
 * and each is confirmed to the view by its own callback.
 */
package belnelix.alexia.cat.belnelix.presenter;

public interface SMSAuthorizationPresenter extends GeneralPresenter  {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onSendCodeOk();
        void onRequestCodeOk();

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void sendCode(String codi);
        void requestCode();

    }

}
