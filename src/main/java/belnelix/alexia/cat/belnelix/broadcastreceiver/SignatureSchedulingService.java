/*
 * Handles each queued intent on the IntentService worker thread by regenerating the Glide
 * signature. It goes through the live AlexiaApplication instance when getInstance returns one, and
 * otherwise through the static overload with this service as the context.
 */
package belnelix.alexia.cat.belnelix.broadcastreceiver;

import belnelix.alexia.cat.belnelix.AlexiaApplication;

import android.app.IntentService;
import android.content.Intent;

public class SignatureSchedulingService extends IntentService {

    private static final String SERVICE_NAME = "SignatureSchedulingService";

    public SignatureSchedulingService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (AlexiaApplication.getInstance() != null) {
            AlexiaApplication.getInstance().generateGlideSignature();
        } else {
            AlexiaApplication.generateGlideSignature(this);
        }
    }
}
