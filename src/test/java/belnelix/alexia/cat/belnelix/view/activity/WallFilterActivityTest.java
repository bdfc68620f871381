/*
 * Runs one long scenario over the wall's filters. The filter screen is opened from the main menu,
 * boxes are ticked by the text of their rows, and the result is handed back to the main screen,
 * whose wall then sets a new adapter. The fields main, wall and toFilters are shared by the test
 * and its helpers. openFilters must therefore run before backToTheWall, which matches its result
 * to the intent that openFilters stored. View types are compared as raw numbers, with -1 as the
 * trailing footer.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

/** Filtering the wall (menu → WallFilterActivity → back) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallFilterActivityTest {

    /**
     * Set by the test before any helper runs; the helpers read it instead of taking it as a
     * parameter.
     */
    private MainActivity main;
    private RecyclerView wall;
    /**
     * Holds the intent of the latest filter screen, because receiveResult needs this exact request
     * to deliver the result.
     */
    private Intent toFilters;

    @Test
    public void theWallShowsOnlyTheChosenChildAndTypeThenTheCentreAndAllOnceCleared() {
        main = AppDriver.logIn();
        wall = main.findViewById(R.id.fragment_wall_rv);
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
        // The interview row is found by its string resource, while the child row is found by the
        // literal name it shows.
        String interviews = main.getString(R.string.wall_filters_filter_interview);

        WallFilterActivity filters = openFilters();
        tick(filters, R.id.activity_wall_filter_children_container, "Pau García Puig");
        tick(filters, R.id.activity_wall_filter_others_container, interviews);
        RecyclerView.Adapter<?> cards = backToTheWall(filters);
        // Every card must then be of type 58 and show Pau's initials "PG", so nothing of another
        // child or another type gets through.
        assertTrue(cards.getItemCount() > 0);
        for (int i = 0; i < cards.getItemCount(); i++) {
            assertEquals(58, cards.getItemViewType(i));
            TextView initials = AppDriver.wallRow(wall, i).findViewById(R.id.component_image_preview_initials);
            assertEquals("PG", initials.getText().toString());
        }

        // The same two rows are tapped again and the centre row is added; the checks that follow
        // accept only types 56, 54 and 146.
        filters = openFilters();
        tick(filters, R.id.activity_wall_filter_children_container, "Pau García Puig");
        tick(filters, R.id.activity_wall_filter_others_container, interviews);
        tick(filters, R.id.activity_wall_filter_generals_container, main.getString(R.string.wall_filters_center));
        cards = backToTheWall(filters);
        for (int i = 0; i < cards.getItemCount(); i++) {
            int type = cards.getItemViewType(i);
            assertTrue("a centre card: " + type, Arrays.asList(56, 54, 146).contains(type));
            if (type == 56) {
                TextView title = AppDriver.wallRow(wall, i).findViewById(R.id.item_wall_comunicado_title);
                // A type 56 card titled "Resultados del control" must not be shown with this
                // choice.
                assertNotEquals("Pau's message", "Resultados del control", title.getText().toString());
            }
        }
        // wallCard must find the type 146 card with this title among the remaining cards.
        AppDriver.wallCard(wall, 146, "Taller de robótica");

        filters = openFilters();
        // The delete item drops the filters, and the wall must again end with the -1 footer,
        // meaning more than one page is available.
        shadowOf(filters).clickMenuItem(R.id.menu_wall_delete);
        cards = backToTheWall(filters);
        assertEquals("all cards again: more than one page", -1, cards.getItemViewType(cards.getItemCount() - 1));
    }

    private WallFilterActivity openFilters() {
        shadowOf(main).clickMenuItem(R.id.menu_wall_filter);
        toFilters = AppDriver.waitForStart(main);
        return AppDriver.open(toFilters);
    }

    /** Back from the filter screen: its result reaches the wall, which reloads. */
    private RecyclerView.Adapter<?> backToTheWall(WallFilterActivity filters) {
        // The wall sets a new adapter when it reloads, so comparing identity with the old adapter
        // tells when the reload has happened.
        RecyclerView.Adapter<?> before = wall.getAdapter();
        // Pressing back sets the filter screen's result, which is read from its shadow and
        // forwarded by hand.
        filters.onBackPressed();
        shadowOf(main).receiveResult(toFilters, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        AppDriver.waitUntil(() -> wall.getAdapter() != before);
        return wall.getAdapter();
    }

    /** Taps the check box of the section's row that shows the title. */
    private static void tick(WallFilterActivity filters, int section, String title) {
        // Only the section's direct children are scanned as rows. The first row that shows the
        // title wins, and its first check box is tapped.
        ViewGroup rows = filters.findViewById(section);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), title)) {
                checkBox(rows.getChildAt(i)).performClick();
                return;
            }
        }
        throw new AssertionError("no filter " + title);
    }

    private static boolean shows(View view, String text) {
        // CompoundButton extends TextView, so check boxes are skipped and only plain labels are
        // compared. contentEquals compares the CharSequence without turning styled text into a
        // String first.
        if (view instanceof TextView && !(view instanceof CompoundButton)) {
            return text.contentEquals(((TextView) view).getText());
        }
        // The loop condition tests for ViewGroup on each pass, so a leaf that is not a TextView
        // ends at once with false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static CompoundButton checkBox(View view) {
        // The search is depth-first and returns the first CompoundButton it meets, or null when
        // the row has none.
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CompoundButton found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
