/*
 * Checks the login screen under Robolectric. A full login made by AppDriver.logIn lands on the
 * wall tab, each empty field is reported before any request, a rejected password keeps the user on
 * the screen, and a long press on the title copies the stored push token. Fields are filled
 * through type(), and outcomes are read from the latest toast, the clipboard and the next started
 * activity.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logInThroughTheCentreListOpensTheWall() {
        // The login made through AppDriver lands on the first pager page, titled as the wall tab,
        // with the institution name stored for the user.
        MainActivity main = AppDriver.logIn();

        assertEquals(0, main.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertEquals(main.getString(R.string.tab_wall), main.getToolbar().getTitle().toString());
        assertEquals("Escola Sant Jordi (Infantil y Primaria)",
                new UserBO(new AppInterfaceImpl(main)).getUser().getNameInstitution());
    }

    @Test
    public void emptyFieldsGetTheirMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Validation runs in field order: username, password, centre code. Each click reports only
        // the first empty field, so the fields are filled one at a time to reach each message.
        login.findViewById(R.id.activity_login_button).performClick();
        assertEquals(login.getString(R.string.login_message_error_username), ShadowToast.getTextOfLatestToast());

        type(login, R.id.activity_login_username, AppDriver.USER);
        login.findViewById(R.id.activity_login_button).performClick();
        assertEquals(login.getString(R.string.login_message_error_pwd), ShadowToast.getTextOfLatestToast());

        type(login, R.id.activity_login_password, AppDriver.PASSWORD);
        login.findViewById(R.id.activity_login_button).performClick();
        assertEquals(login.getString(R.string.login_message_error_code_school), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_code, AppDriver.INSTITUTION);
        type(login, R.id.activity_login_username, AppDriver.USER);
        type(login, R.id.activity_login_password, "Incorrecta1");

        // The server's reply arrives asynchronously, so the toast is polled. Afterwards the
        // progress bar must be hidden again and no activity may have been started.
        login.findViewById(R.id.activity_login_button).performClick();

        AppDriver.waitUntil(() -> "Usuario o contraseña incorrectos.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.activity_login_progress_bar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void longPressOnTheTitleCopiesThePushToken() {
        Context context = RuntimeEnvironment.getApplication();
        // The token is saved before the activity is built, so the screen finds it when the long
        // press happens.
        new PushBO(new AppInterfaceImpl(context)).saveToken("token-push-soporte");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.activity_login_title).performLongClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold the token exactly as it was saved.
        assertEquals("token-push-soporte", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(login.getString(R.string.login_push_token_copied), ShadowToast.getTextOfLatestToast());
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    private static void type(LoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }
}
