/*
 * Binds a list row from qualification_detail with a title, a qualification text and a padlock
 * icon. The title is written as given. The qualification text and the padlock become visible only
 * when their own methods are called.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class QualificationDetail2ViewHolder extends RecyclerView.ViewHolder {
    private TextView titleTv;
    private ImageView padlockIv;
    private TextView qualificationTv;

    public static QualificationDetail2ViewHolder newInstance(ViewGroup parent) {
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_detail, parent, false);
        return new QualificationDetail2ViewHolder(container);
    }

    public QualificationDetail2ViewHolder(View container) {
        super(container);
        titleTv = container.findViewById(R.id.qualification_detail_title);
        padlockIv = container.findViewById(R.id.qualification_detail_padlock);
        qualificationTv = container.findViewById(R.id.qualification_detail_qualification);
    }

    /**
     * Shows the qualification view every time text is set. No method here hides it again, so a
     * reused holder keeps it visible.
     */
    public void setQualification(String qualification) {
        this.qualificationTv.setVisibility(View.VISIBLE);
        this.qualificationTv.setText(qualification);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Only shows the padlock; there is no matching hide, so a holder that showed it once keeps it
     * on later binds.
     */
    public void showPadlock() {
        padlockIv.setVisibility(View.VISIBLE);
    }
}
