/*
 * Presenter contract for a paged contacts list: alongside the inherited loadData, loadEndlessData
 * requests more, and each delivery carries a hasMore flag.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.ContactsItems;

public interface ContactsPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter {

        void onReceiveData(ContactsItems items, boolean hasMore);
    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void loadEndlessData();
    }

}
