/*
 * Turns a list of Contact entries into RecyclerView rows: contact rows with a checkbox, and footer
 * rows, chosen by each entry's tipo. Binding hands the drawing to the ContactItemViewLogical and
 * WallItemViewLogical singletons. A checkbox change reports the entry's group id and name to the
 * OnItemCheckListener given at construction, then stores the new checked state back into the list.
 * setList replaces the whole list and redraws every row. When ContactFilter finds the contacts are
 * not all from one centre, the list first goes through filterHeader.
 */
package belnelix.alexia.cat.belnelix.view.adapter;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Contact;
import belnelix.alexia.cat.belnelix.entity.ContactsItems;
import belnelix.alexia.cat.belnelix.utils.ContactFilter;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.ContactsViewHolder;
import belnelix.alexia.cat.belnelix.view.adapter.viewholder.FooterViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ContactsAdapter.class.getSimpleName();

    private Context context;
    private final boolean isLastPage;
    private List<Contact> contactList;

    private final ContactsItems oldContactList;
    private OnItemCheckListener onItemCheckListener;


    /**
     * Adapter view types, mapped from Contact's own type codes in getItemViewType.
     */
    public static final int TYPE_CONTACT = 1;
    private static final int TYPE_FOOTER = -1;

    private final ContactFilter contactFilter = new ContactFilter();

    public ContactsAdapter(Context context, ContactsItems contactItems, OnItemCheckListener onItemCheckListener) {
        this.oldContactList = contactItems;
        this.context = context;
        this.contactList = contactItems.getContactList();
        this.isLastPage = contactItems.isLastPage();
        this.onItemCheckListener = onItemCheckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTACT) {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact, parent, false);
            return new ContactsViewHolder(mView);
        } else if (viewType == TYPE_FOOTER) {
            View mViewFooter = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(mViewFooter);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        // Captured for the checkbox listener, so a later callback reports the contact bound here,
        // not whatever sits at the position at that time.
        Contact contactItem = contactList.get(position);

        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder) holder).getContactCheckbox().setOnCheckedChangeListener(null);
            ContactItemViewLogical.getInstance().paintContactItem(context, holder, contactList.get(position));
            ((ContactsViewHolder) holder).getContactCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        onItemCheckListener.onItemCheck(contactItem.getGuidColectivo(), contactItem.getNombre());
                    } else {
                        onItemCheckListener.onItemUncheck(contactItem.getGuidColectivo(), contactItem.getNombre());
                    }

                    // getAdapterPosition gives NO_POSITION (-1) while the item is being removed or
                    // the layout is pending. Skipping that case avoids calling
                    // contactList.get(-1).
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                        contactList.get(holder.getAdapterPosition()).setChecked(isChecked);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            WallItemViewLogical.getInstance().paintCardFooter(context, holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any tipo other than the contact or footer code falls through to a contact row.
        int type = contactList.get(position).getTipo();

        if (type == Contact.TYPE_CONTACT) return TYPE_CONTACT;
        else if (type == Contact.TYPE_FOOTER) return TYPE_FOOTER;

        return TYPE_CONTACT;
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * ContactFilter decides from the new list whether header filtering applies. The adapter keeps
     * the filtered or unfiltered list that results.
     */
    public void setList(ContactsItems contactItems) {
        if (!contactFilter.areContactsUniqueCenter(contactItems.getContactList())) {
            contactList = contactFilter.filterHeader(contactItems.getContactList());
        } else {
            contactList = contactItems.getContactList();
        }
        // A full refresh, because the list reference itself is replaced and no item-level diff is
        // computed.
        notifyDataSetChanged();
    }

    public interface OnItemCheckListener {
        void onItemCheck(String id, String name);
        void onItemUncheck(String id, String name);
    }



}
