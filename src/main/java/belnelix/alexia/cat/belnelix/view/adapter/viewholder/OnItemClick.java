/*
 * Callback for a row click, given the adapter position of the clicked item.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

public interface OnItemClick {
    void onItemClicked(int position);
}
