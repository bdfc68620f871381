/*
 * Covers justifying a type 89 incidence from two entry points: the justify button on its wall card
 * and the footer button of its detail screen. Both lead to the compose screen, where justify
 * writes the observations, sends them and checks the result code and toast. Afterwards the wall
 * card must show the justified mark without the button. A detail screen opened again must show the
 * observations and no footer.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.activity.CardDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;

@RunWith(RobolectricTestRunner.class)
public class JustifyFragmentTest {

    @Test
    public void justifiedFromItsWallCardTheIncidenceShowsJustifiedOnTheWall() {
        MainActivity main = AppDriver.logIn();
        RecyclerView wall = main.findViewById(R.id.fragment_wall_rv);
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
        // The justify button must be visible on a card that is not yet justified.
        View justifyButton = AppDriver.wallCard(wall, 89, "Falta a Inglés").findViewById(R.id.item_wall_incidencia_justify_bt);
        assertEquals(View.VISIBLE, justifyButton.getVisibility());
        justifyButton.performClick();
        Intent toJustify = shadowOf(main).getNextStartedActivity();
        SendActivity send = AppDriver.open(toJustify);
        justify(send, "Tenía fiebre.");

        RecyclerView.Adapter<?> shown = wall.getAdapter();
        // The result is forwarded by hand with null data, so only the compose screen's result code
        // reaches the main screen.
        shadowOf(main).receiveResult(toJustify, shadowOf(send).getResultCode(), null);
        // The wall's reload shows as a new adapter.
        AppDriver.waitUntil(() -> wall.getAdapter() != shown);
        View card = AppDriver.wallCard(wall, 89, "Falta a Inglés");
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_wall_incidencia_check).getVisibility());
        // Once justified, the card shows the check mark and drops the justify button.
        assertEquals(View.GONE, card.findViewById(R.id.item_wall_incidencia_justify_bt).getVisibility());
    }

    @Test
    public void justifiedFromItsDetailTheIncidenceKeepsTheObservations() {
        MainActivity main = AppDriver.logIn();
        RecyclerView wall = main.findViewById(R.id.fragment_wall_rv);
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
        // Tapping the card body opens the detail screen.
        AppDriver.wallCard(wall, 89, "Falta a Matemáticas").findViewById(R.id.card_view).performClick();
        CardDetailActivity detail = AppDriver.open(shadowOf(main).getNextStartedActivity());
        // The footer appears only after the detail has loaded.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.fragment_card_detail_footer) != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fragment_card_detail_footer).getVisibility());
        detail.findViewById(R.id.fragment_card_detail_footer_button).performClick();
        // The footer button closes the detail screen as it starts the compose screen.
        assertTrue(detail.isFinishing());
        justify(AppDriver.open(shadowOf(detail).getNextStartedActivity()), "Cita con el dentista.");

        // A fresh detail screen for the same incidence is built from type 89, the incidence id and
        // the student id, and must read the saved justification back.
        CardDetailActivity again = AppDriver.open(CardDetailActivity.getIntent(main, 89, "inc-005", "alumno-pau"));
        AppDriver.waitUntil(() -> again.findViewById(R.id.fragment_card_detail_justification) != null);
        assertEquals("Cita con el dentista.",
                ((TextView) again.findViewById(R.id.fragment_card_detail_justification)).getText().toString());
        // No footer is offered once the incidence is justified.
        assertEquals(View.GONE, again.findViewById(R.id.fragment_card_detail_footer).getVisibility());
    }

    /** Writes the observations, sends them and waits for the screen to close with RESULT_OK. */
    private static void justify(SendActivity send, String observations) {
        ((EditText) send.findViewById(R.id.fragment_message_text)).setText(observations);
        // The justify screen uses its own send item, menu_justify_send, not menu_message_send.
        shadowOf(send).clickMenuItem(R.id.menu_justify_send);
        AppDriver.waitUntil(send::isFinishing);
        // The expected toast text comes from the string resource rather than a literal.
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertEquals(send.getString(R.string.justify_ok_message), ShadowToast.getTextOfLatestToast());
    }
}
