/*
 * Base for items of a nested RecyclerView list. Each subclass gives a title and one of the type
 * constants from getType, and may return child items of type T from getSubItems. Every item also
 * carries its array position, the ViewHolder bound to it and a visibility flag, all set from
 * outside.
 */
package belnelix.alexia.cat.belnelix.entity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseNestedItem<T extends BaseNestedItem> {
    public static final int EVALUATION_TYPE = 1024;
    public static final int QUALIFICATION_TYPE = 1025;
    public static final int QUALIFICATION_DETAIL_TYPE = 1026;
    /**
     * Holds the same value 1026 as QUALIFICATION_DETAIL_TYPE, so a getType check cannot tell the
     * two apart.
     */
    public static final int QUALIFICATION_DETAIL_TYPE_1 = 1026;
    public static final int QUALIFICATION_DETAIL_TYPE_2 = 1027;
    public static final int QUALIFICATION_DETAIL_TYPE_3 = 1028;
    public static final int QUALIFICATION_DETAIL_TYPE_4 = 1029;
    public static final int QUALIFICATION_HEADER_DETAIL = 1030;

    private int arrayPos;
    /**
     * Set by callers when the item is bound; it stays null until setViewHolder is called.
     */
    private RecyclerView.ViewHolder viewHolder;
    private boolean visibility;

    public int getArrayPos()
    {
        return arrayPos;
    }

    public void setArrayPos(int arrayPos)
    {
        this.arrayPos = arrayPos;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
    }

    public RecyclerView.ViewHolder getViewHolder()
    {
        return viewHolder;
    }

    public abstract String getTitle();
    public abstract int getType();

    /**
     * Leaf default returns null rather than an empty list, so callers must check for null;
     * EvaluationItem overrides it.
     */
    public ArrayList<T> getSubItems()
    {
        return null;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
