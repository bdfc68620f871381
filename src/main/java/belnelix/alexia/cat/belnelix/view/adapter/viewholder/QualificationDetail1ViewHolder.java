/*
 * Shows one line of text as a list row inflated from the qualification_header_tv layout. The
 * adapter sets the text with setTitle.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class QualificationDetail1ViewHolder extends RecyclerView.ViewHolder {
    private TextView titleTv;

    public static QualificationDetail1ViewHolder newInstance(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_header_tv, parent, false);
        return new QualificationDetail1ViewHolder(root);
    }

    public QualificationDetail1ViewHolder(View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.qualification_header_tv_tv);
    }

    /**
     * Makes the text view VISIBLE before setting the text, so the title shows whatever visibility
     * the inflated layout gave it at the start.
     */
    public void setTitle(String title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

}
