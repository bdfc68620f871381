/*
 * Keeps the current UserDomain in local storage through AlexiaSharedData. saveUser turns the
 * object into a string and stores it under one fixed key, getUser reads that string back and
 * rebuilds the object, and removeUserToken chains the two to clear the token in place. Failures in
 * either direction are only logged, so callers see a silent no-op or a null user.
 */
package belnelix.alexia.cat.domain.repository;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.UserDomain;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;

import android.util.Log;

import java.io.IOException;

public class UserRepository {

    private static final String TAG_USER = "SaveUser";
    /**
     * Supplies the Context that every read and write needs.
     */
    private AppInterface appInterface;

    public UserRepository(AppInterface appInterface) {
        this.appInterface = appInterface;
    }

    public void saveUser(UserDomain user) {
        // A null user is ignored, and any user already stored stays as it is.
        if (user != null) {
            AlexiaSharedData alexiaSharedData = new AlexiaSharedData();
            String userToString;
            try {
                userToString = alexiaSharedData.objectToString(user);
                // This key string must match the one in getUser, or the saved user cannot be read
                // back.
                alexiaSharedData.setSensibleData(appInterface.getContext(),
                        "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_USER", userToString);
            } catch (IOException e) {
                Log.d(TAG_USER, e.toString());
            } catch (Exception e) {
                Log.d(TAG_USER, e.toString());
            }
        }
    }

    public UserDomain getUser() {
        UserDomain user = null;
        AlexiaSharedData alexiaSharedData = new AlexiaSharedData();
        String userString = null;
        try {
            userString = alexiaSharedData.getSensibleData(appInterface.getContext(),
                    "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_USER");
            // A stored object of another type raises ClassCastException, which the generic handler
            // catches, so the method returns null.
            user = (UserDomain) alexiaSharedData.stringToObject(userString);
        } catch (IOException e) {
            Log.d(TAG_USER, e.toString());
        } catch (Exception e) {
            Log.d(TAG_USER, e.toString());
        }
        return user;
    }

    /**
     * Loads the user, sets the token to null and saves the user again. When no user is stored, or
     * loading fails, nothing is written.
     */
    public void removeUserToken() {
        UserDomain user = getUser();
        if (user == null)
            return;
        user.setToken(null);
        saveUser(user);
    }

}
