// Stand-in for the image cropper library's CropImage helpers (not served by any registry here):
// reads the picked image's URI and the crop result out of an activity result intent.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    /** The picked image: the intent's data, or null when the picker gave none. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        // A null intent or one without data gives null in this stub, while the library then
        // returns its camera capture URI.
        return data != null ? data.getData() : null;
    }

    /** The crop result carried by the intent, or null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static class ActivityResult {
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
