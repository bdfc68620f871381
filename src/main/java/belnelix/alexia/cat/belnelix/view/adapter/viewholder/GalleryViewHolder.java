/*
 * Holds one gallery entry in a list: a LoadUrlImageView for the picture and two text views for the
 * title and description. The constructor looks them up once, and the adapter reads and fills them
 * through the getters.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.LoadUrlImageView;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class GalleryViewHolder extends RecyclerView.ViewHolder{

    private LoadUrlImageView imgGallery;
    private TextView tvTitleGallery;
    private TextView tvDescriptionGallery;


    public GalleryViewHolder(View fragmentGeneralItemGalleriesGallery) {
        super(fragmentGeneralItemGalleriesGallery);

        this.imgGallery = fragmentGeneralItemGalleriesGallery.findViewById(R.id.img_gallery);
        this.tvDescriptionGallery = fragmentGeneralItemGalleriesGallery.findViewById(R.id.tv_description);
        this.tvTitleGallery = fragmentGeneralItemGalleriesGallery.findViewById(R.id.tv_title);
    }

    public LoadUrlImageView getImgGallery() {
        return imgGallery;
    }

    /**
     * The setters only swap the stored references and leave the views inflated in the row layout
     * in place. Afterwards the getters may return views that are not part of this row.
     */
    public void setImgGallery(LoadUrlImageView imgGallery) {
        this.imgGallery = imgGallery;
    }

    public TextView getTvTitleGallery() {
        return tvTitleGallery;
    }

    public void setTvTitleGallery(TextView tvTitleGallery) {
        this.tvTitleGallery = tvTitleGallery;
    }

    public TextView getTvDescriptionGallery() {
        return tvDescriptionGallery;
    }

    public void setTvDescriptionGallery(TextView tvDescriptionGallery) {
        this.tvDescriptionGallery = tvDescriptionGallery;
    }
}
