// Stand-in for the image cropper library's CropImageView (not served by any registry here): an
// ImageView that loads an image URI and crops the largest centred window of the set aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image behind the URI; an unreadable one leaves the view empty. */
    public void setImageUriAsync(Uri uri) {
        // The image is decoded on the calling thread, unlike the library's background load.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    /**
     * This and the next five setters are empty here, while the library's change the overlay and
     * zoom.
     */
    public void setCropShape(CropShape cropShape) {
    }

    public void setShowCropOverlay(boolean show) {
    }

    public void setGuidelines(Guidelines guidelines) {
    }

    public void setMaxZoom(int maxZoom) {
    }

    public void setMultiTouchEnabled(boolean enabled) {
    }

    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
    }

    /** The centred crop of the loaded image, of the set aspect ratio; null when nothing is loaded. */
    public Bitmap getCroppedImage() {
        // This always crops the centred window, not the user-adjusted one the library crops.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (fixedAspectRatio) {
            if (width * aspectRatioY > height * aspectRatioX) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
