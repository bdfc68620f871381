/*
 * Nested row for an evaluation entry, built on BaseNestedViewHolder. newInstance inflates the row,
 * and the constructor fills the inherited container plus a title, a status image and a leading
 * icon. The adapter picks one of three display states on each bind. setOpen and setClose both show
 * the status image and tint the icon with the primary color; they differ only in the status
 * drawable. setEmptyStatus hides the status image and shows the disabled icon instead.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.utils.TintUtils;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class EvaluationViewHolder extends BaseNestedViewHolder {

    private TextView titleTv;
    private ImageView statusIv;
    private ImageView iconIv;

    public static EvaluationViewHolder newInstance(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualifications_evaluation, parent, false);
        return new EvaluationViewHolder(itemView);
    }

    public EvaluationViewHolder(View itemView) {
        super(itemView);
        // Assigned here because setOnclickListener attaches the listener to this inherited
        // container.
        this.container = itemView.findViewById(R.id.item_qualifications_evaluation_container);
        this.titleTv = itemView.findViewById(R.id.item_qualifications_evaluation_tv);
        this.statusIv = itemView.findViewById(R.id.item_qualifications_evaluation_status);
        this.iconIv = itemView.findViewById(R.id.item_qualifications_evaluation);
    }

    @Override
    public void setOnclickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setOpen(){
        statusIv.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(iconIv.getContext(), R.drawable.ic_mishijos_evaluacion);
        Drawable icon = TintUtils.tintIcon(iconIv.getContext().getResources().getColor(R.color.colorPrimary), drawable);
        iconIv.setImageDrawable(icon);
        // The open state shows the notas_close drawable and setClose shows notas_open, so the
        // drawable names are the reverse of the method names.
        statusIv.setImageDrawable(ContextCompat.getDrawable(statusIv.getContext(), R.drawable.ic_mishijos_notas_close));
    }

    public void setClose(){
        statusIv.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(iconIv.getContext(), R.drawable.ic_mishijos_evaluacion);
        Drawable icon = TintUtils.tintIcon(iconIv.getContext().getResources().getColor(R.color.colorPrimary), drawable);
        iconIv.setImageDrawable(icon);
        statusIv.setImageDrawable(ContextCompat.getDrawable(statusIv.getContext(), R.drawable.ic_mishijos_notas_open));
    }

    public void setEmptyStatus() {
        statusIv.setVisibility(View.GONE);
        // No tint is applied here. Each of the three state methods resets the icon, so a recycled
        // holder keeps no earlier row's look as long as one of them is called on every bind.
        iconIv.setImageDrawable(ContextCompat.getDrawable(iconIv.getContext(), R.drawable.ic_mishijos_evaluacion_disabled));
    }
}
