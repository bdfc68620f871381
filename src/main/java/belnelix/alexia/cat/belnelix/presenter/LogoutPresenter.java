/*
 * Presenter contract whose view is called back once logout has finished.
 */
package belnelix.alexia.cat.belnelix.presenter;

public interface LogoutPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{
        void onLogoutFinished();
    }
}
