package belnelix.alexia.cat.belnelix.broadcastreceiver;

import belnelix.alexia.cat.belnelix.broadcastreceiver.jobservice.SignatureJobIntentService;
import belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Calendar;

/**
 * Schedules a weekly broadcast to itself and hands each one to the signature job.
 */
public class SignatureAlarmReceiver extends BroadcastReceiver {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    /**
     * The work is passed to a job service so that onReceive returns quickly.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        /* generate the signature for glide */
        SignatureJobIntentService.Companion.executeWork(context, intent);
    }

    /**
     * Starts the alarm now and repeats it every 604800000 ms (7 × 24 × 60 × 60 × 1000, one week).
     * Delivery is inexact, so the system may shift it. Also enables the boot receiver and stores
     * the alarm-set flag.
     */
    public void setAlarm(Context context)
    {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SignatureAlarmReceiver.class);
        // Request code 0 and the same flags give an equal PendingIntent on every call, so a repeat
        // call replaces the alarm instead of adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Start the alarm now
        Calendar calendar = Calendar.getInstance();

        // AlarmManager has no weekly interval constant, so the week is given in milliseconds
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                604800000L, alarmIntent);

        // Enable {@code SignatureBootReceiver} to automatically restart the alarm when the
        // device is rebooted.
        ComponentName receiver = new ComponentName(context, SignatureBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // The flag is stored under this full literal key, and readers must use the same string.
        AlexiaSharedData alexiaSharedData = new AlexiaSharedData();
        alexiaSharedData.setBoolean(context,
                "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_ALARM_IS_SET", true);

    }

    public void cancelAlarm(Context context)
    {
        // If the alarm has been set, cancel it.
        if (alarmMgr!= null)
        {
            // alarmMgr is set only by setAlarm on this same instance. A fresh instance skips the
            // cancel and only disables the boot receiver.
            alarmMgr.cancel(alarmIntent);
        }

        // Disable {@code SignatureBootReceiver} so that it doesn't automatically restart the
        // alarm when the device is rebooted.
        ComponentName receiver = new ComponentName(context, SignatureBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
