/*
 * Binds one Contact to a contacts list row: it sets the holder's center name, checkbox, name, role
 * and group guid, then the avatar. The adapter calls paintContactItem when it binds a row, passing
 * a holder it created as a ContactsViewHolder. One shared instance from getInstance serves every
 * row, because the class keeps no per-row state.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Contact;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.ContactsViewHolder;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ContactItemViewLogical {
    /**
     * Created lazily on the first getInstance call and returned on every later call.
     */
    private static ContactItemViewLogical instance;

    public static ContactItemViewLogical getInstance() {
        if (instance == null) {
            instance = new ContactItemViewLogical();
        }
        return instance;
    }

    /**
     * The holder must be a ContactsViewHolder, or the cast throws ClassCastException. Every view
     * of the row is set on each call, including the avatar in both branches, so a recycled row
     * keeps nothing from the contact it showed before.
     */
    void paintContactItem(Context context, RecyclerView.ViewHolder holder, Contact contact) {
        ContactsViewHolder contactHolder = (ContactsViewHolder) holder;
        ImagePreviewComponent imagePreviewComponent = contactHolder.getImagePreviewComponent();

        // The center name appears only on header rows with a non-empty name. Otherwise it is
        // hidden, which also resets recycled rows.
        if (contact.getIsHeader() && contact.getCentroNombre() != null && !contact.getCentroNombre().equals("")) {
            contactHolder.getContactCenterName().setText(contact.getCentroNombre());
            contactHolder.getContactCenterName().setVisibility(View.VISIBLE);
        } else {
            contactHolder.getContactCenterName().setVisibility(View.GONE);
        }

        contactHolder.getContactCheckbox().setChecked(contact.isChecked());
        contactHolder.getContactName().setText(contact.getNombre());
        contactHolder.getContactRole().setText(contact.getRol());
        // The guid is stored on the holder itself, not on any of its views.
        contactHolder.setGuid(contact.getGuidColectivo());
        // setChildImage takes color resource ids, while setInitials takes a resolved color value.
        // Rows without a photo URL show initials only.
        if (contact.getPhotoUrl() != null) {
            // The initials are passed even when there is a photo, so they stay visible under the
            // image until Glide delivers it.
            imagePreviewComponent.setChildImage(contact.getPhotoUrl(), NameUtils.getInitials(contact.getNombre()), R.color.colorPrimary, R.color.photo_border);
        }  else {
            imagePreviewComponent.setInitials(NameUtils.getInitials(contact.getNombre()), ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }
}
