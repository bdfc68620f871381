/*
 * Opens a URL either in an external viewer or through the system DownloadManager. The download
 * path is taken only when the manufacturer string equals the one the check names and the URL
 * contains a known document or image extension; the finished file is then opened in a viewer. The
 * download needs write permission first. Without it, permission is requested and nothing is
 * downloaded on that call. The file type is found by substring match anywhere in the URL, and the
 * viewer's MIME type is guessed from the saved file's name.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.R;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadFileUtils {
    /**
     * On the download path, context must be an Activity because of the casts below. Any other
     * Context throws ClassCastException.
     */
    public static void openBrowser(final Context context, final String url) {
        // on Xiaomi devices files are downloaded first, other urls are opened in the browser
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer is compared with equals, so the match is case-sensitive.
        if (isDownloadFile(url) && manufacturer.equals("Xiaomi")) {
            if (PermissionsUtils.checkWritePermissions((Activity) context)) {
                downloadFile(context, url);
            } else {
                PermissionsUtils.requestWritePermission((Activity) context);
            }
        } else {
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        }
    }

    /**
     * Saves to the public Downloads folder under a random UUID name, e.g. "<uuid>.pdf", so
     * repeated downloads never overwrite each other. The dialog cannot be cancelled; it closes
     * when the download completes or if setup throws.
     */
    private static void downloadFile(Context context, String url) {
        // show progress dialog
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(context.getString(R.string.file_download));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        try {
            // The flag is captured by the receiver below and limits this download to starting a
            // viewer at most once.
            final AtomicBoolean isAlreadyRunning = new AtomicBoolean(false);

            final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);

            // downloadFile is only reached after isDownloadFile has matched the same nine
            // extensions, so the result here is never empty.
            String extension = getExtensionFromUrl(url);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);

            UUID uuid = UUID.randomUUID();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uuid.toString() + "." + extension);

            // The id returned by enqueue is what the receiver uses to pick out this download's
            // completion broadcast.
            final long id = downloadManager.enqueue(request);

            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                        // Every registered receiver gets every download's completion; this one
                        // handles its own download once and then goes.
                        if (downloadId != id) {
                            return;
                        }
                        // Unregistering before any other work means that later completions no
                        // longer reach this receiver.
                        context.unregisterReceiver(this);
                        pDialog.dismiss();
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor c = downloadManager.query(query);
                        // If the status is not successful, the dialog has already been dismissed,
                        // so the method ends with no viewer and no message.
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                pDialog.dismiss();

                                String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                // The result may be null when URLConnection has no mapping for the
                                // file name's extension.
                                String mimeType = getMimeType(uriString);

                                File file = new File(Uri.parse(uriString).getPath());

                                Uri uriFile = null;
                                try {

                                        if (!isAlreadyRunning.get()) {
                                            // get generated file uri
                                            uriFile = FileProvider.getUriForFile(ctxt, ctxt.getApplicationContext().getPackageName() + ".provider", file);
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                            browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            browserIntent.setDataAndType(uriFile, mimeType);
                                            ctxt.startActivity(browserIntent);
                                            //to make sure you do only run this section once
                                            isAlreadyRunning.set(true);
                                        }


                                } catch (Exception exc) {
                                    Toast.makeText(ctxt, ctxt.getString(R.string.no_application_available), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            pDialog.dismiss();
            Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the last path segment is used as the name, so the guess depends only on the file's
     * extension.
     */
    private static String getMimeType(String uri) {
        File file = new File(uri);
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    /**
     * The first entry in list order that appears anywhere in the URL wins, including in the host
     * or query. For example, ".../pdfviewer?f=a.png" gives "pdf".
     */
    private static String getExtensionFromUrl(String url) {
        List<String> extensions = new ArrayList<String>() {{
            add("pdf");
            add("png");
            add("jpg");
            add("jpeg");
            add("gif");
            // The longer extensions come first, so "xlsx" is not taken for "xls".
            add("xlsx");
            add("xls");
            add("docx");
            add("doc");
        }};

        String fileExtension = "";
        for (String extension : extensions)
            if (url.contains(extension) || url.endsWith(extension)) {
                fileExtension = extension;
                break;
            }

        return fileExtension;
    }

    /**
     * Returns true on the first extension found anywhere in the URL. List order does not matter
     * here because only a boolean is returned.
     */
    private static boolean isDownloadFile(String url) {
        boolean isValid = false;

        List<String> extensions = new ArrayList<String>() {{
            add("pdf");
            add("png");
            add("jpg");
            add("jpeg");
            add("gif");
            add("xls");
            add("xlsx");
            add("doc");
            add("docx");
        }};

        for (String extension : extensions)
            if (url.contains(extension) || url.endsWith(extension)) {
                isValid = true;
                break;
            }

        return isValid;
    }
}
