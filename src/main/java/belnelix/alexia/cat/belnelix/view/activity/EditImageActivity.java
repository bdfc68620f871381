package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Class of edit image activity
 */

public class EditImageActivity extends GeneralActivity {

    /**
     * Request code callers use to identify this activity's result.
     */
    public static final int EDIT_IMAGE_ACTIVITY_REQUEST_CODE = 2048;

    /**
     * Image uri
     */
    private static final String IMAGE_URI = "IMAGE_URI";

    /**
     * Image uri
     */
    private Uri imageUri;

    /**
     * CropImageView
     */
    private CropImageView cropImageView;

    /**
     * OK TextView
     */
    private TextView okButton;

    /**
     * Get intent
     * @param activity - Activity
     * @param imageUri - Image uri
     * @return - Intent
     */
    public static Intent getIntent(FragmentActivity activity, Uri imageUri) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        Bundle args = new Bundle();
        args.putParcelable(IMAGE_URI, imageUri);
        intent.putExtras(args);
        return intent;
    }

    /** Create */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_authorization_edit_image));
        setContentView(R.layout.activity_edit_image);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With no extras, imageUri stays null and is still passed to setImageUriAsync.
            imageUri = getIntent().getExtras().getParcelable(IMAGE_URI);
        }
        cropImageView = findViewById(R.id.activity_edit_image_cropImageView);
        okButton = findViewById(R.id.activity_edit_image_ok);
        configureCropImageView();
        setToolbar(getString(R.string.edit_image_title));
        setToolbarGoUp(true);
        setCloseToolbarIcon();
        cropImageView.setImageUriAsync(imageUri);
        setListeners();
    }

    /**
     * Configurate cropImageView
     */
    private void configureCropImageView() {
        cropImageView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropImageView.setShowCropOverlay(true);
        cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        cropImageView.setMaxZoom(4);
        cropImageView.setMultiTouchEnabled(true);
        // The 1:1 crop keeps proportions when the result is scaled to 96 x 96.
        cropImageView.setAspectRatio(1,1);
        cropImageView.setAutoZoomEnabled(true);
    }

    /**
     * Set ok button listener
     */
    private void setListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap goes through CroppedImageHolder, not the result intent, so the caller
                // reads it from there after RESULT_OK. While no image is loaded there is nothing
                // to crop, and the tap is ignored.
                Bitmap croppedImage = cropImageView.getCroppedImage();
                if (croppedImage == null) {
                    return;
                }
                CroppedImageHolder.setCroppedBitmap(Bitmap.createScaledBitmap(croppedImage, 96, 96, false));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** On Item selected */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Class of cropped image holder
     */
    public static class CroppedImageHolder {

        /**
         * The holder keeps the last bitmap until it is replaced or cleanMemory is called.
         */
        private static Bitmap croppedBitmap;

        /** Get cropped bitmap */
        public static Bitmap getCroppedBitmap() {
            return croppedBitmap;
        }

        /** Set cropped bitmap */
        public static void setCroppedBitmap(Bitmap bitmap) {
            croppedBitmap = bitmap;
        }

        /** Release the cropped bitmap */
        public static void cleanMemory() {
            croppedBitmap = null;
            // Dropping the reference and requesting a collection lets the bitmap memory be
            // reclaimed; System.gc is only a hint.
            System.gc();
        }
    }

}
