/*
 * Adapter over SchedulesItems, where each position holds the list of ScheduleItem entries for one
 * date and is drawn as a titled group of choices, or as a footer. The row kind comes from the type
 * of the first entry at that position. A radio button click in a holder calls back into
 * onRadioButtonClicked, which records the chosen item and redraws all rows. getCurrentSchedule
 * reads the choice. setCurrentSchedule presets it and also hands it to the view holder class
 * through a static setter.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.ScheduleItem;
import belnelix.alexia.cat.belnelix.entity.SchedulesItems;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.NewInterviewScheduleViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NewInterviewSchedulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewInterviewScheduleViewHolder.OnRadioButtonClick {

    private SchedulesItems schedulesItems;
    private ScheduleItem currentSchedule;

    public NewInterviewSchedulesAdapter(SchedulesItems schedulesItems){
        this.schedulesItems = schedulesItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. -1 gets the footer holder, and every other value, 5
        // included, gets a schedule holder that calls back into this adapter.
        switch (viewType){
            case 5:
                // Type 5 uses the same view holder as a regular schedule
               return NewInterviewScheduleViewHolder.newInstance(parent, this);
            case -1:
                return FooterViewHolder.newInstance(parent);
            default:
                return NewInterviewScheduleViewHolder.newInstance(parent, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        System.gc();
        // This is read for footer positions too. Both here and in getItemViewType, every position
        // needs an entry, and getItemViewType also needs that entry to be non-empty.
        ArrayList<ScheduleItem> scheduleItems= schedulesItems.get(position);
        if (holder instanceof NewInterviewScheduleViewHolder){
            ((NewInterviewScheduleViewHolder)holder).setCheckBoxes(scheduleItems);
            ((NewInterviewScheduleViewHolder)holder).setTitle(schedulesItems.getDateFormatted(position));
            // Only the first group gets the extra top padding.
            if (position == 0) {
                ((NewInterviewScheduleViewHolder)holder).setPaddingTop();
            }
        }
    }

    @Override
    public int getItemCount() {
        return schedulesItems.size();
    }

    @Override
    public void onRadioButtonClicked(ScheduleItem item) {
        // Unlike setCurrentSchedule, this does not call
        // NewInterviewScheduleViewHolder.setScheduleActive. It only stores the item and redraws
        // every row.
        currentSchedule = item;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position){
        // An empty list at a position throws here, because the row kind is read from its element
        // 0.
        return schedulesItems.get(position).get(0).getType();
    }

    public ScheduleItem getCurrentSchedule() {
        return currentSchedule;
    }

    public void setCurrentSchedule(ScheduleItem currentSchedule) {
        this.currentSchedule = currentSchedule;
        // The static setter makes the choice visible to the holder class. This method does not
        // trigger a redraw itself.
        NewInterviewScheduleViewHolder.setScheduleActive(currentSchedule);
    }
}
