/*
 * Holds one contact row with center name, contact name, role, photo and a checkbox. The
 * constructor looks these views up, and the adapter fills them through the getters. A tap anywhere
 * on the row container flips the checkbox, so the user does not have to hit the box itself. The
 * adapter also stores the contact's GUID on the holder with setGuid to identify the row.
 */
package belnelix.alexia.cat.belnelix.view.adapter.viewholder;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public class ContactsViewHolder extends RecyclerView.ViewHolder{

    private final TextView contactCenterName;
    private final TextView contactName;
    private final TextView contactRole;
    private final ImagePreviewComponent contactPhoto;
    private final AppCompatCheckBox contactCheckbox;
    private final RelativeLayout contactContainer;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Identifier for the bound contact; it is null until the adapter calls setGuid.
     */
    private String guid;
    public TextView getContactName() {
        return contactName;
    }

    public TextView getContactRole() {
        return contactRole;
    }

    public ImagePreviewComponent getImagePreviewComponent() {
        return contactPhoto;
    }

    public AppCompatCheckBox getContactCheckbox() {
        return contactCheckbox;
    }

    public TextView getContactCenterName() {
        return contactCenterName;
    }

    public ContactsViewHolder(View itemView) {
        super(itemView);
        this.contactCenterName = itemView.findViewById(R.id.item_center_name);
        this.contactName = itemView.findViewById(R.id.item_contact_name_title);
        this.contactRole = itemView.findViewById(R.id.item_contact_role);
        this.contactCheckbox = itemView.findViewById(R.id.item_contact_checkbox);
        this.contactPhoto = itemView.findViewById(R.id.item_contact_iv);
        this.contactContainer = itemView.findViewById(R.id.contactContainer);
        this.contactContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inverts the current state. Because it goes through setChecked, any change
                // listener the adapter attached to the checkbox fires just as for a direct tap on
                // the box.
                if (contactCheckbox.isChecked()){
                    contactCheckbox.setChecked(false);
                }
                else
                    contactCheckbox.setChecked(true);
            }
        });
    }
}
