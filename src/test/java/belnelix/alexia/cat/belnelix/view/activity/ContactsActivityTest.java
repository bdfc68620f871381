/*
 * Checks ContactsActivity's list against the contacts served to a logged-in user. A choice made on
 * a row must stay with that contact after scrolling reuses the row's views for other contacts. A
 * later page with no contacts must not hide the contacts already listed. Both tests start from
 * openContacts, which returns only once the first page is in the adapter.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.ContactsItems;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    /** Logs in and opens the contacts, once their first page is listed. */
    private static ContactsActivity openContacts() {
        AppDriver.logIn();
        ContactsActivity contacts = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class));
        // The adapter exists before any data arrives, so the wait is on its item count rather than
        // on the adapter itself.
        AppDriver.waitUntil(() -> ((RecyclerView) contacts.findViewById(R.id.activity_contacts_rv)).getAdapter().getItemCount() > 0);
        return contacts;
    }

    @Test
    public void rowsReusedWhileScrollingKeepTheirOwnRecipients() {
        ContactsActivity contacts = openContacts();
        RecyclerView list = contacts.findViewById(R.id.activity_contacts_rv);
        // a list one row high, so scrolling rebinds the rows' views to other contacts
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // Measuring and laying out by hand gives the list a real size under Robolectric; without
        // this no view holders exist to click or to recycle.
        list.layout(0, 0, 320, 40);
        // Selects the first contact; scrolling far down and back up twice then rebinds its row
        // view to other contacts in between.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contactContainer).performClick();
        for (int i = 0; i < 2; i++) {
            list.scrollBy(0, 10000);
            list.scrollBy(0, -10000);
        }

        shadowOf(contacts).clickMenuItem(R.id.menu_contacts_ok);
        Intent picked = shadowOf(contacts).getResultIntent();
        // Only the first contact may come back selected; a reused view carrying its checked state
        // over to another contact would add more entries.
        assertEquals(Arrays.asList("prof-laura"), picked.getStringArrayListExtra("SEND_ACTIVITY_CONTACT_GUID_LIST"));
        assertEquals(Arrays.asList("Laura Soler"), picked.getStringArrayListExtra("SEND_ACTIVITY_CONTACT_NAME_LIST"));
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedContactsShown() {
        ContactsActivity contacts = openContacts();
        RecyclerView list = contacts.findViewById(R.id.activity_contacts_rv);
        int loaded = list.getAdapter().getItemCount();

        // the page the presenter hands over when the contacts were an exact number of pages
        contacts.onReceiveData(new ContactsItems(), true);
        // The empty page is passed straight to the view method; the list must stay visible, the
        // empty view stay hidden, and the count stay unchanged.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, contacts.findViewById(R.id.activity_contacts_empty_view).getVisibility());
        assertEquals(loaded, list.getAdapter().getItemCount());
    }
}
