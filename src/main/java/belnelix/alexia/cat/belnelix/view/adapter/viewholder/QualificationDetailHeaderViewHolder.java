/*
 * Binds a header row from item_qualification_header_detail with four texts: an evaluation label
 * and a subject's title, subtitle and qualification. Each setter writes one text view exactly as
 * given. The layout's separator is hidden once at construction and is never shown by this class.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class QualificationDetailHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView evaluacionTv;
    private final TextView asignaturaTitleTv;
    private final TextView asignaturaSubtitleTv;
    private final TextView asignaturaQualificationTv;
    /**
     * Looked up only so the constructor can hide it; it is not kept final, unlike the text views.
     */
    private View separator;

    public static QualificationDetailHeaderViewHolder newInstance(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualification_header_detail, parent, false);
        return new QualificationDetailHeaderViewHolder(root);
    }

    public QualificationDetailHeaderViewHolder(View itemView) {
        super(itemView);
        evaluacionTv = itemView.findViewById(R.id.item_qualifications_evaluation_tv);
        asignaturaTitleTv = itemView.findViewById(R.id.item_qualifications_qualification_title);
        asignaturaSubtitleTv = itemView.findViewById(R.id.item_qualifications_qualification_subtitle);
        asignaturaQualificationTv = itemView.findViewById(R.id.item_qualifications_qualification_tv);
        separator = itemView.findViewById(R.id.component_item_profile_separator);
        // GONE also removes the separator's space. It is set once here, not on each bind, so every
        // header from this holder lacks the divider.
        separator.setVisibility(View.GONE);
    }

    public void setEvaluacion(String evaluacion) {
        evaluacionTv.setText(evaluacion);
    }

    public void setAsignaturaTitle(String title) {
        asignaturaTitleTv.setText(title);
    }

    /**
     * Writes the subtitle view only; the method name ends in Tv, unlike the other setters.
     */
    public void setAsignaturaSubtitleTv(String subtitle) {

        asignaturaSubtitleTv.setText(subtitle);
    }

    public void setQualification(String qualification) {
        asignaturaQualificationTv.setText(qualification);
    }
}
