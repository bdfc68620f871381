/*
 * Tests FilesActivity opened from the first child on the children tab. The listed documents must
 * show their type and title. Tapping one must start a viewer on its URL, and a report of the
 * opening must be logged. On a device whose manufacturer is Xiaomi, each tapped document must
 * instead go through DownloadManager and open once when its download completes, with that
 * document's own MIME type. The FileProvider folders tracked by AppDriver are cleared before and
 * after every test, so paths from one test never carry into the next.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;


import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {

    @Test
    public void theChildsDocumentsOpenTheirUrlAndTheOpeningIsReported() {
        FilesActivity files = AppDriver.openFromMyChildren(0, R.id.fragment_my_childrens_files);
        RecyclerView list = files.findViewById(R.id.activity_files_list);
        AppDriver.waitUntil(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Boletín", text(AppDriver.row(list, 0), R.id.item_file_type));
        assertEquals("Recibo", text(AppDriver.row(list, 1), R.id.item_file_type));
        View bill = AppDriver.row(list, 2);
        assertEquals("Factura", text(bill, R.id.item_file_type));
        assertEquals("Factura del material escolar", text(bill, R.id.item_file_title));

        bill.findViewById(R.id.item_file_container).performClick();
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the path is compared, so the check holds whatever host and port the server is
        // given.
        assertEquals("/ficheros/factura-material-marta.pdf", opened.getData().getPath());
        // DownloadAsyncTask logs the error code of the stand-in's reply to the report.
        AppDriver.waitUntil(() -> ShadowLog.getLogsForTag("DownloadAsyncTask").stream()
                .anyMatch(log -> log.msg.equals("0")));
    }

    @Before
    @After
    public void forgetTheFileProviderFolders() {
        AppDriver.forgetFileProviderFolders();
    }

    @Test
    public void onAXiaomiEachDownloadedDocumentOpensOnceWithItsOwnType() {
        // A Xiaomi manufacturer sends taps down the download path checked here instead of the
        // direct viewer path of the first test.
        ShadowBuild.setManufacturer("Xiaomi");
        // As on a phone, the public Download folder lies in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        FilesActivity files = AppDriver.openFromMyChildren(0, R.id.fragment_my_childrens_files);
        RecyclerView list = files.findViewById(R.id.activity_files_list);
        AppDriver.waitUntil(() -> list.getAdapter() != null);
        // Rows 1 and 2 are the Recibo and the Factura listed in the first test; each tap queues
        // one DownloadManager request.
        AppDriver.row(list, 1).findViewById(R.id.item_file_container).performClick();
        AppDriver.row(list, 2).findViewById(R.id.item_file_container).performClick();

        ShadowDownloadManager downloads = shadowOf(files.getSystemService(DownloadManager.class));
        assertEquals(2, downloads.getRequestCount());
        // The loop treats ids 0 and 1 as the two requests in tap order, so types[0] belongs to row
        // 1's spreadsheet and types[1] to row 2's PDF.
        String[] types = {"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pdf"};
        for (int id = 0; id < 2; id++) {
            // Marking the request successful lets the completion handling find a finished download
            // when it queries the status.
            shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) id);
            // Delivered as on a phone, with the activity that registered each receiver as its context.
            for (BroadcastReceiver receiver : shadowOf(files.getApplication()).getReceiversForIntent(done)) {
                receiver.onReceive(files, done);
            }
            Intent opened = shadowOf(files).getNextStartedActivity();
            assertEquals(types[id], opened.getType());
            // Null here shows each completed download opens exactly one viewer, even though every
            // registered receiver was handed the broadcast.
            assertNull(shadowOf(files).getNextStartedActivity());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
