/*
 * Lists attached files by name in a RecyclerView and reports a tapped one to a listener. Each view
 * holder gets this adapter as its click target and reports only a position. The adapter turns that
 * position into the AttachedFileItem from the list it holds and hands it on.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.entity.AttachedFileItem;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.AttachedFileViewHolder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AttachedFileAdapter extends RecyclerView.Adapter<AttachedFileViewHolder> implements AttachedFileViewHolder.OnItemClickListener {
    /**
     * The list passed in is kept by reference, so any later change to it must be followed by a
     * notify call before the view sees it.
     */
    private ArrayList<AttachedFileItem> attachedFileItemArrayList;
    private OnItemClickListener onItemClickListener;

    public AttachedFileAdapter(ArrayList<AttachedFileItem> attachedFileItemArrayList, OnItemClickListener onItemClickListener) {
        this.attachedFileItemArrayList = attachedFileItemArrayList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AttachedFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AttachedFileViewHolder.newInstance(parent, this);
    }

    @Override
    public void onBindViewHolder(AttachedFileViewHolder holder, int position) {
        holder.setName(attachedFileItemArrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return attachedFileItemArrayList.size();
    }

    @Override
    public void onItemClicked(int position) {
        // A holder that is not bound or is being removed reports NO_POSITION (-1); returning early
        // avoids calling get(-1) on the list.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        onItemClickListener.onItemClicked(attachedFileItemArrayList.get(position));
    }

    public interface OnItemClickListener {
        void onItemClicked(AttachedFileItem attachedFileViewModel);
    }
}
