/*
 * Binds a clickable row with a single title from item_qualifications_qualification_detail, as one
 * kind of BaseNestedViewHolder. It implements the base type's click and title hooks by routing
 * them to its own container and text views.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QualificationDetailViewHolder extends BaseNestedViewHolder {
    private TextView titleTv;

    public static QualificationDetailViewHolder newInstance(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualifications_qualification_detail, parent, false);
        return new QualificationDetailViewHolder(root);
    }

    public QualificationDetailViewHolder(View itemView) {
        super(itemView);
        // container is declared in BaseNestedViewHolder, and this constructor assigns it.
        // setOnclickListener depends on that assignment.
        container = itemView.findViewById(R.id.item_qualifications_qualification_detail_container);
        titleTv = itemView.findViewById(R.id.item_qualifications_qualification_detail_tv);
    }

    /**
     * The listener goes on the container view, not on itemView. Each call replaces the listener
     * set before it.
     */
    @Override
    public void setOnclickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
    }


}
