/*
 * Covers the profile photo flow from the children tab. A picture is picked from the gallery,
 * cropped in EditImageActivity, uploaded and shown on the avatar. It is then deleted, and a fresh
 * login confirms that the child's row shows no photo. Native graphics mode is needed so bitmaps
 * hold real pixels that isRed can read. A second test shows that pressing OK on a crop screen
 * whose image failed to load leaves that screen open.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.TestGallery;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileActivityTest {

    /**
     * RGB of the test picture: red 0xC6 = 198, green 0x28 = 40, blue 0x28 = 40.
     */
    private static final int RED = 0xC62828;

    @Test
    public void uploadsTheCroppedPhotoAndRemovesIt() {
        MainActivity main = AppDriver.logIn();
        AppDriver.myChildren(main, 0);
        shadowOf(main).clickMenuItem(R.id.menu_children_edit);
        EditProfileActivity edit = AppDriver.open(AppDriver.waitForStart(main));
        View avatar = edit.findViewById(R.id.include_interview_resume_profile);
        avatar.performClick();
        AppDriver.choose("Galería");
        Intent pick = AppDriver.waitForStart(edit);
        // TestGallery.picture supplies the URI of a 400×300 image in RED, returned as the
        // gallery's answer to the pick request.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestGallery.picture(RED, 400, 300)));

        Intent toCrop = AppDriver.waitForStart(edit);
        EditImageActivity crop = AppDriver.open(toCrop);
        crop.findViewById(R.id.activity_edit_image_ok).performClick();
        assertTrue(crop.isFinishing());
        // The finished crop screen's result code is handed to the edit screen by hand, paired with
        // the same intent that started the crop.
        shadowOf(edit).receiveResult(toCrop, shadowOf(crop).getResultCode(), null);
        ImageView photo = avatar.findViewById(R.id.component_image_preview_iv);
        // The avatar turns red only after the cropped photo has been uploaded and shown, so this
        // wait covers the whole upload.
        AppDriver.waitUntil(() -> isRed(photo.getDrawable()));

        avatar.performClick();
        AppDriver.choose("Eliminar foto");
        // The progress dialog stays up while the delete runs, so its removal marks that the
        // request has finished.
        AppDriver.waitUntil(() -> edit.getFragmentManager().findFragmentByTag("progressDialog") == null);
        // Logging in again reloads the children list, so the row reflects what the server holds
        // after the delete.
        RecyclerView children = AppDriver.myChildren(AppDriver.logIn(), 0).findViewById(R.id.fragment_my_childrens_rv);
        assertEquals(View.GONE, AppDriver.row(children, 0).findViewById(R.id.component_image_preview_iv).getVisibility());
    }

    @Test
    public void okOnAnImageThatFailedToLoadKeepsTheCropScreen() {
        // Nothing is ever written to this file, so loading an image from this URI fails.
        Uri gone = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "borrada.png"));
        EditImageActivity crop = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("IMAGE_URI", gone));
        crop.findViewById(R.id.activity_edit_image_ok).performClick();
        assertFalse(crop.isFinishing());
    }

    /** The photo's centre is the picked red, give or take the JPEG upload's rounding. */
    private static boolean isRed(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Example: a centre pixel of 0xFFC02A26 gives red 0xC0 = 192, |192 − 198| = 6; green 42
        // against 40; blue 38 against 40. All three differences are under 12, so it counts as red,
        // and the shifts with & 0xFF drop the alpha byte.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(((pixel >> 16) & 0xFF) - ((RED >> 16) & 0xFF)) < 12
                && Math.abs(((pixel >> 8) & 0xFF) - ((RED >> 8) & 0xFF)) < 12
                && Math.abs((pixel & 0xFF) - (RED & 0xFF)) < 12;
    }
}
