/*
 * Exercises the Communications tab of the main screen: the received list and its title,
 * pull-to-refresh, paging at the end of the list with a retry after a failed page, and a reply
 * started from a received row that then shows under Sent. The public static helpers are also
 * called from SendActivityTest, so they take an existing main screen rather than building their
 * own. Most waits check for the adapter object being replaced, because the lists reload by setting
 * a new adapter.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;

@RunWith(RobolectricTestRunner.class)
public class CommunicationsFragmentTest {

    /** Opens the Communications tab and waits for the received list. */
    public static RecyclerView openCommunications(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab index 2 is this tab. The list view exists only after the tab's fragment is created,
        // and its adapter only after the first load, so the wait checks both.
        AppDriver.waitUntil(() -> main.findViewById(R.id.fragment_communications_rv) != null
                && ((RecyclerView) main.findViewById(R.id.fragment_communications_rv)).getAdapter() != null);
        return main.findViewById(R.id.fragment_communications_rv);
    }

    /** Switches the tab to the sent list through its menu and waits for it. */
    public static void showSent(MainActivity main, RecyclerView list) {
        // The old adapter is kept so the wait can tell when the sent filter has installed a new
        // one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        shadowOf(main).clickMenuItem(R.id.menu_communications_filter_sent);
        AppDriver.waitUntil(() -> list.getAdapter() != before);
    }

    /** The laid-out row whose subject is the text. */
    public static View rowWithSubject(RecyclerView list, String subject) {
        // This call only makes sure the rows are laid out. Only attached children are scanned, so
        // a row that is scrolled off screen is not found and the method throws.
        AppDriver.row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.findViewById(R.id.item_communications_list_subject);
            if (shown != null && subject.equals(shown.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row with subject " + subject);
    }

    /**
     * Package-private so the other tests of this package can read a TextView by id.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The toolbar title tells which list is shown, such as "Recibidos" or "Enviados".
     */
    static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void receivedAndSentListsWithTheirTitlesAndPullToRefresh() throws Exception {
        MainActivity main = AppDriver.logIn();
        RecyclerView list = openCommunications(main);
        assertEquals("Recibidos", title(main));
        // Row 0 holds the newest received message.
        View newest = AppDriver.row(list, 0);
        assertEquals("Secretaría de la Escola", text(newest, R.id.item_communications_list_from));
        assertEquals("Reunión de familias del segundo trimestre", text(newest, R.id.item_communications_list_subject));

        RecyclerView.Adapter<?> before = list.getAdapter();
        // The list sits directly inside its SwipeRefreshLayout, so the cast holds only while that
        // layout stays its parent.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        AppDriver.pull(swipe);
        // The refresh counts as done only once a new adapter is set and the spinner has stopped.
        AppDriver.waitUntil(() -> list.getAdapter() != before && !swipe.isRefreshing());
        assertEquals("Reunión de familias del segundo trimestre", text(AppDriver.row(list, 0), R.id.item_communications_list_subject));

        showSent(main, list);
        assertEquals("Enviados", title(main));
        // In the sent list the from column shows the recipient, Jordi Vidal.
        assertEquals("Jordi Vidal", text(rowWithSubject(list, "Consulta sobre la tutoría"), R.id.item_communications_list_from));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        RecyclerView list = openCommunications(AppDriver.logIn());
        AppDriver.row(list, 0);
        // 30 messages and the loading footer
        assertEquals(31, list.getAdapter().getItemCount());

        // Scrolling far past the end asks for the next page.
        list.scrollBy(0, 100000);
        // the last page's 4 messages, and no footer after the last page
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 34);
        // Position 33 is the last of the 34 rows and must be brought on screen before it can be
        // read.
        list.scrollToPosition(33);
        assertEquals("Menú del comedor, día 1 de octubre",
                text(AppDriver.row(list, 33), R.id.item_communications_list_subject));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        RecyclerView list = openCommunications(AppDriver.logIn());
        AppDriver.row(list, 0);
        // With scrollToEndWithoutServer the next page fails, and the count stays at 31.
        AppDriver.scrollToEndWithoutServer(list);
        assertEquals(31, list.getAdapter().getItemCount());

        // Scrolling up and then to the end again must ask for the page once more, and the count
        // reaches 34.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 34);
    }

    @Test
    public void replyFromAReceivedRowGoesToItsSender() {
        MainActivity main = AppDriver.logIn();
        RecyclerView list = openCommunications(main);
        View row = rowWithSubject(list, "Resultados del control");
        // A received row offers a reply button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_communications_list_response_bt_container).getVisibility());
        row.findViewById(R.id.item_communications_list_response_bt).performClick();

        SendActivity send = AppDriver.open(AppDriver.waitForStart(main));
        // The reply opens the same compose screen titled "Responder", with the subject prefixed
        // "RE: " and the sender as the recipient. Unlike a picked contact, the name here has no
        // leading space.
        assertEquals("Responder", ((Toolbar) send.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("RE: Resultados del control", ((TextView) send.findViewById(R.id.fragment_message_subject)).getText().toString());
        assertEquals("Marc Ferrer", ((TextView) send.findViewById(R.id.contactsText)).getText().toString());
        ((EditText) send.findViewById(R.id.fragment_message_text)).setText("Gracias, lo celebraremos.");
        shadowOf(send).clickMenuItem(R.id.menu_message_send);
        AppDriver.waitUntil(send::isFinishing);
        assertEquals("Comunicado enviado", ShadowToast.getTextOfLatestToast());

        showSent(main, list);
        // The reply then shows under Sent, addressed to Marc Ferrer.
        assertEquals("Marc Ferrer", text(rowWithSubject(list, "RE: Resultados del control"), R.id.item_communications_list_from));
    }

}
