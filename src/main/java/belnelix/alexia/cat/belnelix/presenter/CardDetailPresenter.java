/*
 * Presenter contract for a card detail screen, adding one callback that hands the loaded
 * CardDetail to the view.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.CardDetail;

public interface CardDetailPresenter extends GeneralPresenter{

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{
        void onReceiveData(CardDetail cardDetail);
    }
}
