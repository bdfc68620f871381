/*
 * Its nested interfaces do not extend GeneralPresenter's, so the view has no progress or
 * onErrorReceive callbacks and is told the result through justificationOK or justificationKO
 * instead.
 */
package belnelix.alexia.cat.belnelix.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

public interface JustificarPresenter extends GeneralPresenter {

    interface UserActionsListener {
        void loadData(String justification, String id);
    }

    interface ViewPresenter {
        void justificationOK();
        void justificationKO(int id, String error);

        @Nullable
        Context getContext();
    }

}
