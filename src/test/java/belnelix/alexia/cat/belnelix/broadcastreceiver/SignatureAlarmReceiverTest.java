/*
 * Checks the weekly signature alarm from start to finish under Robolectric. Starting the
 * application must already have scheduled a repeating alarm aimed at SignatureAlarmReceiver and
 * enabled SignatureBootReceiver. Firing that alarm must enqueue work for SignatureJobIntentService
 * that changes both the stored signature and the application's key. A boot broadcast must schedule
 * the alarm again. Every test reads the one ShadowAlarmManager taken from the application, so the
 * tests rely on the alarm set while the application was created rather than arming one themselves.
 */
package belnelix.alexia.cat.belnelix.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;
import java.time.Duration;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.broadcastreceiver.jobservice.SignatureJobIntentService;

@RunWith(RobolectricTestRunner.class)
public class SignatureAlarmReceiverTest {

    /**
     * Preference key under which the signature is stored; its value is read before the alarm fires
     * and again after the work has run.
     */
    private static final String SIGNATURE =
            "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.GLIDE_SIGNATURE";
    /**
     * 7 days × 86,400,000 ms per day = 604,800,000 ms, the repeat interval the alarm must carry.
     */
    private static final long WEEK = 604800000L;

    private final AlexiaApplication app = (AlexiaApplication) RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void firstStartSetsTheWeeklyAlarmAndEnablesTheBootReceiver() {
        // peek leaves the alarm queued, and nothing in this test schedules one, so the alarm can
        // only come from the application's start.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();

        assertEquals(WEEK, alarm.getIntervalMs());
        assertEquals(SignatureAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, SignatureBootReceiver.class)));
    }

    @Test
    public void theAlarmRegeneratesTheGlideSignature() throws Exception {
        String before = PreferenceManager.getDefaultSharedPreferences(app).getString(SIGNATURE, null);
        Object keyBefore = app.getGlideSignature();
        // Moves the clock a full interval forward before the alarm fires, so the firing comes at
        // least one week after the values above were read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WEEK));

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper delivers the fired alarm's broadcast, so the receiver has run
        // before the pending job is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        JobInfo job = shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1001);
        assertNotNull(job);
        assertEquals(SignatureJobIntentService.class.getName(), job.getService().getClassName());
        // The job is only pending and never runs by itself, so the two inequality checks after
        // this depend on running it by hand here.
        runWork(new Intent(app, SignatureAlarmReceiver.class));
        assertNotEquals(before, PreferenceManager.getDefaultSharedPreferences(app).getString(SIGNATURE, null));
        assertNotEquals(keyBefore, app.getGlideSignature());
    }

    @Test
    public void bootCompletedArmsTheAlarmAgain() {
        // get removes the alarm scheduled at start, so the null check proves the queue is empty
        // and any alarm seen afterward came from the boot broadcast.
        alarms.getNextScheduledAlarm();
        assertNull(alarms.peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WEEK, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    /**
     * What the job scheduler does with the enqueued work (it does not run jobs under Robolectric):
     * the service handles it on its worker.
     */
    private static void runWork(Intent work) throws Exception {
        // create() runs the service's onCreate before any work is handed to it.
        SignatureJobIntentService service = Robolectric.buildService(SignatureJobIntentService.class).create().get();
        // onHandleWork is not public, so it is fetched by reflection and made accessible; renaming
        // that method makes this throw NoSuchMethodException.
        Method onHandleWork = SignatureJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }
}
