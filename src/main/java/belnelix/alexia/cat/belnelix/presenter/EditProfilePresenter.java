/*
 * Presenter contract for profile editing whose view is told through sentOk once the change has
 * been sent.
 */
package belnelix.alexia.cat.belnelix.presenter;

public interface EditProfilePresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void sentOk();

    }
}
