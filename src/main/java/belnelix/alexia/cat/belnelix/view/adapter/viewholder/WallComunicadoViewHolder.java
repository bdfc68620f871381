/*
 * Holds the views of one wall announcement row in a RecyclerView and turns taps on its reply area
 * and on its container into callbacks that carry the row's adapter position. newInstance inflates
 * item_wall_comunicado and passes the view to the constructor. The constructor looks up each child
 * view once and installs both click listeners. The caller fills the row through the getters and
 * registers the reply callback with setOnReplyClickListener before the reply area is tapped.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class WallComunicadoViewHolder extends RecyclerView.ViewHolder {

    private final TextView from;
    /**
     * Receives the adapter position of the row whose reply area was tapped, so the caller can map
     * it back to its own item.
     */
    public interface OnReplyClick {
        void onReplyClicked(int position);
    }

    public interface OnContainerClick {
        void onContainerClicked(int position);
    }

    private TextView title;
    private TextView subtitle;
    private TextView description;
    private LinearLayout containerLl;
    private LinearLayout replyLl;
    private OnReplyClick onReplyClick;
    private OnContainerClick onContainerClick;
    private final ImageView attachment;

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent is passed
     * only so its layout params apply to the inflated root.
     */
    public static WallComunicadoViewHolder newInstance(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wall_comunicado, parent, false);
        return new WallComunicadoViewHolder(view);
    }


    public WallComunicadoViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.item_wall_comunicado_title);
        subtitle = itemView.findViewById(R.id.item_wall_comunicado_date);
        description = itemView.findViewById(R.id.item_wall_comunicado_description);
        containerLl = itemView.findViewById(R.id.item_wall_comunicado_ll);
        replyLl = itemView.findViewById(R.id.item_wall_comunicado_reply_bt);
        from = itemView.findViewById(R.id.item_communications_list_from);
        attachment = itemView.findViewById(R.id.item_communications_list_has_attachment);
        replyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, not stored at bind time, so a holder reused for
                // another row reports that row. getAdapterPosition gives NO_POSITION while an item
                // is being removed or a data change is pending layout, so such taps are dropped
                // rather than reported with a stale index.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onReplyClick.onReplyClicked(position);
                }
            }
        });
        containerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as the reply tap: a NO_POSITION tap is dropped, so the callback never
                // receives -1.
                int position = getAdapterPosition();
                if(position != RecyclerView.NO_POSITION){
                    onContainerClick.onContainerClicked(position);
                }
            }
        });
    }

    public LinearLayout getContainerLl() {
        return containerLl;
    }

    /**
     * Replaces any earlier listener; the reply click handler reads this field when tapped, so it
     * can be set after construction.
     */
    public void setOnReplyClickListener(OnReplyClick onReplyClick){
        this.onReplyClick = onReplyClick;
    }
    public TextView getTitle() {
        return title;
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public TextView getDescription() {
        return description;
    }

    public LinearLayout getReply() {
        return replyLl;
    }

    public TextView getFrom() {
        return from;
    }

    public ImageView getAttachment() {
        return attachment;
    }
}
