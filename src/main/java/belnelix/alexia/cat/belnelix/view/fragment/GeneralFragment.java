/*
 * A base fragment for the screens; its openGalleryDetail starts GalleryItemActivity and passes the
 * gallery guid under the GALLERY_GUID extra.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.view.activity.GalleryItemActivity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class GeneralFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void openGalleryDetail(String galleryGuid) {
        Intent intent = new Intent(getActivity(), GalleryItemActivity.class);
        intent.putExtra("GALLERY_GUID", galleryGuid);
        startActivity(intent);
    }
}
