/*
 * Adapter listing interview contacts as cards, with footer rows, and keeping one contact chosen.
 * The choice lives in two places: currentElement holds the data item, and viewHolderActive holds
 * the card last drawn as active. Binding rebuilds each card's highlight from currentElement. A
 * click switches the highlight directly on the two holders, without a full refresh, and then looks
 * up the new item from the holder's position. setCurrentParticipant presets the choice, which
 * shows only when rows are next bound.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItem;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItems;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.NewInterviewContactViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewInterviewContactViewHolder.OnItemClick{

    private NewInterviewContactItems newInterviewContactItems;
    /**
     * Holder last marked active, kept so that the next click can switch it off without rebinding
     * the list.
     */
    private NewInterviewContactViewHolder viewHolderActive;
    private NewInterviewContactItem currentElement;

    public ParticipantsAdapter(NewInterviewContactItems newInterviewContactItems){
        this.newInterviewContactItems = newInterviewContactItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than the contact card gets a footer holder.
        if (viewType == NewInterviewContactItem.TYPE_CARD_CONTACT){
            return NewInterviewContactViewHolder.newInstance(parent);
        }
        return FooterViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This is fetched before the holder check, so footer positions also need a non-null entry,
        // which getItemViewType relies on as well.
        NewInterviewContactItem contactItem = newInterviewContactItems.get(position);
        if (holder instanceof NewInterviewContactViewHolder){
            ((NewInterviewContactViewHolder)holder).setImage(contactItem.getPhotoUrl());
            // Active state is rebuilt from currentElement with equals(), so a recycled holder
            // shows the state of the item it now holds, and the holder showing currentElement is
            // the one a new choice deactivates.
            if (contactItem.equals(currentElement)){
                ((NewInterviewContactViewHolder)holder).setActive(true);
                // Binding the chosen contact also updates viewHolderActive, so a later click
                // clears the holder that currently shows it.
                viewHolderActive = (NewInterviewContactViewHolder) holder;
            } else {
                ((NewInterviewContactViewHolder)holder).setActive(false);
            }
            // Only the first row gets the extra top padding.
            if (position == 0) {
                ((NewInterviewContactViewHolder)holder).setPaddingTop();
            }
            ((NewInterviewContactViewHolder)holder).setNameText(contactItem.getNombre());
            ((NewInterviewContactViewHolder)holder).setRolText(contactItem.getRol());

            ((NewInterviewContactViewHolder)holder).setOnItemClick(this);
        }
    }

    @Override
    public int getItemViewType(int position){
        return newInterviewContactItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return newInterviewContactItems.size();
    }

    @Override
    public void onItemClicked(NewInterviewContactViewHolder viewHolderActive) {
        // The previous highlight is cleared first, so at most one card shows as active after the
        // click.
        if (this.viewHolderActive != null){
            this.viewHolderActive.setActive(false);
        }
        this.viewHolderActive = viewHolderActive;
        this.viewHolderActive.setActive(true);
        // If the holder has no adapter position, for example while a layout is pending, the
        // highlight still moves but currentElement keeps its old value.
        int adapterPosition = this.viewHolderActive.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION){
            this.currentElement = newInterviewContactItems.get(adapterPosition);
        }

    }

    public NewInterviewContactItem getCurrentElement() {
        return currentElement;
    }

    public void setCurrentParticipant(NewInterviewContactItem currentElement) {
        // Only the stored choice changes. The card highlight follows when rows are bound again.
        this.currentElement = currentElement;
    }
}
