/*
 * RecyclerView adapter that shows a list of child profiles, each as a photo or as initials in the
 * child's color, and keeps one row marked as selected. A click on a row reaches onItemClicked
 * through the view holder. onItemClicked, or setSelected from outside, stores the new index and
 * redraws every row. Binding the row at the stored index marks it selected and passes its position
 * to the OnSelectItem listener, so the listener hears about a selection only once that row is
 * bound.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.ProfileChildItem;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.MyChildrenViewHolder;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyChildrenAdapter extends RecyclerView.Adapter<MyChildrenViewHolder>
                implements MyChildrenViewHolder.OnItemClick{


    public interface OnSelectItem{
        void onItemSelected(int position);
    }

    private List<ProfileChildItem> children;
    private OnSelectItem onSelectItem;
    /**
     * Index of the selected row. It starts at 0, so the first child is selected until a click or
     * setSelected changes it.
     */
    private int positionActive;

    public MyChildrenAdapter(){
        this.children = new ArrayList<>();
    }

    public MyChildrenAdapter(List<ProfileChildItem> children, OnSelectItem onSelectItem){
        this.onSelectItem = onSelectItem;
        this.children = children;
        positionActive = 0;
    }

    @NonNull
    @Override
    public MyChildrenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MyChildrenViewHolder.newInstance(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MyChildrenViewHolder holder, int position) {
        String photoUrl = null;
        int color = Color.RED;
        ProfileChildItem child = children.get(position);
        if (child != null){
            photoUrl = child.getChildImageUrl();
            color = child.getColor();
        }

        // A child with a URL gets the photo, with its initials and border color passed along. A
        // child without one gets only initials in its color. A null entry makes neither call.
        if (photoUrl != null){
            String initials = NameUtils.getInitials(child.getChildName());
            holder.getImagePreviewComponent().setChildImage(photoUrl, initials, color, R.color.photo_border);
        } else if (child != null){
            String initials = NameUtils.getInitials(child.getChildName());
            holder.getImagePreviewComponent().setInitials(initials, color);
        }
        // Selection is worked out again on every bind, so the listener fires each time the active
        // row is rebound, for example after every notifyDataSetChanged.
        if (position == positionActive){
            holder.setSelectedItem();
            onSelectItem.onItemSelected(position);
        } else {
            holder.setUnselectedItem();
        }

        // The adapter is the click target for every holder, which reports back the position of the
        // tapped row.
        holder.setOnItemClick(this);
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onItemClicked(int positionActive) {
        // A full refresh is needed so that the old row redraws as unselected and the new one as
        // selected, and so that the listener is told through onBindViewHolder.
        this.positionActive = positionActive;
        notifyDataSetChanged();
    }

    /**
     * Lets code outside the adapter change the selection, with the same redraw and listener effect
     * as a click.
     */
    public void setSelected(int positionActive){
        this.positionActive = positionActive;
        notifyDataSetChanged();
    }

}
