/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is stored locally
 * and then sent to the server. An incoming message that carries a notification payload is shown
 * only while a user token is stored. Each helper builds its own business objects over a new
 * AppInterfaceImpl on the application context, so the helpers share state only through what those
 * objects keep. onNewToken must save the token before updating, because updateToken reads the push
 * token back from PushBO rather than taking it as a parameter.
 */
package belnelix.alexia.cat.belnelix.services;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.utils.ConstantsAlexiaView;
import belnelix.alexia.cat.belnelix.utils.PushUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Class.toString gives "class " followed by the fully qualified name, and that string becomes
     * the log tag.
     */
    private static final String TAG = AppFirebaseMessagingService.class.toString();

    @Override
    public void onNewToken(String token) {
        // The token is saved first, so that the updateToken call below reads this new value from
        // PushBO.
        super.onNewToken(token);

        // saving new instance ID
        saveToken(token);

        Log.d(TAG, "Token refreshed");

        // updating url with new token
        updateToken();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // data-only messages carry no notification payload
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null)
            sendNotification(notification.getTitle(), notification.getBody());
    }

    private void sendNotification(String title, String body) {
        try {
            UserBO userBo = new UserBO(new AppInterfaceImpl(getApplicationContext()));
            // An empty or missing user token suppresses the notification. Any exception from the
            // lookup or from displaying it is printed and dropped, so a failure never reaches the
            // messaging service.
            if (!StringUtils.isEmpty(userBo.getToken()))
                PushUtils.sendNotification(this, title, body);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // save instance id new token
    private void saveToken(String token) {
        PushBO pushBo = new PushBO(new AppInterfaceImpl(getApplicationContext()));
        pushBo.saveToken(token);
    }

    // updating token in server
    private void updateToken() {
        PushBO pushBo = new PushBO(new AppInterfaceImpl(getApplicationContext()));
        DynamicUrlBO dynamicUrlBo = new DynamicUrlBO(new AppInterfaceImpl(getApplicationContext()));
        UserBO userBo = new UserBO(new AppInterfaceImpl(getApplicationContext()));

        // Both tokens are read back from storage. The push token is the one saveToken has just
        // written when this runs from onNewToken.
        String userToken = userBo.getToken();
        String pushToken = pushBo.getToken();

        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBo.getDynamicUrlEntity();

        // checks are needed since this method is called even if user isn't logged yet
        if (dynamicUrlBo.getDynamicUrlEntity() != null) {
            // The server URL, a user token and a push token must all be present. If any is
            // missing, nothing is sent and nothing is logged.
            if (!StringUtils.isEmpty(userToken)) {
                if (!StringUtils.isEmpty(pushToken)) {
                    pushBo.updateToken(getUpdateUrl(dynamicUrlEntity, userToken, pushToken));

                    Log.d(TAG, "Token updated");
                }
            }
        }
    }

    // create urls needed to execute the operation
    private String getUpdateUrl (DynamicUrlDomain dynamicUrlEntity, String userToken, String pushToken) {
        Uri.Builder builder = new Uri.Builder();

        Uri uri = builder
                .scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(getApplicationContext().getString(R.string.url_path))
                .appendPath(getApplicationContext().getString(R.string.url_function_set_push))
                .appendQueryParameter(ConstantsAlexiaView.URL_FIELD_TOKEN, userToken)
                .appendQueryParameter(ConstantsAlexiaView.URL_FIELD_PUSH_TOKEN_LOGOUT, pushToken)
                .appendQueryParameter(ConstantsAlexiaView.URL_FIELD_SO, ConstantsAlexiaView.URL_FIELD_SO_VALUE)
                .build();

        return uri.toString();
    }
}
