/*
 * Binds a row from qualification_sub_subdetail with a title, a qualification text and a padlock
 * icon. Unlike the similar detail rows, setTitle here also forces the title view VISIBLE, and each
 * of the three views only ever becomes visible, never hidden, through these methods.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class QualificationDetail4ViewHolder extends RecyclerView.ViewHolder {
    private TextView titleTv;
    private ImageView padlockIv;
    private TextView qualificationTv;

    public static QualificationDetail4ViewHolder newInstance(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_sub_subdetail, parent, false);
        return new QualificationDetail4ViewHolder(root);
    }
     public QualificationDetail4ViewHolder(View container) {
        super(container);
        titleTv = container.findViewById(R.id.qualification_sub_subdetail_title);
        padlockIv = container.findViewById(R.id.qualification_sub_subdetail_padlock);
        qualificationTv = container.findViewById(R.id.qualification_sub_subdetail_qualification);
    }

    /**
     * Sets VISIBLE before the text, so the title appears whatever visibility the inflated layout
     * starts it with.
     */
    public void setTitle(String title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    /**
     * There is no hide counterpart, so a reused holder keeps the padlock showing.
     */
    public void showPadlock() {

        padlockIv.setVisibility(View.VISIBLE);
    }

    public void setQualification(String qualification) {
        this.qualificationTv.setVisibility(View.VISIBLE);
        this.qualificationTv.setText(qualification);
    }

}
