/*
 * Calls AppFirebaseMessagingService directly, outside Firebase, to check its two entry points
 * against the session that AppDriver.logIn() sets up. A new token must become readable through
 * PushBO. An incoming push must post a notification only once a user is logged in. Notifications
 * are counted through the Robolectric shadow of NotificationManager, which keeps adding them up
 * across calls within one test.
 */
package belnelix.alexia.cat.belnelix.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.domain.business.PushBO;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewTokenIsStoredAndRegisteredWhileLoggedIn() {
        AppDriver.logIn();
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();

        // The registration with the stand-in runs on this thread; the stand-in keeps the token on
        // the session (it offers no call to read it back).
        service.onNewToken("token-push-nuevo");

        // PushBO, built over a fresh AppInterfaceImpl, reads the token back from the shared
        // session state rather than from the service object.
        assertEquals("token-push-nuevo", new PushBO(new AppInterfaceImpl(context)).getToken());
    }

    @Test
    public void aNotificationIsPostedOnlyWhileLoggedIn() {
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // No one has logged in yet in this test, so this message must post nothing; that zero is
        // the baseline for the count of one below.
        service.onMessageReceived(message("Nuevo comunicado", "Reunión de familias el jueves"));
        assertEquals(0, shadowOf(notifications).size());

        AppDriver.logIn();
        service.onMessageReceived(message("Nuevo comunicado", "Reunión de familias el jueves"));

        // Exactly one, which also shows the message sent before login left no notification behind.
        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // Title and body are read back from the notification extras, showing that the payload
        // strings reach the posted notification unchanged.
        assertEquals("Nuevo comunicado", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Reunión de familias el jueves", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    /** A push with a notification payload, as Firebase hands it to the service. */
    private static RemoteMessage message(String title, String body) {
        // RemoteMessage reads its notification part from the keys under the gcm.n. prefix; the
        // title and body set here are what the service receives as the notification.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", title);
        payload.putString("gcm.n.body", body);
        return new RemoteMessage(payload);
    }
}
