/*
 * Starts the image picker, the camera and the storage permission request from an activity or a
 * fragment, and turns what comes back into bytes, paths and names. The launch methods only start a
 * request; the answer arrives later in the caller's onActivityResult or onRequestPermissionsResult
 * under the matching code. The reading helpers run on the calling thread.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.R;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picking pictures and files, and reading what was picked. Request codes: 99 for the picker, 100
 * for the storage permission, 101 for the camera.
 */
public class ShareUtils {

    private static final int PICK_IMAGE_REQUEST_CODE = 99;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 101;

    public static void launchImageSelector(Activity activity) {
        activity.startActivityForResult(getImageSelectorIntent(), PICK_IMAGE_REQUEST_CODE);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void launchImageSelector(Fragment fragment) {
        fragment.startActivityForResult(getImageSelectorIntent(), PICK_IMAGE_REQUEST_CODE);
    }

    private static Intent getImageSelectorIntent() {
        // With CATEGORY_OPENABLE only items that can be opened as a stream are offered, which is
        // what getByteArrayFromUri reads.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public static void launchCamera(Activity activity) {
        // No output URI is given, so the camera app returns only a small thumbnail bitmap in the
        // result's extras.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * The result comes back to the fragment's onRequestPermissionsResult.
     */
    public static void requestPermission(Fragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Tells why the storage permission is needed, with an action that asks for it again.
     */
    public static void showPermissionSnackbar(View anchor, View.OnClickListener retry) {
        Snackbar.make(anchor, R.string.storage_permission_needed, Snackbar.LENGTH_LONG)
                .setAction(R.string.storage_permission_grant, retry)
                .show();
    }

    /**
     * The bitmap as JPEG, or null when there is none or it cannot be compressed.
     */
    @Nullable
    public static byte[] getBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality and gives the largest array, and any
        // transparency is lost because JPEG stores none.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
            return null;
        }
        return outputStream.toByteArray();
    }

    /**
     * A file URI's path; for a content URI the file path the provider gives, or else its display
     * name. Null when neither is known.
     */
    @Nullable
    public static String getPath(Context context, Uri uri) {
        // A file URI already carries its path, so no provider query is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }

        // When the provider gives no DATA value, the fallback is a bare name such as "nota.pdf",
        // which getNameFromPath returns unchanged because it has no slash.
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        return path != null ? path : queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
    }

    @Nullable
    private static String queryColumn(Context context, Uri uri, String column) {
        // try-with-resources closes the cursor on every path, and query may return null, which is
        // checked below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the provider leaves out the requested column.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // A provider without the column refuses the query.
        }
        return null;
    }

    /**
     * The last segment of the path: "/sdcard/Download/nota.pdf" gives "nota.pdf".
     */
    public static String getNameFromPath(String path) {
        // With no slash lastIndexOf gives -1, so the substring starts at 0 and the whole string
        // comes back.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static byte[] getByteArrayFromUri(Context context, Uri uri) throws IOException {
        // openInputStream can return null, hence the explicit IOException, and the stream is
        // closed even when a read fails.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                throw new IOException("No se puede leer " + uri);
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1, so the whole content ends up in one
            // array in memory.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        }
    }
}
