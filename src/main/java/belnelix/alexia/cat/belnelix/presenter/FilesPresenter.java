/*
 * Presenter contract for a file list: the view receives a FileItemList, and setDownload takes a
 * string object in addition to the inherited loadData.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.FileItemList;

public interface FilesPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(FileItemList fileItemList);

    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        void setDownload(String object);

    }

}
