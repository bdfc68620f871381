/*
 * Turns one push message into one local notification, first making sure its channel exists on
 * Android 8 and later, then linking a tap to the app's launch activity.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Local notifications for the push messages.
 */
public class PushUtils {

    private static final String CHANNEL_ID = "alexia_push";

    /**
     * Posts the message on the app's notification channel (created here on Android 8 and later).
     * Tapping it opens the app. Each message gets its own notification.
     */
    public static void sendNotification(Context context, String title, String body) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists keeps the importance and settings the
            // user gave it, so doing this on every message changes nothing for the user; on
            // Android 8 and later it must precede notify.
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true);

        // Null when the package has no launcher activity, and the notification is then posted with
        // no tap action.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // Request code 0 with the same launch intent makes every notification share one
            // PendingIntent, and FLAG_IMMUTABLE is required from Android 12.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE));
        }

        // The id is the millisecond clock cut to its low 32 bits, so messages posted at different
        // times do not replace one another.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
