/*
 * Presenter contract whose view receives one QualificationsDetailItem in a single callback.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.QualificationsDetailItem;

public interface QualificationsDetailPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(QualificationsDetailItem qualificationsItems);

    }

}
