/*
 * Follows a received message from the communications list to its detail screen, then its single
 * attachment, then the reply form. The list helpers come from CommunicationsFragmentTest, and each
 * screen is opened from the intent the previous screen started, so the test walks the same path
 * that taps would. The detail is read only after its scroll view turns visible, once its content
 * has loaded.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.belnelix.view.fragment.CommunicationsFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    /**
     * Works on any root view. The test passes the decor view, so ids anywhere in the window are
     * found.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void receivedMessageShowsItsDetailOpensItsAttachmentAndReplies() {
        MainActivity main = AppDriver.logIn();
        RecyclerView list = CommunicationsFragmentTest.openCommunications(main);
        CommunicationsFragmentTest.rowWithSubject(list, "Salida al Museo de Ciencias")
                .findViewById(R.id.item_communications_list_message_container).performClick();

        MessageDetailActivity detail = AppDriver.open(AppDriver.waitForStart(main));
        AppDriver.waitUntil(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Salida al Museo de Ciencias", text(screen, R.id.activity_detail_message_subject));
        assertEquals("De: Laura Soler", text(screen, R.id.activity_detail_message_contacts));
        // The expected value goes through the same DateUtils formatting as the screen, so the
        // check does not rest on a fixed date format.
        assertEquals(DateUtils.formatShortDate(detail, "2026-12-08T10:05:00"), text(screen, R.id.activity_detail_message_date));
        assertTrue(text(screen, R.id.activity_detail_message_body).startsWith("Hola familia, el 22 de diciembre"));

        LinearLayout attachments = detail.findViewById(R.id.activity_detail_message_attachment_container);
        // Exactly one attachment view is added. Clicking it must start a view intent whose data
        // ends in the file's path.
        assertEquals(1, attachments.getChildCount());
        assertEquals("Programa de la salida", text(attachments, R.id.include_attachment_file_title));
        attachments.getChildAt(0).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/ficheros/programa-salida.pdf"));

        detail.findViewById(R.id.activity_detail_message_fab).performClick();
        // The floating button starts the reply form. Its subject must be the original prefixed
        // with RE:, and its recipient must be the sender.
        SendActivity reply = AppDriver.open(shadowOf(detail).getNextStartedActivity());
        assertEquals("Responder", ((Toolbar) reply.findViewById(R.id.toolbar)).getTitle().toString());
        View form = reply.getWindow().getDecorView();
        assertEquals("RE: Salida al Museo de Ciencias", text(form, R.id.fragment_message_subject));
        assertEquals("Laura Soler", text(form, R.id.contactsText));
    }
}
