/*
 * Goes from the wall into CardDetailActivity for each kind of card, using the server reached
 * through AppDriver. An incidence's attachment must download into the app's files directory and
 * open through the app's FileProvider inside a chooser. The other card types must show the right
 * title field plus their extra views. A second test recreates the screen, as a rotation does, and
 * expects the detail fragment to be present only once. Every check waits through
 * AppDriver.waitUntil, because the data arrives asynchronously after each screen opens.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    @Test
    public void cardsShowTheirDetailAndAnAttachmentOpensDownloaded() throws Exception {
        MainActivity main = AppDriver.logIn();
        RecyclerView wall = main.findViewById(R.id.fragment_wall_rv);
        // The adapter is set only once the wall data arrives, so looking for a card before this
        // would find nothing.
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
        // wallCard finds the card of type 89 with this title; clicking it starts the detail
        // activity, which open() then launches.
        AppDriver.wallCard(wall, 89, "Salida anticipada").findViewById(R.id.card_view).performClick();
        CardDetailActivity incidence = AppDriver.open(shadowOf(main).getNextStartedActivity());
        // The attachment container appears only after the detail has loaded, so its presence also
        // means the title is ready to read.
        AppDriver.waitUntil(() -> incidence.findViewById(R.id.include_attachment_file_container) != null);
        assertEquals("Salida anticipada", text(incidence, R.id.fragment_card_detail_title));

        incidence.findViewById(R.id.include_attachment_file_container).performClick();
        // waitForStart returns the chooser, and the intent that actually views the file is wrapped
        // inside its EXTRA_INTENT.
        Intent chooser = AppDriver.waitForStart(incidence);
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // This content URI maps to the file under getFilesDir() that is checked next, shared under
        // the app's provider authority.
        assertEquals("content://belnelix.alexia.cat.belnelix.provider/files/parte-salida.pdf", open.getData().toString());
        File file = new File(incidence.getFilesDir(), "parte-salida.pdf");
        // Reading the first bytes as ASCII and finding the PDF header proves real file content was
        // written, not an empty file.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));

        // Each call below opens one card type directly by intent; type 146 is opened with an empty
        // referent.
        detail(main, 146, "act-002", "", R.id.fragment_card_detail_title, "Taller de robótica");
        detail(main, 123, "tarea-001", "alumno-pau", R.id.fragment_card_detail_title, "Ejercicios del tema 5");
        detail(main, 196, "anot-001", "alumno-marta", R.id.fragment_card_detail_title, "Anotación positiva");
        // Qualification cards show their title in a different view, so this call passes a
        // different title id.
        CardDetailActivity qualification = detail(main, 48, "control-001", "alumno-pau",
                R.id.fragment_card_detail_qualifications_title, "Control de ecuaciones");
        assertEquals("7,5", text(qualification, R.id.fragment_card_detail_qualifications_qualification));
        CardDetailActivity authorization = detail(main, 207, "aut-002", "alumno-pau",
                R.id.fragment_card_detail_title, "Uso de imagen");
        assertEquals(View.VISIBLE, authorization.findViewById(R.id.fragment_card_detail_authorization_authorized).getVisibility());
    }

    @Test
    public void aRotatedCardShowsItOnce() {
        MainActivity main = AppDriver.logIn();
        ActivityController<CardDetailActivity> screen = Robolectric.buildActivity(CardDetailActivity.class,
                CardDetailActivity.getIntent(main, 89, "inc-003", "alumno-marta")).setup();
        AppDriver.waitUntil(() -> screen.get().findViewById(R.id.include_attachment_file_container) != null);

        // recreate() tears the activity down and rebuilds it from its saved state, as a rotation
        // does.
        CardDetailActivity rotated = screen.recreate().get();
        AppDriver.waitUntil(() -> rotated.findViewById(R.id.activity_card_detail_progress_bar).getVisibility() == View.GONE);
        // Exactly one fragment must remain once the recreated screen has finished loading and
        // hidden its progress bar.
        assertEquals(1, rotated.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Opens a detail for the given type, guid and referent, waits for the title view, checks its
     * text, and returns the screen for any further checks.
     */
    private static CardDetailActivity detail(MainActivity main, int type, String guid, String referent, int titleId, String title) {
        CardDetailActivity detail = AppDriver.open(CardDetailActivity.getIntent(main, type, guid, referent));
        AppDriver.waitUntil(() -> detail.findViewById(titleId) != null);
        assertEquals(title, text(detail, titleId));
        return detail;
    }

    private static String text(CardDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
