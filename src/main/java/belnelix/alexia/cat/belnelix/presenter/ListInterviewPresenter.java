/*
 * Presenter contract for a paged interview list; the view gets each InterviewItem batch with a
 * theresEndPagination flag, so it can tell whether further loads are worth requesting.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.InterviewItem;

public interface ListInterviewPresenter extends GeneralPresenter{

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onDataReceived(InterviewItem interviews, boolean theresEndPagination);
    }

    /**
     * Both loads take the child's guidAlumno, alongside the inherited no-argument loadData.
     */
    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void loadEndlessData(String guidAlumno);

        void loadData(String guidAlumno);
    }
}
