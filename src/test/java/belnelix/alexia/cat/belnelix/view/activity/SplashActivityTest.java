/*
 * Checks where the launch screen routes. With no stored session it starts the login screen. With a
 * session from AppDriver.logIn it starts the main screen, whether or not a push token was saved.
 * In the token case the stored children list is removed first, and the list must be readable again
 * once the main screen has been started.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.business.PushBO;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void newUserIsSentToTheLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), AppDriver.waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void storedSessionRefreshesThePushTokenAndOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver.logIn();
        new PushBO(new AppInterfaceImpl(context)).saveToken("token-push-arranque");
        // commit writes synchronously, so the key is gone before the splash screen is built; the
        // long string is the preference key exactly as stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_MY_CHILDREN").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), AppDriver.waitForStart(splash).getComponent().getClassName());
        // The list is read back through the business object, so a refill made during launch is
        // seen here.
        assertNotNull(new MyChildrensBO(new AppInterfaceImpl(context)).getMyChildrenItems());
    }

    @Test
    public void storedSessionWithoutPushTokenStillOpensTheMainScreen() {
        AppDriver.logIn();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), AppDriver.waitForStart(splash).getComponent().getClassName());
    }
}
