/*
 * Holds one interview row showing a title, state, teacher name and date, plus accept and cancel
 * buttons inside a buttons container. newInstance inflates the row, and the constructor stores
 * every view and binds three separate callbacks. A tap on the row container goes to OnItemClick,
 * the accept button to OnAcceptClick and the cancel button to OnCancelClick, each receiving the
 * adapter position. The adapter fills the text and shows or hides the buttons container through
 * the getters.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class InterviewsViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup container;
    private final TextView tvTitle;
    private final TextView tvState;
    private final TextView tvTeacherName;
    private final TextView tvDate;
    private final TextView tvCancel;
    private final TextView tvAccept;
    private final LinearLayout buttonsContainer;

    public static InterviewsViewHolder newInstance(ViewGroup parent, OnItemClick onItemClick, OnAcceptClick onAcceptClick, OnCancelClick onCancelClick){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interview, parent, false);
        return new InterviewsViewHolder(itemView, onItemClick, onAcceptClick, onCancelClick);
    }

    /**
     * The click handlers capture all three callbacks when the holder is built, so they cannot be
     * replaced later and must be non-null for any view that can be tapped.
     */
    public InterviewsViewHolder(View itemView, final OnItemClick onItemClick, final OnAcceptClick onAcceptClick, final OnCancelClick onCancelClick) {
        super(itemView);
        this.container = itemView.findViewById(R.id.item_iterview_container);
        this.tvTitle = itemView.findViewById(R.id.item_interview_title_tv);
        this.tvState = itemView.findViewById(R.id.item_interview_state_tv);
        this.tvTeacherName = itemView.findViewById(R.id.item_interview_teacher_name_tv);
        this.tvDate = itemView.findViewById(R.id.item_interview_date_tv);
        this.tvCancel = itemView.findViewById(R.id.item_interview_cancel_reject_button);
        this.tvAccept = itemView.findViewById(R.id.item_interview_accept_button);
        this.buttonsContainer = itemView.findViewById(R.id.item_interview_action_bt_container);

        container.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Taps while the holder has no adapter position (RecyclerView.NO_POSITION, -1),
                // such as during a removal, are ignored; the accept and cancel handlers use the
                // same check.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                        onItemClick.onItemClicked(position);
            }
        });

        // The buttons sit inside the row, and their own click listeners consume the tap, so
        // pressing accept does not also fire the row's item click.
        tvAccept.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    onAcceptClick.onAcceptClicked(position);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    onCancelClick.onCancelClicked(position);
            }
        });
    }

    private void setListeners() {

    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvState() {
        return tvState;
    }

    public TextView getTvTeacherName() {
        return tvTeacherName;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvAccept() {
        return tvAccept;
    }

    /**
     * Returns the layout that holds both action buttons, so the adapter can show or hide them
     * together.
     */
    public LinearLayout getButtonsContainer() {
        return buttonsContainer;
    }

    public interface OnItemClick{
        void onItemClicked(int position);
    }

    public interface OnAcceptClick{
        void onAcceptClicked(int position);
    }

    public interface OnCancelClick{
        void onCancelClicked(int position);
    }
}
