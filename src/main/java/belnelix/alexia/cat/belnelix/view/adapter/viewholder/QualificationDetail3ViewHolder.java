/*
 * Binds a row from qualification_subdetail with a title, a qualification text and a padlock icon.
 * setTitle writes text only, while setQualification and showPadlock also switch their views to
 * VISIBLE.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class QualificationDetail3ViewHolder extends RecyclerView.ViewHolder {
    private TextView titleTv;
    private TextView qualificationTv;
    private ImageView padlockIv;

    public static QualificationDetail3ViewHolder newInstance(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_subdetail, parent, false);
        return new QualificationDetail3ViewHolder(root);
    }

    public QualificationDetail3ViewHolder(View container) {
        super(container);
        titleTv = container.findViewById(R.id.qualification_subdetail_title);
        qualificationTv = container.findViewById(R.id.qualification_subdetail_qualification);
        padlockIv = container.findViewById(R.id.qualification_subdetail_padlock);
    }

    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    /**
     * Visibility is set before the text on every call. Nothing in this class sets it back, so a
     * recycled holder shows this view even if the next item never calls this method.
     */
    public void setQualification(String qualification) {
        this.qualificationTv.setVisibility(View.VISIBLE);
        this.qualificationTv.setText(qualification);
    }

    /**
     * One-way switch: this class has no method that hides the padlock again once it is shown.
     */
    public void showPadlock() {
        padlockIv.setVisibility(View.VISIBLE);
    }
}
