/*
 * Presenter contract whose view receives the loaded QualificationsItems in one callback.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.QualificationsItems;

public interface QualificationsPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(QualificationsItems qualificationsItems);

    }

}
