package belnelix.alexia.cat.belnelix.presenter;

import belnelix.alexia.cat.belnelix.entity.Center;
import belnelix.alexia.cat.belnelix.entity.User;

import java.util.ArrayList;

public interface LoginPresenter extends GeneralPresenter{

    interface UserActionsListener extends GeneralPresenter.UserActionsListener{

        /**
         * Takes the id of the chosen center. The view supplies the username, password and
         * institution id through its getters.
         */
        void login(int centerId);
        void getUser();
        void copyPushTokenToClipboard();
    }

    interface ViewPresenter extends GeneralPresenter.ViewPresenter{

        void setUser(User user);
        void loginIsOk();
        void goToCentersListScreen(ArrayList<Center> centersList);
        String getUsername();
        String getPassword();
        String getIdInstitution();
    }
}
