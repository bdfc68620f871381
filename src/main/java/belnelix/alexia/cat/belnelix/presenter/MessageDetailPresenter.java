/*
 * Presenter contract for a single message: loadData takes the message id, and the view receives
 * the loaded MessageDetail.
 */
package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.MessageDetail;

import java.text.ParseException;

public interface MessageDetailPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{
        /**
         * Declares ParseException, so the code that delivers the detail must catch or pass on a
         * parse failure raised inside the view.
         */
        void onDataReceived(MessageDetail messageDetail) throws ParseException;
    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{
        void loadData(String messageId);
    }
}
