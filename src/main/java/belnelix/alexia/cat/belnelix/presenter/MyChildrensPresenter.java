/*
 * Presenter contract whose view receives the loaded MyChildrensItems in a single callback.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.MyChildrensItems;

public interface MyChildrensPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(MyChildrensItems myChildrensItems);

    }

}
