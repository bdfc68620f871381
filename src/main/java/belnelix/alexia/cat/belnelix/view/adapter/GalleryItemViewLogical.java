/*
 * Fills one gallery row, reached through a lazily created shared instance. The row gets the title,
 * a description line of short date, separator, resource count and label, a thumbnail and a tap
 * handler on the image. A remote thumbnail is loaded only when the item's thumbnail type is the
 * image code. Every other type shows the fixed gallery placeholder.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.GalleriesItem;
import belnelix.alexia.cat.belnelix.interfaces.OnGalleryItemClickListener;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.GalleryViewHolder;

import android.content.Context;
import android.view.View;

class GalleryItemViewLogical {

    /**
     * Thumbnail type codes. Only THUMBNAIL_TYPE_IMAGE changes what bindItemData does.
     */
    static final int THUMBNAIL_TYPE_ANOTHER = -1;
    static final int THUMBNAIL_TYPE_IMAGE = 2;
    static final int THUMBNAIL_TYPE_VIDEO = 3;
    static final int THUMBNAIL_TYPE_VIDEOSTREAMING = 4;
    static final int THUMBNAIL_TYPE_DOCUMENT = 5;
    static final int THUMBNAIL_TYPE_AUDIO = 6;

    private static GalleryItemViewLogical instance;

    public static GalleryItemViewLogical getInstance() {
        if (instance == null) {
            instance = new GalleryItemViewLogical();
        }
        return instance;
    }

    void bindItemData(Context context, GalleryViewHolder holder, GalleriesItem galeriaItem, OnGalleryItemClickListener onGalleryItemClickListener) {

        holder.getTvTitleGallery().setText(galeriaItem.getTitle());

        // A gallery with 12 resources gives the short date, then " · 12 ", then the
        // gallery_elements string. The context must not be null, since it is used both here and
        // for the resources.
        String description = DateUtils.formatShortDate(context, galeriaItem.getDate()) + " · " + galeriaItem.getNumResources() + " " + context.getResources().getString(R.string.gallery_elements);
        holder.getTvDescriptionGallery().setText(description);

        if (galeriaItem.getThumbnailType() == THUMBNAIL_TYPE_IMAGE){
            // The placeholder drawable is passed along with the URL to the image view's loader.
            holder.getImgGallery().loadImageUrl(galeriaItem.getThumbnail(), R.drawable.img_placeholder_galeria);
        } else {
            holder.getImgGallery().setImageResource(R.drawable.img_placeholder_galeria);
        }

        // Only the image is tappable. The click reports the gallery's guid, not its position.
        holder.getImgGallery().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGalleryItemClickListener.onGalleryItemClick(galeriaItem.getGuidGallery());
            }
        });
    }
}
