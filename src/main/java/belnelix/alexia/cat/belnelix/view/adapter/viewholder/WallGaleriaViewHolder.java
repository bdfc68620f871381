/*
 * Holds the views of one wall gallery card: a title, a subtitle and an image shown through
 * LoadUrlImageView. newInstance inflates item_wall_galeria, and the constructor looks up each view
 * once. No click listeners are installed here, so the caller wires any through getCardView.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.LoadUrlImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class WallGaleriaViewHolder extends RecyclerView.ViewHolder {

    private final CardView cardView;
    private final TextView mTitleTv;
    private final TextView mSubtitleTv;
    private final LoadUrlImageView mImageViewIv;

    public static WallGaleriaViewHolder newInstance(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wall_galeria, parent, false);
        return new WallGaleriaViewHolder(view);
    }


    public WallGaleriaViewHolder(View itemView) {
        super(itemView);

        // Each lookup runs once per holder, so binding a recycled row reuses these references
        // instead of searching the view tree again.
        cardView = itemView.findViewById(R.id.card_view);
        mTitleTv = itemView.findViewById(R.id.item_wall_galeria_title);
        mSubtitleTv = itemView.findViewById(R.id.item_wall_galeria_subtitle);
        mImageViewIv = itemView.findViewById(R.id.item_wall_galeria_iv);

    }

    public TextView getTitle() {
        return mTitleTv;
    }

    public TextView getSubtitle() {
        return mSubtitleTv;
    }

    public LoadUrlImageView getImageView() {
        return mImageViewIv;
    }

    public CardView getCardView() {
        return cardView;
    }
}
