/*
 * Presenter contract whose view receives a single loaded InterviewDetail through onReceiveData.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.InterviewDetail;

public interface InterviewDetailPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{
        void onReceiveData(InterviewDetail interview);
    }
}
