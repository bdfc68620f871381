/*
 * Pairs two callbacks that each report a selected list position, one meant for an adapter and one
 * for a view.
 */
package belnelix.alexia.cat.belnelix.interfaces;

public interface CenterListOnClickListener {
    interface AdapterListener {
        void onItemSelected(int position);
    }

    interface ViewListener {
        void onItemSelected(int position);
    }
}
