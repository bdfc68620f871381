/*
 * Lists the resources of one GalleryDetail using a single holder type. Each row gets the resource
 * title, a click handler and an image or placeholder chosen by resource type. Clicks go to an
 * optional OnGalleryItemPressedListener, set through the setter after construction rather than in
 * the constructor. Images and placeholders come from the presenter's Context and are skipped when
 * it has none.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.GalleryDetail;
import belnelix.alexia.cat.belnelix.entity.GalleryDetailResource;
import belnelix.alexia.cat.belnelix.presenter.GalleryItemPresenter;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.GalleryDetailViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryDetailAdapter extends RecyclerView.Adapter{

    /**
     * Fixed for the adapter's lifetime, so a new gallery needs a new adapter.
     */
    private final GalleryDetail gallery;
    private GalleryItemPresenter.ViewPresenter viewPresenter;
    private OnGalleryItemPressedListener onGalleryItemPressedListener;

    public GalleryDetailAdapter(GalleryItemPresenter.ViewPresenter viewPresenter, GalleryDetail gallery) {
        this.gallery = gallery;
        this.viewPresenter = viewPresenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only GalleryDetailViewHolder is ever created, which is what the cast in onBindViewHolder
        // relies on.
        return GalleryDetailViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Copied into a final local so the anonymous click listener can capture it. On click the
        // resource is read again from the gallery at this index.
        final int location = position;
        final GalleryDetailResource resource = gallery.getResources().get(location);
        final String thumbnail = resource.getThumbnail();
        final String title = resource.getTitle();
        GalleryDetailViewHolder detailHolder = (GalleryDetailViewHolder) holder;
        detailHolder.setTitle(title);
        detailHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the click happens, so one set after binding still
                // receives clicks on rows already shown. While it is null, clicks are ignored.
                if (onGalleryItemPressedListener != null) {
                    onGalleryItemPressedListener.onGalleryItemPressed(gallery.getResources().get(location));
                }
            }
        });

        // With no presenter context, neither an image nor a placeholder is set. Type 2 loads a
        // non-empty thumbnail and otherwise falls back to the photo placeholder. Types 3 (video)
        // and 6 (audio) share the media placeholder. 4 is streaming and 5 is document
        // (GalleryDetailResource's codes). Every other value gets the unknown-file placeholder.
        Context context = viewPresenter.getContext();
        if (context != null) {
            switch (resource.getResourceType()) {
                case GalleryDetailResource.IMAGE:
                    if (!StringUtils.isEmpty(thumbnail)) {
                        detailHolder.loadImage(thumbnail);
                    } else {
                        detailHolder.setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.img_placeholder_galeria_foto));
                    }
                    break;
                case GalleryDetailResource.VIDEO:
                case GalleryDetailResource.AUDIO:
                    detailHolder.setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.img_placeholder_galeria_media));
                    break;
                case GalleryDetailResource.STREAM:
                    detailHolder.setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.img_placeholder_galeria_streaming));
                    break;
                case GalleryDetailResource.DOCUMENT:
                    detailHolder.setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.img_placeholder_galeria_doc));
                    break;
                default:
                    detailHolder.setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.img_placeholder_galeria_archivo_desconocido));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null gallery or a null resource list gives zero rows.
        return gallery != null && gallery.getResources() != null ? gallery.getResources().size() : 0;
    }

    public interface OnGalleryItemPressedListener {
        void onGalleryItemPressed(GalleryDetailResource resource);
    }

    public OnGalleryItemPressedListener getOnGalleryItemPressedListener() {
        return onGalleryItemPressedListener;
    }

    /**
     * Replaces the listener. Rows already bound pick it up on their next click, because the field
     * is read at click time.
     */
    public void setOnGalleryItemPressedListener(OnGalleryItemPressedListener onGalleryItemPressedListener) {
        this.onGalleryItemPressedListener = onGalleryItemPressedListener;
    }
}
