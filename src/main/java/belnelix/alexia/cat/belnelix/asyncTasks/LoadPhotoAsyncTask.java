/*
 * Decodes a captured photo file off the main thread, fixes its rotation, saves it through the
 * presenter and reloads it. It then restores the profile image views and notifies the caller.
 * Views are looked up from the root once in the constructor and held through weak references, so
 * the task does not keep the screen alive.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.presenter.ProfileChildrenPresenter;
import belnelix.alexia.cat.belnelix.view.components.LoadUrlImageView;
import belnelix.alexia.cat.belnelix.view.fragment.MyChildrenFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class LoadPhotoAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private File photoFile;
    private Bitmap imageBitmap;
    private ProfileChildrenPresenter.UserActionsListener presenter;
    private WeakReference<LoadUrlImageView> profileIv;
    private WeakReference<ImageView> cameraIv;
    private WeakReference<Context> context;
    private WeakReference<View> upperShape;
    private WeakReference<ViewGroup> cameraContainer;
    private WeakReference<ProgressBar> imageProgressBar;
    private OnLoaded onLoadedCallback;


    public LoadPhotoAsyncTask(Context context, View root, final OnLoaded onLoaded,
                              ProfileChildrenPresenter.UserActionsListener presenter, File photoFile) {
        this.context = new WeakReference<>(context);
        this.photoFile = photoFile;
        this.presenter = presenter;
        this.onLoadedCallback = onLoaded;
        profileIv = new WeakReference<>(root.findViewById(R.id.fragment_my_childrens_iv));
        cameraIv = new WeakReference<>(root.findViewById(R.id.frgment_my_childrens_camera));
        upperShape = new WeakReference<>(root.findViewById(R.id.fragment_my_childrens_shape));
        cameraContainer =
                new WeakReference<>(root.findViewById(R.id.fragment_my_childrens_camera_container));
        imageProgressBar =
                new WeakReference<>(root.findViewById(R.id.fragment_my_childrens_image_pb));

    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Stores the result for getBitmap. A null bitmap, after a failed decode or IOException,
        // still restores the views and clears the image.
        imageBitmap = bitmap;
        profileIv.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
        upperShape.get().setVisibility(View.VISIBLE);
        profileIv.get().setClickable(false);
        cameraIv.get().setVisibility(View.VISIBLE);
        cameraContainer.get().setVisibility(View.VISIBLE);
        imageProgressBar.get().setVisibility(View.GONE);
        profileIv.get().setImageBitmap(imageBitmap);
        // The callback runs only after all views are updated and the bitmap is set.
        onLoadedCallback.onPhotoLoaded();
        super.onPostExecute(bitmap);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null if the file cannot be decoded. Default options mean full
        // resolution.
        bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        try {
            bitmap =
                    MyChildrenFragment.rotateImageIfRequired(bitmap, context.get(), Uri.fromFile(photoFile));
            // The bitmap that is returned is the one the presenter loads after saving, not the
            // rotated in-memory copy.
            presenter.saveProfileImage(bitmap);
            bitmap = presenter.loadProfileImage();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Returns null until onPostExecute has run.
     */
    public Bitmap getBitmap() {
        return imageBitmap;
    }

    /**
     * Implemented by the caller; onPhotoLoaded is invoked on the main thread after the photo is
     * shown.
     */
    public interface OnLoaded {
        void onPhotoLoaded();
    }

}
