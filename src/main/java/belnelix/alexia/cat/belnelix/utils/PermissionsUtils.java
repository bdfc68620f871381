/*
 * Reports whether the storage read and write permissions count as granted on the running Android
 * version, and asks for the write one. The version checks return before any runtime check, so
 * callers can ask on every Android version without branching themselves.
 */
package belnelix.alexia.cat.belnelix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permissions. Before Android 6 they are granted at install time. From Android 13 the
 * read permission grants nothing to this app and picking a file needs none, and from Android 10
 * the public Download folder is written without the write permission, so both count as granted
 * there.
 */
public class PermissionsUtils {

    /**
     * Differs from ShareUtils' codes 99 to 101, so onRequestPermissionsResult can tell this
     * request from theirs.
     */
    private static final int WRITE_PERMISSION_REQUEST_CODE = 102;

    public static boolean isStoragePermissionGranted(Activity activity) {
        // Only API 23 to 32 reach the runtime check below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True while the read permission still has to be requested.
     */
    public static boolean checkStoragePermissions(Activity activity) {
        return !isStoragePermissionGranted(activity);
    }

    /**
     * True when the write permission is granted.
     */
    public static boolean checkWritePermissions(Activity activity) {
        // Only API 23 to 28 reach the runtime check, so from API 29 this is true whatever the user
        // chose.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestWritePermission(Activity activity) {
        // The answer arrives later in the activity's onRequestPermissionsResult with code 102,
        // where checkWritePermissions can be asked again.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
    }
}
