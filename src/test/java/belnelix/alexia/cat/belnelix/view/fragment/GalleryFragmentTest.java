/*
 * Exercises the Gallery tab: the first page of galleries with titles, item counts and thumbnails
 * loaded through Glide, pull-to-refresh, paging to the next page, and a retry after a failed page.
 * openGalleryTab logs in by itself and returns the list once its adapter is set. loaded reads the
 * request that Glide keeps on an image view, so a test can wait for a thumbnail to arrive.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.Request;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /** Logs in, opens the Gallery tab and waits for its first page. */
    public static RecyclerView openGalleryTab() {
        // Logs in afresh, so a caller cannot reuse a main screen it already holds.
        MainActivity main = AppDriver.logIn();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Tab index 3 is this tab. The view and its adapter appear only after the fragment is
        // created and has loaded.
        AppDriver.waitUntil(() -> main.findViewById(R.id.rv_list_gallery) != null
                && ((RecyclerView) main.findViewById(R.id.rv_list_gallery)).getAdapter() != null);
        return main.findViewById(R.id.rv_list_gallery);
    }

    /** True once Glide's request for the image view has put the downloaded picture in it. */
    public static boolean loaded(ImageView image) {
        // Glide keeps its request in the view's tag under this id. A missing tag gives false, and
        // a complete request means the load has finished.
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.isComplete();
    }

    @Test
    public void galleryTabListsTheGalleriesWithThumbnailsAndRefreshes() throws Exception {
        RecyclerView list = openGalleryTab();
        assertEquals("Festival de otoño", ((TextView) AppDriver.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        // The description must end with the item count, here "· 6 elementos".
        assertTrue(((TextView) AppDriver.row(list, 0).findViewById(R.id.tv_description)).getText().toString().endsWith("· 6 elementos"));
        ImageView thumbnail = AppDriver.row(list, 0).findViewById(R.id.img_gallery);
        // The thumbnail is waited for rather than checked at once, because Glide loads it
        // asynchronously.
        AppDriver.waitUntil(() -> loaded(thumbnail));

        RecyclerView.Adapter<?> before = list.getAdapter();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        AppDriver.pull(swipe);
        // The refresh is done once a new adapter is in place and the spinner has stopped; the
        // first gallery must be the same after it.
        AppDriver.waitUntil(() -> list.getAdapter() != before && !swipe.isRefreshing());
        assertEquals("Festival de otoño", ((TextView) AppDriver.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        RecyclerView list = openGalleryTab();
        AppDriver.row(list, 0);
        // 30 galleries and the loading footer, which stays while more pages remain
        assertEquals(31, list.getAdapter().getItemCount());
        // Position 30 holds the footer, which has type -1.
        assertEquals(-1, list.getAdapter().getItemViewType(30));

        list.scrollBy(0, 100000);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 32);
        // Position 31 now has type 1 rather than -1, so the last of the 32 rows is a gallery,
        // titled "Semana 29 del curso anterior".
        assertEquals(1, list.getAdapter().getItemViewType(31));
        list.scrollToPosition(31);
        assertEquals("Semana 29 del curso anterior",
                ((TextView) AppDriver.row(list, 31).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aNextPageThatFailedKeepsTheGalleriesAndIsAskedForAgain() {
        RecyclerView list = openGalleryTab();
        AppDriver.row(list, 0);
        // The next page fails here; the galleries already shown stay and the list remains visible.
        AppDriver.scrollToEndWithoutServer(list);
        assertEquals(View.VISIBLE, list.getVisibility());

        // Scrolling back and then to the end again must repeat the request, which now succeeds
        // with 32 items.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 32);
    }

}
