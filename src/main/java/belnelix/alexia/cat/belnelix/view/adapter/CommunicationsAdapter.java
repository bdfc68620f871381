/*
 * Lists communications, where a footer row is itself an entry in the list, marked by its
 * communication type. getItemViewType maps each entry to a message row or a footer.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder paints message rows
 * through CommunicationsItemLogical and footers through WallItemViewLogical. A tap on a message
 * reports its id to the click listener. The reply button in a row calls back onReplyButtonPressed,
 * which opens SendActivity with the sender's details.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Communication;
import belnelix.alexia.cat.belnelix.entity.CommunicationsItem;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.CommunicationsListItemViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CommunicationsAdapter extends RecyclerView.Adapter implements CommunicationsListItemViewHolder.OnReplyButtonPressed {
    private static final int TYPE_COMMUNICATION = 1;
    /**
     * An entry whose communication type is -1 is drawn as the footer row.
     */
    private static final int TYPE_FOOTER = -1;

    private final Context context;
    /**
     * Taken by reference from the CommunicationsItem, so positions and count follow that list.
     */
    private final List<Communication> communications;
    private final boolean isLastPage;
    private OnCommunicationClickListener onCommunicationClickListener;

    public interface OnCommunicationClickListener {
        void onCommunicationClicked(String id);
    }

    public CommunicationsAdapter(Context context, CommunicationsItem item, OnCommunicationClickListener onCommunicationClickListener) {
        this.context = context;
        this.communications = item.getCommunicationsList();
        this.isLastPage = item.isLastPage();
        this.onCommunicationClickListener = onCommunicationClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 and -1 ever come from getItemViewType, so the else branch is the footer.
        if (viewType == TYPE_COMMUNICATION) {
            View rowView;
            rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_communications_list, parent, false);

            return new CommunicationsListItemViewHolder(rowView, this);
        } else {
            View rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer, parent, false);

            return new FooterViewHolder(rowView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or -1 is shown as a message; for example a type of 5 falls to the
        // default and gets a message row.
        int viewType = communications.get(position).getCommunicationType();
        switch (viewType) {
            case TYPE_COMMUNICATION:
                return TYPE_COMMUNICATION;
            case TYPE_FOOTER:
                return TYPE_FOOTER;
            default:
                return TYPE_COMMUNICATION;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Communication communication = communications.get(position);
        // The holder's class, not the view type, decides how it is painted.
        if (holder instanceof CommunicationsListItemViewHolder) {
            CommunicationsItemLogical.getInstance().paintCommunicationsItem(holder, communication);
            ((CommunicationsListItemViewHolder) holder).getMessageContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time rather than captured at bind time, because
                    // rows can move after binding; NO_POSITION means the holder has been detached.
                    int position = holder.getAdapterPosition();

                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    onCommunicationClickListener.onCommunicationClicked(communications.get(position).getCommunicationId());
                }
            });
        } else {
            WallItemViewLogical.getInstance().paintCardFooter(context, holder);
        }
    }

    @Override
    public int getItemCount() {
        return communications.size();
    }

    @Override
    public void onReplyButtonPressed(String subject, String name, String guid) {
        // The subject, name and guid come from the row's holder, which CommunicationsItemLogical
        // fills in while painting.
        Intent intent = SendActivity.fromMessage(context, "SEND_ACTIVITY_MESSAGE", subject, name, guid);
        context.startActivity(intent);
    }
}
