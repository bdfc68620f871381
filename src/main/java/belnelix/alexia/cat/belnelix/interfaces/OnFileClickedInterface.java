/*
 * Two file-click callbacks: the adapter side reports a numeric id, while the view side receives a
 * URL string.
 */
package belnelix.alexia.cat.belnelix.interfaces;

public interface OnFileClickedInterface {
    interface AdapterListener {
        void onFileClicked(int id);
    }

    interface ViewListener {
        void onFileClicked(String url);
    }
}
