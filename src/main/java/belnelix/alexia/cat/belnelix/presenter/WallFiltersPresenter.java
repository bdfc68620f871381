/*
 * Presenter contract whose view receives the available wall filters as a single
 * WallFilterItemList.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.WallFilterItemList;

public interface WallFiltersPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void onReceiveData(WallFilterItemList wallFilterItems);

    }

}
