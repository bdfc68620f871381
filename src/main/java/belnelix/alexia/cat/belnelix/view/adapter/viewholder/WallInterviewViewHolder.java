/*
 * Holds the views of one wall interview card and maps three tap targets to separate position
 * callbacks: the info area, the accept button and the cancel/reject button. newInstance inflates
 * item_wall_interview and passes all three listeners to the constructor. The constructor captures
 * them, so they stay fixed for the holder's lifetime. The caller fills the professor, date,
 * preview, button container and state through the getters and setState.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class WallInterviewViewHolder extends RecyclerView.ViewHolder {

    private final TextView professor;
    private final TextView date;
    private final ImagePreviewComponent imagePreviewComponent;
    private final TextView accept;
    private final TextView cancel;
    private final LinearLayout buttonsContainer;
    private final LinearLayout infoContainer;
    private final TextView stateTv;




    /**
     * Returns the base ViewHolder type, so callers that need the getters must cast the result to
     * WallInterviewViewHolder.
     */
    public static RecyclerView.ViewHolder newInstance(ViewGroup parent,OnInterviewClick onInterviewClick,OnAcceptClick onAcceptClick, OnCancelClick onCancelClick) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wall_interview, parent, false);
        return new WallInterviewViewHolder(view,onInterviewClick,onAcceptClick,onCancelClick);

    }


    /**
     * The listener parameters are final so the anonymous click handlers below can capture them;
     * they are not stored in fields.
     */
    public WallInterviewViewHolder(View itemView, final OnInterviewClick onInterviewClick, final OnAcceptClick onAcceptClick, final OnCancelClick onCancelClick) {
        super(itemView);

        professor = itemView.findViewById(R.id.item_wall_interview_title);
        date = itemView.findViewById(R.id.item_wall_interview_date);
        imagePreviewComponent = itemView.findViewById(R.id.item_wall_interview_iv);
        accept = itemView.findViewById(R.id.item_wall_interview_accept_button);
        cancel = itemView.findViewById(R.id.item_wall_interview_cancel_reject_button);
        buttonsContainer = itemView.findViewById(R.id.item_wall_interview_action_bt_container);
        infoContainer = itemView.findViewById(R.id.item_wall_interview_info_container);
        stateTv = itemView.findViewById(R.id.item_wall_interview_state);
        // Each of the three handlers reads the position at tap time and drops taps while it is
        // NO_POSITION, for example during a removal, so no callback receives -1.
        infoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onInterviewClick.onInterviewClicked(position);
                }
            }
        });
        // The accept tap reports only the position; the caller decides what accepting means for
        // that item.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onAcceptClick.onAcceptClicked(position);
                }
            }
        });
        // The cancel tap goes to its own callback, separate from accept, even though both carry
        // just a position.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onCancelClick.onCancelClicked(position);
                }
            }
        });



    }

    public TextView getProfessor() {
        return professor;
    }

    public TextView getDate() {
        return date;
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return imagePreviewComponent;
    }

    public TextView getAccept() {
        return accept;
    }

    public TextView getCancel() {
        return cancel;
    }

    public LinearLayout getButtonsContainer() {
        return buttonsContainer;
    }

    public LinearLayout getInfoContainer() {
        return infoContainer;
    }

    /**
     * Sets the text directly; getStateTv exposes the same view for other changes to it.
     */
    public void setState(String state){
        stateTv.setText(state);
    }

    public TextView getStateTv() {
        return stateTv;
    }

    /**
     * Each of these three interfaces carries only the adapter position; the implementer maps it
     * back to its own item.
     */
    public interface OnInterviewClick{
        void onInterviewClicked(int position);
    }
    public interface OnAcceptClick{
        void onAcceptClicked(int position);
    }

    public interface OnCancelClick{
        void onCancelClicked(int position);
    }
}
