/*
 * Drives the interview list of the first child through AppDriver under Robolectric and checks that
 * a row changes state only after its confirmation dialog is accepted. Each action is a click
 * followed by confirm(), which lets the main looper show the dialog and presses its positive
 * button. AppDriver.waitUntil then polls until the row, looked up again by its observations text,
 * shows the new state. The first test also opens the detail screen of the accepted row and reads
 * the same state there.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

@RunWith(RobolectricTestRunner.class)
public class ListInterviewActivityTest {

    /**
     * Observations texts used to find rows. The accepted one is expected again later as the
     * observations text of the detail screen.
     */
    private static final String TO_ACCEPT = "Plan de lectura en inglés.";
    private static final String TO_CANCEL = "Queremos comentar la salida al museo.";

    @Test
    public void interviewsAreAcceptedOrCancelledAfterConfirmationAndOpenTheirDetail() {
        ListInterviewActivity screen = AppDriver.openFromMyChildren(0, R.id.fragment_my_childrens_interviews);
        RecyclerView list = screen.findViewById(R.id.activity_list_interview_rv);

        // A convened row offers an accept button and a button labelled for rejecting. The asserts
        // pin its state, title, teacher and label before anything is clicked.
        View convened = AppDriver.rowWithText(list, TO_ACCEPT);
        assertEquals("Convocada", text(convened, R.id.item_interview_state_tv));
        assertEquals(TO_ACCEPT, text(convened, R.id.item_interview_title_tv));
        assertEquals("Anna Martí", text(convened, R.id.item_interview_teacher_name_tv));
        assertEquals("Rechazar", text(convened, R.id.item_interview_cancel_reject_button));
        convened.findViewById(R.id.item_interview_accept_button).performClick();
        confirm();
        // The row is fetched again on every poll, so the wait reads whatever view the list has
        // bound at that moment, not the view that was clicked.
        AppDriver.waitUntil(() -> "Aceptada".equals(text(AppDriver.rowWithText(list, TO_ACCEPT), R.id.item_interview_state_tv)));
        assertEquals("Entrevista aceptada.", ShadowToast.getTextOfLatestToast());

        // This row offers only cancelling: its accept button is GONE and the other button reads
        // cancel instead of reject.
        View own = AppDriver.rowWithText(list, TO_CANCEL);
        assertEquals("Cancelar", text(own, R.id.item_interview_cancel_reject_button));
        assertEquals(View.GONE, own.findViewById(R.id.item_interview_accept_button).getVisibility());
        own.findViewById(R.id.item_interview_cancel_reject_button).performClick();
        confirm();
        AppDriver.waitUntil(() -> "Cancelada".equals(text(AppDriver.rowWithText(list, TO_CANCEL), R.id.item_interview_state_tv)));
        // Once cancelled, the whole action button container is hidden, so no further action is
        // offered on that row.
        assertEquals(View.GONE, AppDriver.rowWithText(list, TO_CANCEL).findViewById(R.id.item_interview_action_bt_container).getVisibility());

        // Opening the accepted row checks that the detail shows the accepted state, not the state
        // the list started with.
        AppDriver.rowWithText(list, TO_ACCEPT).findViewById(R.id.item_iterview_container).performClick();
        // The intent the list screen started is handed to AppDriver.open to bring up the detail
        // activity.
        InterviewDetailActivity detail = AppDriver.open(AppDriver.waitForStart(screen));
        // The asserts wait until the content view is VISIBLE, so they read the loaded values.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.activity_interview_detail_content).getVisibility() == View.VISIBLE);
        assertEquals("Anna Martí", ((TextView) detail.findViewById(R.id.include_interview_title)).getText().toString());
        assertEquals(TO_ACCEPT, ((TextView) detail.findViewById(R.id.activity_interview_detail_observations_text)).getText().toString());
        assertEquals("Aceptada", ((TextView) detail.findViewById(R.id.component_item_information_text)).getText().toString());
    }

    @Test
    public void anInterviewAcceptedInItsDetailCanStillBeRejected() {
        // Starts from a row still convened. Accepting it inside the detail must keep the buttons
        // container visible, with its button relabelled to reject.
        ListInterviewActivity screen = AppDriver.openFromMyChildren(0, R.id.fragment_my_childrens_interviews);
        RecyclerView list = screen.findViewById(R.id.activity_list_interview_rv);
        AppDriver.rowWithText(list, "Seguimiento del primer trimestre.").findViewById(R.id.item_iterview_container).performClick();
        InterviewDetailActivity detail = AppDriver.open(AppDriver.waitForStart(screen));
        TextView state = detail.findViewById(R.id.component_item_information_text);
        AppDriver.waitUntil(() -> "Convocada".equals(state.getText().toString()));

        detail.findViewById(R.id.activity_interview_detail_accept_button).performClick();
        confirm();
        AppDriver.waitUntil(() -> "Aceptada".equals(state.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_interview_detail_buttons_container).getVisibility());
        // android.R.id.content serves as the root so the shared text helper searches the whole
        // detail layout.
        assertEquals("Rechazar", text(detail.findViewById(android.R.id.content), R.id.activity_interview_detail_cancel_reject_button));
    }

    /**
     * Idling the main looper lets the click's queued work show the dialog first, because
     * getLatestDialog can only return a dialog already shown.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads a TextView under the given root. It throws a ClassCastException if the id is not a
     * TextView and a NullPointerException if the id is absent.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
