/*
 * Presenter contract whose view receives its result as a plain string.
 */
package belnelix.alexia.cat.belnelix.presenter;

public interface NewInterviewRequestPresenter extends GeneralPresenter{

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(String s);

    }

}
