/*
 * Binds a titled group of time slots. setCheckBoxes rebuilds one radio button per ScheduleItem,
 * and clicking a button records it and reports it through the OnRadioButtonClick given at
 * construction. The selected slot lives in a static field shared by every instance, so a selection
 * made in one group decides which button is checked whenever any group is next bound.
 * setScheduleActive sets that field from outside and has to run before setCheckBoxes for a preset
 * to show.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.ScheduleItem;
import belnelix.alexia.cat.belnelix.view.components.ScheduleRadioButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NewInterviewScheduleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Every TableRow this class creates reuses this one params object, with full width and
     * wrap-content height.
     */
    private static final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Static, so it holds one selected slot for all holders, not one per row. setCheckBoxes
     * compares each item against it through ScheduleItem.equals.
     */
    private static ScheduleItem scheduleActive;
    private TextView title;
    private LinearLayout checkBoxContainerLl;
    private View padding;
    private final OnRadioButtonClick onRadioButtonClick;


    public static NewInterviewScheduleViewHolder newInstance(ViewGroup parent, OnRadioButtonClick onRadioButtonClick) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_interview_schedule, parent, false);
        return new NewInterviewScheduleViewHolder(view, onRadioButtonClick);
    }

    public NewInterviewScheduleViewHolder(View itemView, OnRadioButtonClick onRadioButtonClick) {
        super(itemView);
        title = itemView.findViewById(R.id.item_new_interview_schedule_title);
        checkBoxContainerLl = itemView.findViewById(R.id.item_new_interview_schedule_checkbox_list);
        padding = itemView.findViewById(R.id.item_new_interview_schedule_padding);
        this.onRadioButtonClick = onRadioButtonClick;
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Builds a new TableRow holding a single button for each item, in list order. An empty list
     * leaves the container with no rows.
     */
    public void setCheckBoxes(ArrayList<ScheduleItem> checkBoxes) {

        // Removes the buttons this holder showed before, so rebinding a reused holder does not add
        // its rows a second time.
        checkBoxContainerLl.removeAllViews();
        for (final ScheduleItem scheduleItem : checkBoxes) {
            TableRow tableRow = new TableRow(checkBoxContainerLl.getContext());
            tableRow.setLayoutParams(LAYOUT_PARAMS);
            final ScheduleRadioButton checkBox = new ScheduleRadioButton(checkBoxContainerLl.getContext());
            // The label is the start and end joined by a spaced dash; for example, 09:00 and 10:30
            // give "09:00 - 10:30".
            checkBox.setText(scheduleItem.getHoraInicio() + " - " + scheduleItem.getHoraFin());
            // Only ever checks a button. Each button was just created, so only the one matching
            // the stored selection needs changing.
            if (scheduleItem.equals(scheduleActive)) {
                checkBox.setChecked(true);
            }
            checkBox.setSchedule(scheduleItem);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view instanceof ScheduleRadioButton) {
                        ScheduleRadioButton radioButton = (ScheduleRadioButton) view;
                        // The static field is updated before the callback runs, so both the
                        // callback and any later bind see the new selection.
                        scheduleActive = radioButton.getSchedule();
                        onRadioButtonClick.onRadioButtonClicked(radioButton.getSchedule());
                    }

                    // Runs on every click, whatever the instanceof test found.
                    checkBox.setChecked(true);
                }
            });
            tableRow.addView(checkBox);
            checkBoxContainerLl.addView(tableRow);
        }


    }

    /**
     * Affects only buttons built by later setCheckBoxes calls; buttons already on screen keep
     * their checked state.
     */
    public static void setScheduleActive(ScheduleItem scheduleItem) {
        scheduleActive = scheduleItem;
    }

    /**
     * INVISIBLE hides the padding but keeps its space. No method here shows it again.
     */
    public void setPaddingTop() {
        padding.setVisibility(View.INVISIBLE);
    }

    public interface OnRadioButtonClick {
        void onRadioButtonClicked(ScheduleItem schedule);
    }
}
