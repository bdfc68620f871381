/*
 * Sets up the Android Application at process start. onCreate registers the instance for static
 * access, starts crash reporting, and schedules the signature alarm only if a stored flag says it
 * is not yet set. It then loads or creates a persisted Glide signature, and on devices below
 * Lollipop it updates the security provider. The signature string is shared through
 * AlexiaSharedData so image cache keys stay stable across launches until a new one is generated.
 */
package belnelix.alexia.cat.belnelix;

import belnelix.alexia.cat.belnelix.broadcastreceiver.SignatureAlarmReceiver;
import belnelix.alexia.cat.belnelix.enumerations.Language;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.signature.ObjectKey;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.squareup.leakcanary.RefWatcher;

import io.fabric.sdk.android.Fabric;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;

public class AlexiaApplication extends Application {

    private static final String TAG = "AlexiaApplication";

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static AlexiaApplication sInstance;
    private ObjectKey glideSignature;
    private Language mLanguage;
    private AtomicBoolean isRunningTest;
    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        // Casts the application context, so a context whose application is not AlexiaApplication
        // throws ClassCastException.
        AlexiaApplication application = (AlexiaApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        Fabric.with(this, new Crashlytics());
        AlexiaSharedData alexiaSharedData = new AlexiaSharedData();
        // The alarm is scheduled only when the boolean stored under this key is false.
        if (!alexiaSharedData.getBoolean(this,
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_ALARM_IS_SET")) {
            SignatureAlarmReceiver mAlarmReceiver = new SignatureAlarmReceiver();
            mAlarmReceiver.setAlarm(this);
        }
        String signature = alexiaSharedData.getString(this,
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.GLIDE_SIGNATURE");
        // Reusing the persisted value keeps Glide cache keys the same between launches; an empty
        // or missing value makes a new signature and stores it.
        if (!StringUtils.isEmpty(signature)) {
            glideSignature = new ObjectKey(signature);
        } else {
            generateGlideSignature();
        }

        // The provider update runs only below API 21 (Lollipop).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            sslInitialize();
        }
    }

    private void sslInitialize() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, e.getMessage());
        }
        try {
            // Asks Google Play services to install or update the security provider; both failure
            // types are only logged, and startup continues.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            Log.d(TAG, e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Uses the current time in milliseconds as the signature, so 1500000000000 ms becomes
     * "1500000000000". It is persisted and applied to the in-memory key, so Glide entries keyed
     * with the old signature stop matching.
     */
    public void generateGlideSignature() {
        String signature = Long.toString(System.currentTimeMillis());
        new AlexiaSharedData().putString(this,
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.GLIDE_SIGNATURE", signature);
        glideSignature = new ObjectKey(signature);
    }

    /**
     * Only persists a new signature. This running instance keeps its old glideSignature until a
     * later onCreate reads the stored value.
     */
    public static void generateGlideSignature(Context context){
        String signature = Long.toString(System.currentTimeMillis());
        new AlexiaSharedData().putString(context,
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.GLIDE_SIGNATURE", signature);
    }

    public ObjectKey getGlideSignature() {
        return this.glideSignature;
    }

    public static AlexiaApplication getInstance() {
        return sInstance;
    }

    public void setLanguage(Language mLanguage) {
        this.mLanguage = mLanguage;
    }

    public Language getLanguage() {
        return mLanguage;
    }

    /**
     * Checks for the Espresso class on the first call and caches the result. Later calls return
     * the cached value, and synchronized stops two threads from both doing the lookup.
     */
    public synchronized boolean isRunningTest() {
        if (isRunningTest == null) {
            boolean istest = true;
            try {
                Class.forName("android.support.test.espresso.Espresso");
            } catch(ClassNotFoundException e) {
                istest = false;
            }

            isRunningTest = new AtomicBoolean(istest);
        }

        return isRunningTest.get();
    }
}
