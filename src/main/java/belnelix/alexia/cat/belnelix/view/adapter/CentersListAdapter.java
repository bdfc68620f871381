/*
 * Shows centers in a RecyclerView. Binding is handed to CenterItemViewLogical, which reports taps
 * back to this adapter as its AdapterListener. The adapter then passes the center id on to the
 * ViewListener given at construction.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Center;
import belnelix.alexia.cat.belnelix.interfaces.CenterListOnClickListener;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.CenterHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CentersListAdapter extends RecyclerView.Adapter<CenterHolder> implements CenterListOnClickListener.AdapterListener {

    private CenterListOnClickListener.ViewListener viewListener;
    /**
     * Held by reference, so the item count follows whatever the caller later does to this list.
     */
    private ArrayList<Center> centersList;

    public CentersListAdapter(CenterListOnClickListener.ViewListener viewListener, ArrayList<Center> centersList) {
        this.viewListener = viewListener;
        this.centersList = centersList;
    }

    @Override
    public CenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_center, parent, false);

        return new CenterHolder(view);
    }

    @Override
    public void onBindViewHolder(CenterHolder holder, int position) {
        // The adapter passes itself so taps come back through onItemSelected before reaching the
        // view listener.
        CenterItemViewLogical.getInstance().bindCenter(holder, centersList.get(position), this);
    }

    @Override
    public int getItemCount() {
        return centersList.size();
    }

    /**
     * The value here is the center id supplied by bindCenter, passed on unchanged.
     */
    @Override
    public void onItemSelected(int centerId) {
        viewListener.onItemSelected(centerId);
    }
}
