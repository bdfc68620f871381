/*
 * Binds a clickable row from item_qualifications_qualification with title, subtitle and
 * qualification texts, as a BaseNestedViewHolder. It assigns the inherited container field and
 * routes the base type's click and title hooks to its own views. The subtitle and qualification
 * have their own setters.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QualificationViewHolder extends BaseNestedViewHolder {


    private TextView titleTv;
    private TextView subtitleTv;
    private TextView qualificationTv;

    public static QualificationViewHolder newInstance(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualifications_qualification, parent, false);
        return new QualificationViewHolder(root);
    }

    public QualificationViewHolder(View itemView) {
        super(itemView);
        // Assigned here because the setOnclickListener override attaches the listener to this
        // inherited field.
        container = itemView.findViewById(R.id.item_qualifications_qualification_container);
        titleTv = itemView.findViewById(R.id.item_qualifications_qualification_title);
        subtitleTv = itemView.findViewById(R.id.item_qualifications_qualification_subtitle);
        qualificationTv = itemView.findViewById(R.id.item_qualifications_qualification_tv);

    }


    /**
     * Clicks register on the container view rather than on itemView. Each call replaces the
     * container's previous listener.
     */
    @Override
    public void setOnclickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleTv.setText(subtitle);
    }

    public void setQualification(String qualification) {
        qualificationTv.setText(qualification);
    }
}
