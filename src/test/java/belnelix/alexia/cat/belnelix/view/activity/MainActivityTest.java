/*
 * Covers leaving the main screen and the support mail. Logging out from the menu or with back goes
 * through a confirmation dialog, after which the login screen is started and the stored session
 * ends. The first test then proves that the server no longer accepts the old session token by
 * repeatedly making a push-token update call with it. The support test checks that the mail intent
 * carries the account details and the push token saved just before.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void logOutFromTheMenuEndsTheSession() {
        MainActivity main = AppDriver.logIn();
        // The token is read before logout because logout clears the stored session, and the token
        // is needed afterwards to probe the server.
        String token = new UserBO(new AppInterfaceImpl(main)).getToken();

        shadowOf(main).clickMenuItem(R.id.menu_main_disconnect);
        confirm();

        assertEquals(LoginActivity.class.getName(), AppDriver.waitForStart(main).getComponent().getClassName());
        assertFalse(new UserBO(new AppInterfaceImpl(main)).userIsLogged());
        // Polled, so the server side may end the session later than the local side; errorCodeWith
        // makes a fresh call on every poll.
        AppDriver.waitUntil(() -> errorCodeWith(token) == 3);
    }

    @Test
    public void backAsksBeforeLoggingOut() {
        MainActivity main = AppDriver.logIn();

        // Back does not leave directly: it opens the same confirmation dialog, and only accepting
        // it starts the login screen.
        main.onBackPressed();
        confirm();

        assertEquals(LoginActivity.class.getName(), AppDriver.waitForStart(main).getComponent().getClassName());
    }

    @Test
    public void supportMailCarriesTheAccountData() {
        MainActivity main = AppDriver.logIn();
        new PushBO(new AppInterfaceImpl(main)).saveToken("token-push-correo");

        shadowOf(main).clickMenuItem(R.id.menu_main_support);

        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        // EXTRA_EMAIL must be a String array, hence the array comparison against the single
        // configured address.
        assertArrayEquals(new String[]{main.getString(R.string.email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Usuario: familia.garcia\n"));
        assertTrue(body, body.contains("Centro: Escola Sant Jordi (Infantil y Primaria) \n"));
        assertTrue(body, body.contains("Código del centro: ESCUELA1\n"));
        // The token must be the last thing in the body, on the line after its label; any text
        // after it would make endsWith fail.
        assertTrue(body, body.endsWith("Token push: \ntoken-push-correo"));
    }

    /** Accepts the confirmation dialog once it shows. */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle runs the work the button click queued, so the caller sees its effects,
        // such as a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's error code for a call made with the given session token. */
    private static int errorCodeWith(String token) {
        // Rebuilds a set-push call URL from the stored server scheme and host and the app's path
        // resources, with the old session token and a fixed push token as query parameters.
        Context context = RuntimeEnvironment.getApplication();
        DynamicUrlDomain server = new DynamicUrlBO(new AppInterfaceImpl(context)).getDynamicUrlEntity();
        // encodedAuthority takes the stored host string as it is, without escaping it.
        String call = new Uri.Builder().scheme(server.getScheme()).encodedAuthority(server.getUrl())
                .appendPath(context.getString(R.string.url_path))
                .appendPath(context.getString(R.string.url_function_set_push))
                .appendQueryParameter("token", token)
                .appendQueryParameter("tokenPUSH", "token-push-comprobacion").build().toString();
        // updateToken returns the reply to the call, and its error code is the value the polling
        // test compares.
        return new PushBO(new AppInterfaceImpl(context)).updateToken(call).getErrorCode();
    }
}
