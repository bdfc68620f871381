/*
 * Walks the qualifications of the second child. An evaluation row expands in place into subject
 * rows, and a subject opens a detail list of marks. Rows are reached by adapter position through
 * AppDriver.row, so the asserted positions depend on how the list flattens the evaluation and its
 * subjects, and on how the detail flattens the title, period headers, marks and sub-marks.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

@RunWith(RobolectricTestRunner.class)
public class QualificationsActivityTest {

    @Test
    public void anEvaluationOpensToItsSubjectsAndASubjectToItsMarks() {
        QualificationsActivity qualifications = AppDriver.openFromMyChildren(1, R.id.fragment_my_childrens_qualifications);
        RecyclerView list = qualifications.findViewById(R.id.activity_qualifications_recyler_view);
        AppDriver.waitUntil(() -> list.getAdapter() != null);

        // While collapsed, the list holds only the evaluation row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1ª Evaluación", text(AppDriver.row(list, 0), R.id.item_qualifications_evaluation_tv));
        AppDriver.row(list, 0).findViewById(R.id.item_qualifications_evaluation_container).performClick();
        // Expanding inserts the subject rows after the evaluation in the same adapter, so the
        // count goes from 1 to 4 and position 2 is the second subject.
        assertEquals(4, list.getAdapter().getItemCount());
        View physics = AppDriver.row(list, 2);
        assertEquals("Física y Química", text(physics, R.id.item_qualifications_qualification_title));
        assertEquals("6", text(physics, R.id.item_qualifications_qualification_tv));

        physics.findViewById(R.id.item_qualifications_qualification_container).performClick();
        QualificationsDetailActivity detail = AppDriver.open(AppDriver.waitForStart(qualifications));
        RecyclerView marks = detail.findViewById(R.id.activity_qualifications_detail_recycler_view);
        AppDriver.waitUntil(() -> marks.getAdapter() != null);

        // Detail rows by position: 0 is the subject with its mark, 1 a period header, 2 a mark, 3
        // a sub-mark, and 4 a mark still locked, shown with a padlock.
        assertEquals(5, marks.getAdapter().getItemCount());
        assertEquals("Física y Química", text(AppDriver.row(marks, 0), R.id.item_qualifications_qualification_title));
        assertEquals("Primer trimestre", text(AppDriver.row(marks, 1), R.id.qualification_header_tv_tv));
        // Marks are shown as text with a comma as the decimal separator.
        assertEquals("6,5", text(AppDriver.row(marks, 2), R.id.qualification_detail_qualification));
        assertEquals("7", text(AppDriver.row(marks, 3), R.id.qualification_subdetail_qualification));
        View locked = AppDriver.row(marks, 4);
        assertEquals("Examen trimestral", text(locked, R.id.qualification_detail_title));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.qualification_detail_padlock).getVisibility());
    }

    @Test
    public void aSubjectWithNoDetailedMarksShowsItsMark() {
        QualificationsActivity qualifications = AppDriver.openFromMyChildren(1, R.id.fragment_my_childrens_qualifications);
        RecyclerView list = qualifications.findViewById(R.id.activity_qualifications_recyler_view);
        AppDriver.waitUntil(() -> list.getAdapter() != null);
        AppDriver.row(list, 0).findViewById(R.id.item_qualifications_evaluation_container).performClick();
        // The subject at position 3 has no detailed marks, so its detail holds only the one
        // subject row carrying its mark.
        AppDriver.row(list, 3).findViewById(R.id.item_qualifications_qualification_container).performClick();

        QualificationsDetailActivity detail = AppDriver.open(AppDriver.waitForStart(qualifications));
        // The progress bar turning GONE marks the end of loading; after that the content must be
        // visible and the adapter already set.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.activity_qualifications_detail_pb).getVisibility() == View.GONE);
        RecyclerView marks = detail.findViewById(R.id.activity_qualifications_detail_recycler_view);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_qualifications_detail_content).getVisibility());
        assertEquals(1, marks.getAdapter().getItemCount());
        assertEquals("Inglés", text(AppDriver.row(marks, 0), R.id.item_qualifications_qualification_title));
        assertEquals("8", text(AppDriver.row(marks, 0), R.id.item_qualifications_qualification_tv));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
