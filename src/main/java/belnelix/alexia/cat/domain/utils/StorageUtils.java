/*
 * Saves, loads and deletes Bitmap files in an app-private directory named by the caller, which
 * ContextWrapper.getDir creates if needed. A file is found by its directory name and file name, so
 * all three methods must be given the same pair. I/O errors are printed and swallowed: saving
 * gives no failure signal, loading gives null, and deleting gives false.
 */
package belnelix.alexia.cat.domain.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class StorageUtils {

    private static final String TAG = "StorageUtils";

    public static String saveToInternalStorage(Context context, String directoryName, Bitmap bitmapImage, String fileName) {

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(directoryName, Context.MODE_PRIVATE);
        File mypath = new File(directory, fileName);

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Log.d(TAG, "Storing " + mypath.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress fails. fos is still null
            // when the stream could not be opened, which the check covers.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory path, not the file path, and does so even when writing failed. The
        // result therefore does not confirm that the file exists.
        return directory.getAbsolutePath();
    }

    @Nullable
    public static Bitmap loadImageFromStorage(Context context, String path, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(path, Context.MODE_PRIVATE);
        Bitmap b = null;
        try {
            File f = new File(directory.getPath(), fileName);
            // A missing file returns null without raising an exception.
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                // decodeStream returns null when the bytes do not form a decodable image.
                b = BitmapFactory.decodeStream(fis);
                fis.close();
                Log.d(TAG, "Loading " + f.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Returns true only when the file existed and File.delete succeeded. A missing file gives
     * false.
     */
    public static boolean removeToInternalStorage(Context context, String path, String fileName) {
        boolean result = false;
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(path, Context.MODE_PRIVATE);
        File file = new File(directory.getPath(), fileName);
        if (file.exists()) {
            Log.d(TAG, "Deleting " + file.toString());
            result = file.delete();
        }
        return result;
    }
}
