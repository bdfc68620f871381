/*
 * Displays a child's profile (picture, name and group) and lets the user replace or remove the
 * picture. The child item arrives as a parcelable extra or from saved state, and its id is used to
 * build the presenter. Tapping the picture opens a selector dialog whose choices call back into
 * this activity. A picked image goes through a crop result and then EditImageActivity, and the
 * bytes of the returned bitmap go to the presenter. Each upload or removal shows a progress dialog
 * that sentOk or onErrorReceive hides, and sentOk then redraws the views.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.ProfileChildItem;
import belnelix.alexia.cat.belnelix.presenter.EditProfilePresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.EditProfilePresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.utils.PermissionsUtils;
import belnelix.alexia.cat.belnelix.utils.ShareUtils;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ImageSelectorDialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.theartofdev.edmodo.cropper.CropImage;

import java.util.concurrent.TimeUnit;

/**
 * This class shows parameters of the child profile
 * and can modify child IMAGE
 *
 */
public class EditProfileActivity extends GeneralActivity implements EditProfilePresenter.ViewPresenter, ImageSelectorDialog.DialogActions {

    // UI ---------------------------------------------------------------------
    private ImagePreviewComponent imagePreviewComponent; // Edit image component
    /**
     * Root view that the storage permission snackbar is attached to.
     */
    private ViewGroup container;
    private TextView nameTv;
    private TextView detailTv;

    /**
     * One key serves both the intent extra and the saved instance state, so a recreated activity
     * reads the child back under the same name.
     */
    private static final String CHILD_ITEM = "CHILD_ITEM";

    // Properties -------------------------------------------------------------
    private EditProfilePresenterImpl presenter;
    /**
     * Child being edited. It must be non-null by the time onCreate builds the presenter, because
     * its id is read there without a check.
     */
    private ProfileChildItem childItem;
    /**
     * Last bitmap returned by EditImageActivity. It is kept after its bytes are sent.
     */
    private Bitmap croppedImage;


    // Start the activity -----------------------------------------------------
    public static Intent getIntent(final FragmentActivity activity) {
        // This intent carries no CHILD_ITEM extra, so onCreate finds no child item when the
        // activity is started only through it.
        return new Intent(activity, EditProfileActivity.class);
    }

    /**
     * Wraps the child item in a Bundle under CHILD_ITEM, the key that onCreate reads back.
     */
    public static Intent getIntent(FragmentActivity activity, ProfileChildItem childItem) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        Bundle args = new Bundle();
        args.putParcelable(CHILD_ITEM, childItem);
        intent.putExtras(args);
        return intent;
    }


    /* Activity Overrides ---------------------------------------------------------------------*/

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackView(EditProfileActivity.this, getString(R.string.analytics_screen_edit_profile));
        setContentView(R.layout.activity_edit_profile);

        // Calling the restore method here fills childItem before the presenter needs it; the
        // framework's own call to it comes only after onCreate returns.
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
        else if (getIntent() != null && getIntent().getExtras() != null)
            childItem = getIntent().getExtras().getParcelable(CHILD_ITEM);

        imagePreviewComponent = findViewById(R.id.include_interview_resume_profile);
        imagePreviewComponent.setBorderWidth(10);
        container = findViewById(R.id.activity_edit_profile_container);
        nameTv = findViewById(R.id.include_interview_title);
        detailTv = findViewById(R.id.include_interview_resume_name);

        setToolbar(getString(R.string.edit_profile_title));
        setToolbarGoUp(true);
        // Reads the child id unguarded, so the branch above must have set childItem.
        presenter = new EditProfilePresenterImpl(this, childItem.getChildId());

        // Listeners and the first fill of the views come only after every view field is bound.
        setListeners();
        loadData();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Keeps the child across recreation; onCreate prefers this copy over the intent extra.
        outstate.putParcelable(CHILD_ITEM, childItem);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before finishing, otherwise it is not delivered
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        childItem = savedState.getParcelable(CHILD_ITEM);
    }

    private void setListeners() {
        imagePreviewComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this activity as its action target, so the chosen option comes
                // back through launchImageSelector, launchCamera or removeImage below.
                ImageSelectorDialog dialog = ImageSelectorDialog.newInstance(true);
                dialog.setDialogActions(EditProfileActivity.this);
                dialog.show(getSupportFragmentManager(), "ImageSelectorDialog");
            }
        });
    }

    /* Activity OnActivityResult ---------------------------------------------------------------------*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 can open the image selector, and only when checkStoragePermissions
        // returns false. Every other case shows the permission snackbar on API 23 and up.
        if (requestCode == 100 && !PermissionsUtils.checkStoragePermissions(EditProfileActivity.this)) {
            /*Resolve permissions*/
            ShareUtils.launchImageSelector(EditProfileActivity.this);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showPermissionSnackbar();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 99: // Getting Image & Crop it
            case 101:
                // The crop result is read for both request codes but is used only to report the
                // error message.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // On success the picked image URI goes to EditImageActivity for editing rather
                    // than being uploaded directly.
                    Intent intent = EditImageActivity.getIntent(EditProfileActivity.this, CropImage.getPickImageResultUri(EditProfileActivity.this, data));
                    // This request code is used when starting EditImageActivity, so its result
                    // returns through the case below.
                    startActivityForResult(intent, EditImageActivity.EDIT_IMAGE_ACTIVITY_REQUEST_CODE);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(EditProfileActivity.this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
                }
                break;
            case EditImageActivity.EDIT_IMAGE_ACTIVITY_REQUEST_CODE: // Crop image to upload
                if (resultCode == RESULT_OK) {
                    // The bitmap is read from the holder before cleanMemory is called on it; in
                    // the reverse order the read would come after the holder is cleaned.
                    croppedImage = EditImageActivity.CroppedImageHolder.getCroppedBitmap();
                    EditImageActivity.CroppedImageHolder.cleanMemory();
                    byte[] imageContent = ShareUtils.getBytes(croppedImage);
                    // A null from getBytes stops the upload and only shows the toast, so no
                    // progress dialog is left open.
                    if (imageContent != null) {
                        // The progress dialog stays up until the presenter answers through sentOk
                        // or onErrorReceive, and both of them hide it.
                        showHideProgress(true);
                        presenter.loadData(imageContent);
                    } else {
                        Toast.makeText(EditProfileActivity.this, "Ha habido un problema al serializar la imagen", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so RESULT_OK is set on this path too.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /* Presenter Overrides ---------------------------------------------------------------------*/
    @Override
    public void showHideProgress(final Boolean show) {
        if (show)
            showProgressDialog(getString(R.string.edit_profile_loading));
        else
            dismissProgressDialog();
    }

    @Override
    public void onErrorReceive(int errorCode, String errorMsg) {
        // Hides the progress dialog before the shared error handling, so the dialog does not stay
        // over its message.
        showHideProgress(false);
        ErrorTreatmentUtils.generalErrorTreatment(EditProfileActivity.this, errorCode, errorMsg);
    }


    /**
     * SENT Ok.
     * <p/>
     * Waits a few millis, refreshes the glide signature and reloads the data.
     */
    @Override
    public void sentOk() {
        showHideProgress(false);
        SystemClock.sleep(TimeUnit.MILLISECONDS.toMillis(500));
        // The Glide signature is regenerated before the redraw. loadData reads the same childItem
        // fields and fetches no new child data.
        AlexiaApplication.getInstance().generateGlideSignature();
        loadData();
    }

    /**
     * Fills the views with the child data.
     */
    public void loadData() {
        // Without a child item the views keep their layout defaults.
        if (childItem != null) {
            // Passes the image URL, the initials of the child's name, the child's colour and the
            // photo_border colour resource.
            imagePreviewComponent.setChildImage(childItem.getChildImageUrl(), NameUtils.getInitials(childItem.getChildName()), childItem.getColor(), R.color.photo_border);
            nameTv.setText(childItem.getChildName());
            detailTv.setText(childItem.getGrupo());
        }
    }

    @Override
    public void launchImageSelector() {
        // With storage access granted the selector opens at once; otherwise the request flow in
        // grantPermission runs.
        if (PermissionsUtils.isStoragePermissionGranted(EditProfileActivity.this)) {
            ShareUtils.launchImageSelector(this);
        } else {
            grantPermission();
        }
    }

    private void grantPermission() {
        // Does nothing when checkStoragePermissions returns false. Otherwise it shows the
        // rationale snackbar if the system asks for one for READ_EXTERNAL_STORAGE, or requests the
        // permission directly.
        if (PermissionsUtils.checkStoragePermissions(EditProfileActivity.this)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(EditProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionSnackbar();
            } else {
                ShareUtils.requestPermission(EditProfileActivity.this);
            }
        }
    }

    private void showPermissionSnackbar() {
        // The snackbar is anchored to the root container, and its action asks for the permission
        // again.
        ShareUtils.showPermissionSnackbar(container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.requestPermission(EditProfileActivity.this);
            }
        });
    }

    @Override
    public void launchCamera() {
        ShareUtils.launchCamera(this);
    }

    @Override
    public void removeImage() {
        // The progress dialog is shown before the presenter call and is hidden by sentOk or
        // onErrorReceive.
        showHideProgress(true);
        presenter.removeImage();
    }

    @Nullable
    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return this;
    }

}
