/*
 * Validates the login fields before they are used. dataIsCorrect checks the user name first and
 * then the password, and stops at the first one that is null or empty. It shows a long toast with
 * the matching string resource and returns false, and returns true only when both fields have
 * text.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;

import android.widget.Toast;

/**
 * Se encarga de realizar las diferentes comprobaciones sobre los datos introducidos por el usuario en el login.
 */
public class LoginCheckActivity extends GeneralActivity {

    /**
     * Error codes passed to showToast, where each code selects exactly one message resource.
     */
    private static final int CODE_ERROR_NULL_USERNAME = 0;
    private static final int CODE_ERROR_NULL_PASSWORD = 1;
    private static final int CODE_ERROR_NULL_CODE_SCHOOL = 2;

    /**
     * Because the user name is checked first, ("", "") shows only the user name toast and returns
     * false.
     */
    public boolean dataIsCorrect(String userName, String password) {
        if (checkIsNullString(userName)) {
            showToast(CODE_ERROR_NULL_USERNAME);
            return false;
        }

        if (checkIsNullString(password)) {
            showToast(CODE_ERROR_NULL_PASSWORD);
            return false;
        }

        return true;
    }


    private boolean checkIsNullString(String text) {
        // Only null and the exact empty string fail, so a value of only spaces such as "  "
        // passes.
        return (text == null || text.contentEquals(""));
    }

    private void showToast(int errorCode) {

        if (errorCode == CODE_ERROR_NULL_USERNAME) {
            Toast.makeText(this, getResources().getString(R.string.login_message_error_username), Toast.LENGTH_LONG).show();
        }

        if (errorCode == CODE_ERROR_NULL_PASSWORD) {
            Toast.makeText(this, getResources().getString(R.string.login_message_error_pwd), Toast.LENGTH_LONG).show();
        }

        if (errorCode == CODE_ERROR_NULL_CODE_SCHOOL) {
            Toast.makeText(this, getResources().getString(R.string.login_message_error_code_school), Toast.LENGTH_LONG).show();
        }
    }
}
