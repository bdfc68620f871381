package belnelix.alexia.cat.belnelix.presenter;

import android.content.Context;

import java.util.ArrayList;

public interface SendPresenter extends GeneralPresenter {

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void sentOk();
        @Override
        Context getContext();
    }

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        /**
         * Recipients are passed as their ids and the attachment as raw bytes held in memory.
         */
        void loadData(String subject, String messageBody, ArrayList<String> recipientsList, byte[] file, String fileName);
    }
}
