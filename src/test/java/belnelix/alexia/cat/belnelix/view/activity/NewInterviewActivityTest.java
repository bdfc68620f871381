/*
 * Exercises the three-step wizard that requests an interview from the second child's interview
 * list. Step one picks a contact, step two picks a time slot from a day's checkbox list, and step
 * three takes a comment. One next button advances every step and back returns one step, as
 * getCurrentStep shows. When the wizard finishes, the list reloads on an activity result that the
 * test delivers by hand, and the new request must then appear by its comment. The second test
 * checks that a rebuilt first step keeps a single chosen contact.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

@RunWith(RobolectricTestRunner.class)
public class NewInterviewActivityTest {

    private static final String COMMENT = "Queremos hablar de los deberes de Física.";

    @Test
    public void aRequestedInterviewIsStoredAndListedAndTheWizardGoesBackAndCloses() {
        ListInterviewActivity interviews = AppDriver.openFromMyChildren(1, R.id.fragment_my_childrens_interviews);
        RecyclerView list = interviews.findViewById(R.id.activity_list_interview_rv);
        // Waiting for the first adapter ensures that a later change of adapter can only come from
        // a reload.
        AppDriver.waitUntil(() -> list.getAdapter() != null);

        interviews.findViewById(R.id.activity_list_interview_new).performClick();
        NewInterviewActivity closed = AppDriver.open(AppDriver.waitForStart(interviews));
        // The close menu item finishes the wizard at once.
        shadowOf(closed).clickMenuItem(R.id.menu_new_interview_close);
        assertTrue(closed.isFinishing());

        interviews.findViewById(R.id.activity_list_interview_new).performClick();
        // The intent is kept because receiveResult needs that same intent to route the result back
        // to the list.
        Intent toWizard = AppDriver.waitForStart(interviews);
        NewInterviewActivity wizard = AppDriver.open(toWizard);
        View next = wizard.findViewById(R.id.activity_new_interview_next);
        RecyclerView participants = wizard.findViewById(R.id.fragment_new_interview_step_1_list);
        AppDriver.waitUntil(() -> participants.getAdapter() != null);
        View jordi = AppDriver.row(participants, 0);
        assertEquals("Jordi Vidal", ((TextView) jordi.findViewById(R.id.item_new_interview_contact_name)).getText().toString());
        jordi.findViewById(R.id.item_new_interview_contact_container).performClick();
        // With a contact chosen, next moves to step 1 (zero-based). Back from there returns to
        // step 0 instead of closing the wizard.
        next.performClick();
        assertEquals(1, wizard.getCurrentStep());
        wizard.onBackPressed();
        assertEquals(0, wizard.getCurrentStep());
        next.performClick();

        RecyclerView days = wizard.findViewById(R.id.fragment_new_interview_step_2_list);
        AppDriver.waitUntil(() -> days.getAdapter() != null);
        // Each day row holds a list of slot groups, and child 0 of a group is the part that is
        // clicked. Here the first day's second slot is chosen.
        ViewGroup slots = AppDriver.row(days, 0).findViewById(R.id.item_new_interview_schedule_checkbox_list);
        ((ViewGroup) slots.getChildAt(1)).getChildAt(0).performClick();
        next.performClick();
        assertEquals(2, wizard.getCurrentStep());
        ((EditText) wizard.findViewById(R.id.fragment_new_interview_step_3_et)).setText(COMMENT);
        // Next on the last step sends the request, so the wizard's finishing is awaited rather
        // than asserted at once.
        next.performClick();

        AppDriver.waitUntil(wizard::isFinishing);
        assertEquals("Hemos enviado la solicitud de entrevista.", ShadowToast.getTextOfLatestToast());
        // The current adapter is saved so the wait below can tell when the list has been reloaded
        // with a new adapter.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Even with RESULT_CANCELED, the list reloads on receiving the result, and the new row is
        // then found by its comment.
        shadowOf(interviews).receiveResult(toWizard, Activity.RESULT_CANCELED, null);
        AppDriver.waitUntil(() -> list.getAdapter() != before);
        // No assert follows: finding the row is itself the check.
        AppDriver.rowWithText(list, COMMENT);
    }

    @Test
    public void onTheRebuiltFirstStepChoosingAnotherContactUnmarksTheChosenOne() {
        ListInterviewActivity interviews = AppDriver.openFromMyChildren(1, R.id.fragment_my_childrens_interviews);
        interviews.findViewById(R.id.activity_list_interview_new).performClick();
        NewInterviewActivity wizard = AppDriver.open(AppDriver.waitForStart(interviews));
        RecyclerView participants = wizard.findViewById(R.id.fragment_new_interview_step_1_list);
        AppDriver.waitUntil(() -> participants.getAdapter() != null);
        AppDriver.row(participants, 0).findViewById(R.id.item_new_interview_contact_container).performClick();
        wizard.findViewById(R.id.activity_new_interview_next).performClick();
        RecyclerView days = wizard.findViewById(R.id.fragment_new_interview_step_2_list);
        AppDriver.waitUntil(() -> days.getAdapter() != null);
        ViewGroup slots = AppDriver.row(days, 0).findViewById(R.id.item_new_interview_schedule_checkbox_list);
        ((ViewGroup) slots.getChildAt(0)).getChildAt(0).performClick();
        wizard.findViewById(R.id.activity_new_interview_next).performClick();

        // Two steps back the first step is built anew, with Jordi chosen.
        wizard.onBackPressed();
        wizard.onBackPressed();
        RecyclerView rebuilt = wizard.findViewById(R.id.fragment_new_interview_step_1_list);
        // rebuilt != participants proves the step view was created anew and not reused, before the
        // new adapter is checked.
        AppDriver.waitUntil(() -> rebuilt != participants && rebuilt.getAdapter() != null);
        AppDriver.row(rebuilt, 1).findViewById(R.id.item_new_interview_contact_container).performClick();
        // Choosing the second contact must hide the marker on the first, so at most one contact
        // stays marked.
        assertEquals(View.GONE, AppDriver.row(rebuilt, 0).findViewById(R.id.intem_new_interview_contact_active).getVisibility());
    }
}
