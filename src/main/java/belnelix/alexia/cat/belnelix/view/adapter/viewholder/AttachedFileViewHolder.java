/*
 * Holds one attached-file row for a RecyclerView. newInstance inflates the row layout and hands it
 * to the constructor. The constructor looks up the title text and the container, and sends a tap
 * on the container to the supplied listener with the row's adapter position. The adapter shows the
 * file name by calling setName when binding.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AttachedFileViewHolder extends RecyclerView.ViewHolder{
    private ViewGroup container;
    private TextView nameTv;
    private OnItemClickListener onItemClickListener;

    public static AttachedFileViewHolder newInstance(ViewGroup parent, OnItemClickListener onItemClickListener){
        // attachToRoot is false because RecyclerView adds the row itself, so the parent only
        // supplies layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attached_file, parent, false);
        return new AttachedFileViewHolder(itemView, onItemClickListener);
    }

    public AttachedFileViewHolder(View itemView, final OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;

        this.nameTv = itemView.findViewById(R.id.fragment_message_file_title);
        this.container = itemView.findViewById(R.id.fragment_message_file_container);

        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClicked(getAdapterPosition());
            }
        });
    }

    public void setName(String name){
        nameTv.setText(name);
    }

    public interface OnItemClickListener{
        void onItemClicked(int position);
    }
}
