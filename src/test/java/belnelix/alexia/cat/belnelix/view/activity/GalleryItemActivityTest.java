/*
 * Exercises GalleryItemActivity as reached from the Gallery tab. It checks the gallery's title and
 * its resources, each with the placeholder drawable for its kind, and loading the next page when
 * the list is scrolled to its end. It also covers pull-to-refresh reloading the first page,
 * recovery from a failed next-page request, and images and files opening in a viewer at their URL
 * on the SchoolServer address. Galleries are picked by their position on the tab, and openGallery
 * checks the guid on the starting intent, so a change in that order fails right there.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.fragment.GalleryFragmentTest;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryItemActivityTest {

    /** Taps the gallery at the position on the Gallery tab and opens the detail it starts. */
    private static GalleryItemActivity openGallery(int position, String guid) {
        RecyclerView galleries = GalleryFragmentTest.openGalleryTab();
        AppDriver.row(galleries, position).findViewById(R.id.img_gallery).performClick();
        // The list's context is the hosting activity, which is the activity waitForStart reads the
        // started intent from.
        Intent intent = AppDriver.waitForStart((Activity) galleries.getContext());
        assertEquals(guid, intent.getStringExtra("GALLERY_GUID"));
        GalleryItemActivity gallery = AppDriver.open(intent);
        RecyclerView resources = gallery.findViewById(R.id.activity_gallery_item_recyler_view);
        // The adapter is set only after the gallery's first page has arrived.
        AppDriver.waitUntil(() -> resources.getAdapter() != null);
        return gallery;
    }

    private static ImageView thumbnail(RecyclerView resources, int position) {
        // Scrolling first makes sure the row at that position is laid out and bound before it is
        // looked up.
        resources.scrollToPosition(position);
        return AppDriver.row(resources, position).findViewById(R.id.item_gallery_detail_thumbnail);
    }

    private static String title(RecyclerView resources, int position) {
        return ((TextView) AppDriver.row(resources, position).findViewById(R.id.item_gallery_detail_title)).getText().toString();
    }

    private static int placeholder(RecyclerView resources, int position) {
        // getCreatedFromResId gives the drawable resource the thumbnail was created from, which
        // identifies the placeholder shown for that kind.
        return shadowOf(thumbnail(resources, position).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void galleryShowsItsTitleAndEachResourceWithItsPlaceholder() {
        GalleryItemActivity gallery = openGallery(0, "gal-festival");
        RecyclerView resources = gallery.findViewById(R.id.activity_gallery_item_recyler_view);
        assertEquals("Festival de otoño", gallery.getToolbar().getTitle().toString());
        assertEquals(6, resources.getAdapter().getItemCount());
        assertEquals("Entrada del festival", title(resources, 0));
        ImageView photo = thumbnail(resources, 0);
        // Only row 0's photo is waited on to load; rows 2 to 5 are checked by their placeholders
        // alone.
        AppDriver.waitUntil(() -> GalleryFragmentTest.loaded(photo));
        assertEquals(R.drawable.img_placeholder_galeria_media, placeholder(resources, 2));
        assertEquals(R.drawable.img_placeholder_galeria_streaming, placeholder(resources, 3));
        assertEquals(R.drawable.img_placeholder_galeria_doc, placeholder(resources, 4));
        assertEquals(R.drawable.img_placeholder_galeria_media, placeholder(resources, 5));
        assertEquals("Canción del coro", title(resources, 5));
    }

    @Test
    public void scrollingToTheEndLoadsTheGallerysNextPage() {
        GalleryItemActivity gallery = openGallery(2, "gal-curso");
        RecyclerView resources = gallery.findViewById(R.id.activity_gallery_item_recyler_view);
        // Fetching row 0 forces a layout pass, so the count below is the first page that has been
        // bound.
        AppDriver.row(resources, 0);
        // The first page holds 31 resources; reaching its end must add exactly one more, making
        // 32, whose last title is Foto 32.
        assertEquals(31, resources.getAdapter().getItemCount());

        // A scroll far longer than the list reaches its end, which is what requests the next page.
        resources.scrollBy(0, 100000);
        AppDriver.waitUntil(() -> resources.getAdapter().getItemCount() == 32);
        assertEquals("Foto 32", title(resources, 31));
        assertEquals(R.drawable.img_placeholder_galeria_foto, placeholder(resources, 31));
    }

    @Test
    public void pullToRefreshShowsTheFirstPageAgain() throws Exception {
        GalleryItemActivity gallery = openGallery(2, "gal-curso");
        RecyclerView resources = gallery.findViewById(R.id.activity_gallery_item_recyler_view);
        String first = title(resources, 0);

        // The refresh puts in a new adapter, so a changed adapter identity shows the reload really
        // happened.
        RecyclerView.Adapter<?> before = resources.getAdapter();
        SwipeRefreshLayout swipe = gallery.findViewById(R.id.activity_gallery_item_swipe_refresh_layout);
        AppDriver.pull(swipe);
        // Both conditions must hold, or the count could be read in the middle of a refresh.
        AppDriver.waitUntil(() -> resources.getAdapter() != before && !swipe.isRefreshing());
        assertEquals(31, resources.getAdapter().getItemCount());
        assertEquals(first, title(resources, 0));
    }

    @Test
    public void aNetworkErrorOnTheNextPageKeepsTheShownResourcesAndAsksForItAgain() {
        GalleryItemActivity gallery = openGallery(2, "gal-curso");
        RecyclerView resources = gallery.findViewById(R.id.activity_gallery_item_recyler_view);
        AppDriver.row(resources, 0);
        int firstPage = resources.getAdapter().getItemCount();
        // With the next-page request failing, the list must stay visible and the empty view hidden
        // rather than replacing the shown resources.
        AppDriver.scrollToEndWithoutServer(resources);
        assertEquals(View.VISIBLE, resources.getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.activity_gallery_item_empty_view).getVisibility());

        // Scrolling back and then to the end again must send the page request once more, and this
        // time the count grows past the first page.
        resources.scrollBy(0, -500);
        resources.scrollBy(0, 100000);
        AppDriver.waitUntil(() -> resources.getAdapter().getItemCount() > firstPage);
    }

    @Test
    public void tappingAnImageOrAFileOpensItsUrlInAViewer() {
        GalleryItemActivity gallery = openGallery(0, "gal-festival");
        RecyclerView resources = gallery.findViewById(R.id.activity_gallery_item_recyler_view);
        // start() returns the server's base URL, which both expected viewer URLs are built from.
        String files = SchoolServer.start() + "/ficheros/";

        thumbnail(resources, 0).performClick();
        Intent image = AppDriver.waitForStart(gallery);
        assertEquals(Intent.ACTION_VIEW, image.getAction());
        assertEquals(files + "festival-1.png", image.getDataString());

        // Row 4 is the resource that showed the doc placeholder above; tapping it must open the
        // PDF's URL.
        thumbnail(resources, 4).performClick();
        assertEquals(files + "festival-programa.pdf", AppDriver.waitForStart(gallery).getDataString());
    }
}
