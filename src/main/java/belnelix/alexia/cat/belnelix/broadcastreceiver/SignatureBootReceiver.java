/*
 * Listens for the boot broadcast and arms the weekly signature alarm again through
 * SignatureAlarmReceiver.setAlarm, because an alarm set before the restart is gone.
 */
package belnelix.alexia.cat.belnelix.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot: this arms the weekly signature alarm again once the device has
 * started. SignatureAlarmReceiver enables it when it first sets the alarm.
 */
public class SignatureBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new SignatureAlarmReceiver().setAlarm(context);
        }
    }
}
