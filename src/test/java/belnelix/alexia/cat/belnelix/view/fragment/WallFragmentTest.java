/*
 * Drives the logged-in main screen's wall list through AppDriver and checks it against the data
 * served at the address SchoolServer.start returns. It covers the card view types, each child's
 * avatar colour, paging with a footer row of type -1, pull-to-refresh, what a reused card shows,
 * and the screens each card opens. Every test starts with openWall, which logs in and waits for
 * the list's adapter, so the shared fields main and wall only hold usable values after that call.
 * The private helpers scroll to the last page, rebind a holder by its text, tap a dialog's
 * positive button, and read an interview's state or an avatar's circle colour.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.view.activity.GalleryItemActivity;
import belnelix.alexia.cat.belnelix.view.activity.InterviewDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;
import belnelix.alexia.cat.belnelix.view.activity.MessageDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.QualificationsDetailActivity;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.entity.ChildDomain;
import schoolserver.SchoolServer;

/** The Wall tab against the stand-in (seed: stubs/school-server.json). */
@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {

    /**
     * Set by openWall, and set again when a test calls it a second time, so they always refer to
     * the latest login's activity and list.
     */
    private MainActivity main;
    private RecyclerView wall;

    private void openWall() {
        main = AppDriver.logIn();
        wall = main.findViewById(R.id.fragment_wall_rv);
        // Tests read item counts and view types straight after this returns, so they rely on this
        // wait ending only once an adapter is set.
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
    }

    @Test
    public void theWallShowsEveryCardTypeInItsChildsColourPagesAndRefreshes() throws Exception {
        openWall();
        // Kept as a reference because the refresh below is detected by the list getting a
        // different adapter object, not by a change in count.
        RecyclerView.Adapter<?> cards = wall.getAdapter();
        int firstPage = cards.getItemCount();
        // A last row of view type -1 marks that more pages follow; with a first page of n rows,
        // the footer is row n - 1.
        assertEquals("more pages: the footer", -1, cards.getItemViewType(firstPage - 1));

        // Brings a row near the end of the first page into view before the large scroll; the other
        // paging tests use the same two steps.
        AppDriver.wallRow(wall, firstPage - 4);
        scrollToTheLastPage(cards, firstPage);

        // A set, so repeated types count once; containsAll passes however many cards of each type
        // there are, as long as both pages together hold all eleven types.
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < cards.getItemCount(); i++) {
            types.add(cards.getItemViewType(i));
        }
        assertTrue(types.containsAll(Arrays.asList(89, 56, 48, 106, 207, 54, 146, 123, 196, 86, 58)));
        // The avatar circle must match the colour MyChildrensBO stores for the event's child; the
        // next line checks another child on another type, so a single fixed colour for every card
        // would fail.
        assertEquals(childColour("alumno-marta"), avatarColour(AppDriver.wallCard(wall, 89, "Falta de asistencia")));
        assertEquals(childColour("alumno-pau"), avatarColour(AppDriver.wallCard(wall, 123, "Ejercicios del tema 5")));

        SwipeRefreshLayout swipe = main.findViewById(R.id.fragment_wall_swipe_refresh);
        AppDriver.pull(swipe);
        // Waiting on adapter identity rather than on the count keeps the assertions from running
        // against the old two-page list.
        AppDriver.waitUntil(() -> wall.getAdapter() != cards);
        // After the refresh only the first page is loaded again, so its last row is once more the
        // footer.
        assertEquals("the first page again", -1, wall.getAdapter().getItemViewType(wall.getAdapter().getItemCount() - 1));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anUnlistedTypePaintsAsAnIncidenceAndAnUndatedGalleryShowsNoDate() {
        openWall();
        RecyclerView.Adapter<?> cards = wall.getAdapter();
        int firstPage = cards.getItemCount();
        AppDriver.wallRow(wall, firstPage - 4);
        scrollToTheLastPage(cards, firstPage);
        // Fails unless this event from the second page is drawn as a type-89 card, the type the
        // reuse test binds incidence texts to.
        AppDriver.wallCard(wall, 89, "Menú del comedor de mayo");

        // With no view cache, a row that scrolls away goes straight to the recycled pool, so the
        // festival's gallery card can be handed to another gallery row.
        wall.setItemViewCacheSize(0);
        View dated = AppDriver.wallCard(wall, 54, "Festival de otoño");
        // Scrolling to the top and then to the last row makes the list rebind the recycled
        // festival card to the undated gallery. If the binder kept the festival's data, its date
        // subtitle would still be showing.
        AppDriver.wallRow(wall, 0);
        View undated = AppDriver.wallRow(wall, cards.getItemCount() - 1);
        assertSame("the festival's card is reused", dated, undated);
        assertEquals("Huerto escolar", ((TextView) undated.findViewById(R.id.item_wall_galeria_title)).getText().toString());
        // The subtitle must be GONE, not merely emptied, when the gallery has no date.
        assertEquals(View.GONE, undated.findViewById(R.id.item_wall_galeria_subtitle).getVisibility());
    }

    @Test
    public void aReusedCardShowsNeitherTheCheckNorTheAttachmentOfItsLastEvent() {
        openWall();
        // A fresh holder of the incidence type, bound by hand so that one view goes through two
        // events in turn, as a recycled row does.
        RecyclerView.ViewHolder incidence = wall.getAdapter().createViewHolder(wall, 89);
        bind(incidence, "Retraso");
        assertEquals(View.VISIBLE, incidence.itemView.findViewById(R.id.item_wall_incidencia_check).getVisibility());
        // Binding to an event without a check must hide the check that the previous bind showed.
        bind(incidence, "Falta de asistencia");
        assertEquals(View.GONE, incidence.itemView.findViewById(R.id.item_wall_incidencia_check).getVisibility());

        RecyclerView.ViewHolder authorization = wall.getAdapter().createViewHolder(wall, 207);
        bind(authorization, "Salida al Museo de Ciencias");
        assertEquals(View.VISIBLE, authorization.itemView.findViewById(R.id.item_wall_attachment).getVisibility());
        // Likewise, the attachment shown for the first authorization must be hidden for one that
        // has none.
        bind(authorization, "Excursión a la granja escuela");
        assertEquals(View.GONE, authorization.itemView.findViewById(R.id.item_wall_attachment).getVisibility());
    }

    @Test
    public void aNextPageThatFailedStaysAwayUntilItIsAskedForAgain() {
        openWall();
        RecyclerView.Adapter<?> cards = wall.getAdapter();
        int firstPage = cards.getItemCount();
        AppDriver.wallRow(wall, firstPage - 4);
        // Reaching the end while the server is unreachable adds no rows, so the count stays at the
        // first page.
        AppDriver.scrollToEndWithoutServer(wall);
        assertEquals(firstPage, cards.getItemCount());

        // Scrolling back up and then down again must request the next page anew;
        // scrollToTheLastPage then waits until it has arrived.
        wall.scrollBy(0, -500);
        scrollToTheLastPage(cards, firstPage);
    }

    @Test
    public void leavingTheFiltersWithoutChoosingLetsTheWallLoadNextTime() {
        openWall();
        // The filter screen is opened and then given a cancelled result with no data.
        shadowOf(main).clickMenuItem(R.id.menu_wall_filter);
        // the filter screen ends without an answer
        shadowOf(main).receiveResult(AppDriver.waitForStart(main), Activity.RESULT_CANCELED, null);

        // A second login builds a new activity, and its wall must still fill after the cancelled
        // filter result.
        openWall();
        assertTrue(wall.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aDocumentCardOpensItsFileAndReportsTheDownload() {
        openWall();
        AppDriver.wallCard(wall, 86, "Boletín de la 1ª evaluación").performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The file's address is the server root from SchoolServer.start followed by the file path.
        assertEquals(SchoolServer.start() + "/ficheros/boletin-marta-1-evaluacion.pdf", opened.getDataString());
        // DownloadAsyncTask logs the stand-in's reply code to the download report.
        AppDriver.waitUntil(() -> ShadowLog.getLogsForTag("DownloadAsyncTask").stream().anyMatch(log -> log.msg.equals("0")));
    }

    @Test
    public void anInterviewAcceptedOnItsCardShowsItsNewStateAndTheCardOpensIt() {
        openWall();
        // The interview first shows Convocada; accepting goes through the confirmation dialog,
        // after which the wall reloads.
        View card = AppDriver.wallCard(wall, 58, "Profesor: Jordi Vidal");
        assertEquals("Convocada", state(card));

        RecyclerView.Adapter<?> before = wall.getAdapter();
        card.findViewById(R.id.item_wall_interview_accept_button).performClick();
        confirm();
        // Both conditions are needed: the toast alone can appear before the list is replaced, and
        // the old adapter would still show the old state.
        AppDriver.waitUntil(() -> "Entrevista aceptada.".equals(ShadowToast.getTextOfLatestToast()) && wall.getAdapter() != before);
        // The card is looked up again because the new adapter binds fresh views.
        card = AppDriver.wallCard(wall, 58, "Profesor: Jordi Vidal");
        assertEquals("Aceptada", state(card));

        card.findViewById(R.id.item_wall_interview_info_container).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InterviewDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the interview's id under the guidInterview extra.
        assertEquals("ent-muro-aceptar", detail.getStringExtra("guidInterview"));
    }

    @Test
    public void anInterviewCancelledOnItsCardShowsItsNewState() {
        openWall();
        View card = AppDriver.wallCard(wall, 58, "Profesor: Marc Ferrer");
        TextView cancel = card.findViewById(R.id.item_wall_interview_cancel_reject_button);
        // The shared cancel/reject button reads Cancelar on this interview, which is the case this
        // test covers.
        assertEquals("Cancelar", cancel.getText().toString());

        RecyclerView.Adapter<?> before = wall.getAdapter();
        cancel.performClick();
        confirm();
        AppDriver.waitUntil(() -> "Entrevista cancelada.".equals(ShadowToast.getTextOfLatestToast()) && wall.getAdapter() != before);
        assertEquals("Cancelada", state(AppDriver.wallCard(wall, 58, "Profesor: Marc Ferrer")));
    }

    @Test
    public void galleryMarksAndMessageCardsOpenTheirScreens() {
        openWall();
        AppDriver.wallCard(wall, 54, "Festival de otoño").performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryItemActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("gal-festival", gallery.getStringExtra("GALLERY_GUID"));

        // The marks card opens QualificationsDetailActivity with the child, evaluation and subject
        // ids as extras.
        AppDriver.wallCard(wall, 106, "Notas de la 1ª evaluación publicadas")
                .findViewById(R.id.item_wall_publicacion_notas_container).performClick();
        Intent marks = shadowOf(main).getNextStartedActivity();
        assertEquals(QualificationsDetailActivity.class.getName(), marks.getComponent().getClassName());
        assertEquals("alumno-marta", marks.getStringExtra("CHILD_ID"));
        assertEquals("eval-1-marta", marks.getStringExtra("EVALUACION_ID"));
        assertEquals("len-marta", marks.getStringExtra("ASIGNATURA_ID"));
        // AppDriver.open starts the activity from that intent, so the subject's grades load from
        // the server and the third row is checked.
        QualificationsDetailActivity subject = AppDriver.open(marks);
        RecyclerView grades = subject.findViewById(R.id.activity_qualifications_detail_recycler_view);
        AppDriver.waitUntil(() -> grades.getAdapter() != null);
        View graded = AppDriver.row(grades, 2);
        assertEquals("Comprensión lectora", ((TextView) graded.findViewById(R.id.qualification_detail_title)).getText().toString());
        assertEquals("Notable", ((TextView) graded.findViewById(R.id.qualification_detail_qualification)).getText().toString());

        AppDriver.wallCard(wall, 56, "Reunión de familias del segundo trimestre")
                .findViewById(R.id.item_wall_comunicado_ll).performClick();
        // The centre message is opened for real, and the wait is for its scroll view to become
        // visible before the subject and body are read.
        MessageDetailActivity centre = AppDriver.open(shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil(() -> centre.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("Reunión de familias del segundo trimestre",
                ((TextView) centre.findViewById(R.id.activity_detail_message_subject)).getText().toString());
        assertTrue(((TextView) centre.findViewById(R.id.activity_detail_message_body)).getText().toString()
                .startsWith("Os convocamos a la reunión de familias el 15 de enero"));

        // A message card opens MessageDetailActivity with the message's id.
        View message = AppDriver.wallCard(wall, 56, "Resultados del control");
        message.findViewById(R.id.item_wall_comunicado_ll).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("com-003", read.getStringExtra("MESSAGE_DETAIL_GUID"));

        // The reply button shows on this message and hands its subject and the sender's name and
        // id to SendActivity.
        View reply = message.findViewById(R.id.item_wall_comunicado_reply_bt);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("Resultados del control", send.getStringExtra("SEND_ACTIVITY_TITLE"));
        assertEquals("Marc Ferrer", send.getStringExtra("SEND_ACTIVITY_CONTACT_NAME_LIST"));
        assertEquals("prof-marc", send.getStringExtra("SEND_ACTIVITY_CONTACT_GUID_LIST"));
    }

    /** Scrolls to the wall's end and waits for its second and last page. */
    private void scrollToTheLastPage(RecyclerView.Adapter<?> cards, int firstPage) {
        // Scrolling 10000 pixels is well past one page, so the list reaches the footer and asks
        // for the next page.
        wall.scrollBy(0, 10000);
        // Done once rows have been added and the last row is no longer the footer, which means no
        // further page is on offer.
        AppDriver.waitUntil(() -> cards.getItemCount() > firstPage && cards.getItemViewType(cards.getItemCount() - 1) != -1);
    }

    /** Binds the card, as the list does a reused one, to the wall's first event of its type that shows the text. */
    @SuppressWarnings("unchecked")
    private void bind(RecyclerView.ViewHolder card, String text) {
        // The cast lets bindViewHolder take the holder; the wildcard adapter type would not accept
        // it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = (RecyclerView.Adapter<RecyclerView.ViewHolder>) wall.getAdapter();
        for (int i = 0; i < cards.getItemCount(); i++) {
            // Each row of the holder's type is bound in turn, and the loop stops at the first one
            // whose view shows the text. Rows of other types are skipped, because their data does
            // not fit this holder's layout.
            if (cards.getItemViewType(i) == card.getItemViewType()) {
                cards.bindViewHolder(card, i);
                if (AppDriver.showsText(card.itemView, text)) {
                    return;
                }
            }
        }
        // Reached when no row of this type shows the text, so a mistyped text in a test fails
        // here.
        throw new AssertionError("no card shows " + text);
    }

    /** Taps accept in the confirmation dialog. */
    private static void confirm() {
        // Runs queued main-thread work so the confirmation dialog is showing before its button is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }


    private static String state(View interviewCard) {
        return ((TextView) interviewCard.findViewById(R.id.item_wall_interview_state)).getText().toString();
    }

    /**
     * Uses the same MyChildrensBO as the app to find the child's stored colour; an unknown id
     * fails the test instead of returning a default.
     */
    private int childColour(String childId) {
        for (ChildDomain child : new MyChildrensBO(new AppInterfaceImpl(main)).getMyChildrenItems().getColeccion()) {
            if (child.getChildId().equals(childId)) {
                return child.getColor();
            }
        }
        throw new AssertionError("no child " + childId);
    }

    /** The colour of the circle of the card's avatar. */
    private static int avatarColour(View card) {
        // The avatar's background is expected to be a GradientDrawable, and its default colour is
        // the circle's fill.
        return ((GradientDrawable) avatar(card).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Depth-first search for the first ImagePreviewComponent in the card. It returns null when
     * there is none, which makes avatarColour throw a NullPointerException.
     */
    private static ImagePreviewComponent avatar(View view) {
        if (view instanceof ImagePreviewComponent) {
            return (ImagePreviewComponent) view;
        }
        // Putting the instanceof test in the loop condition ends the loop at once for a view that
        // has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImagePreviewComponent found = avatar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
