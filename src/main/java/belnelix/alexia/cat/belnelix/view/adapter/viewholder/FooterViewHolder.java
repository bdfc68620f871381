/*
 * Footer row holding a loading spinner. newInstance inflates it, and the constructor tints the
 * spinner's indeterminate drawable with the primary color before the adapter reaches it through
 * getProgressBar.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar progressBar;

    public static FooterViewHolder newInstance(ViewGroup parent){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
        return new FooterViewHolder(itemView);
    }

    public FooterViewHolder(View itemView) {
        super(itemView);
        this.progressBar = itemView.findViewById(R.id.item_footer_pb);
        // MULTIPLY scales each pixel channel by the color, so white areas become colorPrimary and
        // transparent areas stay transparent.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
