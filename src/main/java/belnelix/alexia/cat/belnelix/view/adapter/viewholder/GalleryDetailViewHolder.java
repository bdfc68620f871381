/*
 * Holds one tile in a gallery detail grid: a square thumbnail and a title. The adapter either
 * loads a remote image with loadImage or shows a placeholder with setPlaceHolder. It attaches its
 * own click handler to the thumbnail through setOnClickListener.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.SquareImageView;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryDetailViewHolder extends RecyclerView.ViewHolder{

    private TextView titleTv;
    private SquareImageView imgThumbnail;

    private View viewRoot;

    /**
     * Returns the base ViewHolder type, so callers must cast to GalleryDetailViewHolder to use its
     * setters.
     */
    public static RecyclerView.ViewHolder newInstance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_detail, parent, false);
        return new GalleryDetailViewHolder(itemView);
    }

    public GalleryDetailViewHolder(View itemView) {
        super(itemView);
        this.viewRoot = itemView;
        this.imgThumbnail = itemView.findViewById(R.id.item_gallery_detail_thumbnail);
        this.titleTv = itemView.findViewById(R.id.item_gallery_detail_title);
    }

    public void loadImage(String url){
        imgThumbnail.loadImageUrl(url);
    }

    public void setPlaceHolder(Drawable placeHolder){
        imgThumbnail.setImageDrawable(placeHolder);
        // Centers the placeholder without enlarging it and fills the rest of the square with the
        // photo_border color.
        imgThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgThumbnail.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.photo_border));
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        imgThumbnail.setOnClickListener(listener);
    }
}
