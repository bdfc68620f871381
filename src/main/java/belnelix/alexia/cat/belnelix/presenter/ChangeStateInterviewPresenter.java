/*
 * Presenter contract whose view receives the new InterviewState together with the string id of the
 * interview it belongs to.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.InterviewState;

public interface ChangeStateInterviewPresenter extends GeneralPresenter{

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{
        void onReceiveData(InterviewState interviewState, String id);
    }
}
