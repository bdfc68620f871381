/*
 * Presenter contract whose view is told once the request has finished.
 */
package belnelix.alexia.cat.belnelix.presenter;

public interface UpdateTokenPresenter extends GeneralPresenter  {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onRequestFinished();

    }

}
