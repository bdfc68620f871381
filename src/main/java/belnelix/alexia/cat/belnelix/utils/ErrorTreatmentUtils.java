/*
 * Routes the server's replies. The presenter overloads send a success to the ok callback, or an
 * error code and a message to the view. getErrorMessage picks that message from several sources in
 * a fixed order. The activity overload shows a message as a toast and logs the user out on an
 * invalid session.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.ErrorsListSingleton;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;
import belnelix.alexia.cat.domain.entity.GeneralDomain;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Common handling of the server's replies. Error code 0 is success; 3 is an invalid session; -1
 * stands for no reply and -2 for a failure on the device.
 */
public class ErrorTreatmentUtils {

    private static final int OK = 0;
    private static final int NO_RESPONSE = -1;
    /**
     * NO_RESPONSE is the code reported when the reply itself is null.
     */
    private static final int INVALID_SESSION = 3;

    /**
     * A reply with error code 0 goes to ok; anything else, a null reply included, goes to the
     * view's onErrorReceive with its code and a message (unknown_error when nothing better is
     * known).
     */
    public static void generalErrorTreatment(@Nullable GeneralDomain response,
                                             GeneralPresenter.ViewPresenter view,
                                             ResponseOkInterface ok) {
        generalErrorTreatment(response, view, ok, R.string.unknown_error);
    }

    /**
     * As above, with defaultMessage as the message when neither the reply nor the server's error
     * list describes the error. Nothing is reported once the view has no context (it is gone).
     */
    public static void generalErrorTreatment(@Nullable GeneralDomain response,
                                             GeneralPresenter.ViewPresenter view,
                                             ResponseOkInterface ok,
                                             @StringRes int defaultMessage) {
        // Success is checked before the context, so ok still runs when the view has already lost
        // its context.
        if (response != null && response.getErrorCode() == OK) {
            ok.okResponse();
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // Example: a null reply gives code -1 and, with no description anywhere, the
        // defaultMessage string; a reply with code 3 and an empty description gives the error
        // list's text for 3, or else token_error.
        int errorCode = response != null ? response.getErrorCode() : NO_RESPONSE;
        view.onErrorReceive(errorCode, getErrorMessage(context, response, errorCode, defaultMessage));
    }

    /**
     * Shows the message. An invalid session (3) also logs the user out, back to the login screen.
     * Nothing is done without an activity or once it is finishing.
     */
    public static void generalErrorTreatment(GeneralActivity activity, int errorCode, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The toast is shown for every error code, the invalid session included, before
        // logoutApplication runs.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

        if (errorCode == INVALID_SESSION) {
            activity.logoutApplication();
        }
    }

    /**
     * The reply's own description first, then the server's list of error descriptions, then
     * token_error for an invalid session, then defaultMessage.
     */
    private static String getErrorMessage(Context context, @Nullable GeneralDomain response,
                                          int errorCode, @StringRes int defaultMessage) {
        // A description that StringUtils.isEmpty rejects falls through to the next source.
        if (response != null && !StringUtils.isEmpty(response.getDescripcion())) {
            return response.getDescripcion();
        }

        ErrorsListSingleton errorsList = ErrorsListSingleton.getInstance();
        // The null check covers an error list that does not exist yet; a list with no text for
        // this code also falls through.
        if (errorsList != null && !StringUtils.isEmpty(errorsList.getErrorDescription(errorCode))) {
            return errorsList.getErrorDescription(errorCode);
        }

        // token_error is chosen for code 3 only when neither the reply nor the error list had a
        // description.
        if (errorCode == INVALID_SESSION) {
            return context.getString(R.string.token_error);
        }

        return context.getString(defaultMessage);
    }
}
