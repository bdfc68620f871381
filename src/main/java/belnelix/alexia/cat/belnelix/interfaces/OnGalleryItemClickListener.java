/*
 * A single callback reporting which gallery item, by string id, was clicked.
 */
package belnelix.alexia.cat.belnelix.interfaces;

public interface OnGalleryItemClickListener {
    void onGalleryItemClick(String id);
}
