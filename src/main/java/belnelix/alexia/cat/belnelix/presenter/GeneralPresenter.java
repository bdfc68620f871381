package belnelix.alexia.cat.belnelix.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Esta interfaz será usada por los Presenters para comunicar los interactures con
 * los adaptadores de las activities.
 */
public interface GeneralPresenter {

    interface ViewPresenter {

        void showHideProgress(Boolean b);
        void onErrorReceive(int id, String error);
        @Nullable
        Context getContext();

    }

    interface UserActionsListener {

        void loadData();
    }
}
