package belnelix.alexia.cat.belnelix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stands in for the device's gallery in tests: serves one-colour PNG pictures as content:// URIs,
 * giving their file path in MediaStore's DATA column as the gallery does.
 */
public class TestGallery extends ContentProvider {

    private static final String AUTHORITY = "belnelix.test.gallery";

    /** A picture of one colour (0xRRGGBB), as the gallery hands it back to a picker. */
    public static Uri picture(int rgb, int width, int height) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto-" + rgb + ".png");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(TestGallery.class, AUTHORITY);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + file.getName());
        // Served as a stream: a ParcelFileDescriptor fails to close under Robolectric on Java 17.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    private File file(Uri uri) {
        return new File(getContext().getCacheDir(), uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (MediaStore.MediaColumns.DATA.equals(projection[i])) {
                row[i] = file(uri).getAbsolutePath();
            } else if (MediaStore.MediaColumns.ORIENTATION.equals(projection[i])) {
                row[i] = 0;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
