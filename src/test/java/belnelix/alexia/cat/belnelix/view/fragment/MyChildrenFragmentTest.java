/*
 * Exercises the My Children tab. One test checks the chosen child's name, group and information
 * rows, with the edit item offered for only one child. Others cover a header photo from the
 * gallery or the camera, kept on a new main screen and removable, and a camera result that arrives
 * after the main screen was recreated. The last checks that the schedule button opens a PDF or
 * shows a dialog. TestGallery makes the pictures, the camera is an activity registered with the
 * shadow package manager, and the helpers below read the header's state to decide whether a photo
 * is shown.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.TestGallery;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyChildrenFragmentTest {

    /**
     * Passed only to TestGallery.picture along with a width and height; the gallery and camera
     * tests use different ones.
     */
    private static final int GREEN = 0x2E7D32;
    private static final int ORANGE = 0xEF6C00;

    @Test
    public void showsTheChosenChildsNameGroupAndProfile() {
        MainActivity main = AppDriver.logIn();
        // Index 0 picks the first child and returns the tab's view, which is reused after
        // switching children.
        View tab = AppDriver.myChildren(main, 0);
        assertEquals("Marta García Puig", text(tab, R.id.fragment_my_childrens_name));
        assertEquals("3º Primaria A", text(tab, R.id.fragment_my_childrens_grupo));
        assertEquals("Laura Soler", information(tab, "Tutora"));
        assertTrue(editOffered(main));

        // The return value is ignored because the same tab view must update in place for the
        // second child.
        AppDriver.myChildren(main, 1);
        assertEquals("Pau García Puig", text(tab, R.id.fragment_my_childrens_name));
        assertEquals("2º ESO B", text(tab, R.id.fragment_my_childrens_grupo));
        assertEquals("Francés", information(tab, "Optativa"));
        // Pau has exactly three information rows.
        assertEquals(3, ((ViewGroup) tab.findViewById(R.id.fragment_my_childrens_information_ll)).getChildCount());
        assertFalse(editOffered(main));
    }

    @Test
    public void headerPhotoFromTheGalleryStaysOnTheDeviceUntilRemoved() {
        View tab = AppDriver.myChildren(AppDriver.logIn(), 0);
        ImageView header = tab.findViewById(R.id.fragment_my_childrens_iv);
        header.performClick();
        // The header tap offers a choice, and "Galería" must lead to an ACTION_GET_CONTENT picker.
        AppDriver.choose("Galería");
        MainActivity main = (MainActivity) tab.getContext();
        Intent pick = AppDriver.waitForStart(main);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker result carries the Uri of a 300 by 200 picture. The header fills in later, so
        // waitForHeader runs before the check.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestGallery.picture(GREEN, 300, 200)));
        waitForHeader(tab);
        assertTrue(showsPhoto(tab));

        // A second main screen built from scratch must show the photo again, so the photo has to
        // be read from storage.
        View again = AppDriver.myChildren(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        assertTrue(showsPhoto(again));

        // Once a photo is set, the camera icon opens the options that include "Eliminar foto".
        again.findViewById(R.id.frgment_my_childrens_camera).performClick();
        AppDriver.choose("Eliminar foto");
        assertFalse(showsPhoto(again));
        // After removal the header is clickable again.
        assertTrue(again.findViewById(R.id.fragment_my_childrens_iv).isClickable());
    }

    @Test
    public void headerPhotoFromTheCamera() throws Exception {
        // The capture activity and the camera feature are registered before the tab is opened.
        installCamera();
        View tab = AppDriver.myChildren(AppDriver.logIn(), 0);
        tab.findViewById(R.id.fragment_my_childrens_iv).performClick();
        AppDriver.choose("Cámara");
        MainActivity main = (MainActivity) tab.getContext();
        Intent capture = AppDriver.waitForStart(main);

        takePhoto(main, capture);
        // The result carries no data; the photo comes from the file named in EXTRA_OUTPUT, which
        // takePhoto has written.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        waitForHeader(tab);
        assertTrue(showsPhoto(tab));
    }

    @Test
    public void headerPhotoFromTheCameraAfterTheAppWasRecreated() throws Exception {
        installCamera();
        AppDriver.forgetFileProviderFolders();
        AppDriver.logIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.myChildren(screen.get(), 0).findViewById(R.id.fragment_my_childrens_iv).performClick();
        AppDriver.choose("Cámara");
        // The request code is kept so the result can be delivered by code to the recreated
        // activity.
        ShadowActivity.IntentForResult capture = shadowOf(screen.get()).getNextStartedActivityForResult();
        takePhoto(screen.get(), capture.intent);

        MainActivity main = screen.recreate().get();
        // callOnActivityResult goes straight to the new activity by request code, since that
        // activity never started the capture itself.
        shadowOf(main).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        View tab = AppDriver.myChildren(main, 0);
        waitForHeader(tab);
        assertTrue(showsPhoto(tab));
    }

    /** A camera app that takes ACTION_IMAGE_CAPTURE. */
    private static void installCamera() {
        // Sets the camera feature flag and adds an activity component with an ACTION_IMAGE_CAPTURE
        // filter. The filter carries CATEGORY_DEFAULT because implicit activity intents match only
        // filters with that category.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName camera = new ComponentName("cat.test.camera", "cat.test.camera.Capture");
        shadowOf(packages).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(packages).addIntentFilterForActivity(camera, capturing);
    }

    /** The camera writes the photo into the file behind the app's FileProvider address. */
    private static void takePhoto(MainActivity main, Intent capture) throws Exception {
        // The last path segment of the output Uri is used as the file name inside the app's
        // external Pictures folder.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (InputStream picture = main.getContentResolver().openInputStream(TestGallery.picture(ORANGE, 200, 300))) {
            // REPLACE_EXISTING lets the copy overwrite a file that already exists at that path.
            Files.copy(picture, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void scheduleOpensTheChildsListOrSaysThereIsNone() {
        MainActivity main = AppDriver.logIn();
        View tab = AppDriver.myChildren(main, 0);
        tab.findViewById(R.id.fragment_my_childrens_schedules).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Marta's schedule opens as a view intent whose address ends with her group's PDF.
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/ficheros/horario-3-primaria-a.pdf"));

        AppDriver.myChildren(main, 1);
        tab.findViewById(R.id.fragment_my_childrens_schedules).performClick();
        // Pau has no schedule, so an alert dialog must appear instead; the wait lets the dialog
        // come from work that finishes later.
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No hay horario disponible para este alumno",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No activity is started for him.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The header shows a picture once the spinner is gone and the camera icon is offered. */
    private static void waitForHeader(View tab) {
        // Both views are looked up once before the wait. The photo counts as settled when the
        // spinner is gone and the camera icon is shown.
        View spinner = tab.findViewById(R.id.fragment_my_childrens_image_pb);
        View camera = tab.findViewById(R.id.fragment_my_childrens_camera_container);
        AppDriver.waitUntil(() -> spinner.getVisibility() == View.GONE && camera.getVisibility() == View.VISIBLE);
    }

    /** A stored photo is drawn to fit, with the camera icon to change it; the placeholder is centred. */
    private static boolean showsPhoto(View tab) {
        ImageView header = tab.findViewById(R.id.fragment_my_childrens_iv);
        // A stored photo means FIT_CENTER, a drawable and a visible camera container; anything
        // else reads as false.
        return header.getScaleType() == ImageView.ScaleType.FIT_CENTER && header.getDrawable() != null
                && tab.findViewById(R.id.fragment_my_childrens_camera_container).getVisibility() == View.VISIBLE;
    }

    /** Whether the menu offers to edit the chosen child's profile (only an editable one). */
    private static boolean editOffered(MainActivity main) {
        // Running the queued main-thread work first lets a pending menu rebuild apply before the
        // item is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.menu_children_edit).isVisible();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The value of the information row with the title. */
    private static String information(View tab, String title) {
        // Rows are matched by their title text, and null is returned when none matches, which then
        // fails the caller's assertEquals.
        ViewGroup rows = tab.findViewById(R.id.fragment_my_childrens_information_ll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            if (title.contentEquals(((TextView) item.findViewById(R.id.component_item_information_title)).getText())) {
                return ((TextView) item.findViewById(R.id.component_item_information_text)).getText().toString();
            }
        }
        return null;
    }
}
