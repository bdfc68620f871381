/*
 * Abstract base for rows that expose a title and a click target. Subclasses must assign the shared
 * container field in their constructor, because their setOnclickListener attaches to it.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseNestedViewHolder extends RecyclerView.ViewHolder{
    protected ViewGroup container;

    public BaseNestedViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setTitle(String title);
    public abstract void setOnclickListener(View.OnClickListener listener);
}
