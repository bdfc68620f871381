/*
 * Lists the files for one child: the child id from the intent goes to the presenter, and its reply
 * either fills a list or shows an empty view. Network changes are observed only while the activity
 * is resumed. A restored connection reloads the list only when the empty view is showing. Tapping
 * a file passes its id back to the presenter for download.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.FileItemList;
import belnelix.alexia.cat.belnelix.interfaces.OnFileClickedInterface;
import belnelix.alexia.cat.belnelix.presenter.FilesPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.FilesPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.adapter.FilesAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class shows all files from ALEXIA platform.
 *
 */
public class FilesActivity extends GeneralActivity implements FilesPresenter.ViewPresenter, NetworkReceiver.NetworkChange, OnFileClickedInterface.ViewListener {

    // UI ---------------------------------------------------------------------
    private RecyclerView recyclerView;
    private EmptyViewComponent emptyViewComponent;
    private ProgressBar progressBar;


    // Properties ---------------------------------------------------------------------
    private FilesAdapter filesAdapter;
    private FileItemList fileItemList;
    private FilesPresenterImpl presenter;
    /**
     * Read from the CHILD_ID extra. It stays null when the intent has no extras and is passed to
     * the presenter as it is.
     */
    private String childId;

    /**
     * Registered in onResume and unregistered in onPause, so the two calls stay paired across the
     * foreground lifetime.
     */
    NetworkReceiver networkReceiver;

    // Start the activity -----------------------------------------------------
    public static Intent getIntent(final FragmentActivity activity, String childId) {
        Intent intent = new Intent(activity, FilesActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("CHILD_ID", childId);
        return intent;
    }


    /* Activity Overrides ---------------------------------------------------------------------*/

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        AnalyticsTracker.getInstance().trackView(FilesActivity.this, getString(R.string.analytics_screen_documents));
        networkReceiver = new NetworkReceiver(this);
        recyclerView = findViewById(R.id.activity_files_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyViewComponent = findViewById(R.id.activity_files_empty_view);
        // Filled once with the empty-files content; later, showHideContent only toggles its
        // visibility.
        if(emptyViewComponent!=null)
            emptyViewComponent.fillViews(EmptyViewModel.EMPTY_FILES);

        if(getIntent()!=null && getIntent().getExtras()!=null){
            childId  = getIntent().getExtras().getString("CHILD_ID");
        }

        progressBar = findViewById(R.id.activity_files_progress_bar);
        if (progressBar!=null)
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(FilesActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        setToolbar(getString(R.string.files_title));
        setToolbarGoUp(true);
        presenter = new FilesPresenterImpl(this, childId);

        // The first load runs at creation; later loads come only from onNetworkChanged.
        loadFiles();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the platform connectivity broadcast while the activity is in the foreground.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    private void loadFiles() {
        if (presenter != null) {
            // Hides the empty view while loading, so onNetworkChanged cannot start a second load
            // during this one.
            emptyViewComponent.setVisibility(View.GONE);
            showHideProgress(true);
            // The result arrives through onReceiveData or onErrorReceive, and both hide the
            // progress bar.
            presenter.loadData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /* Files Overrides ---------------------------------------------------------------------*/
    public void showHideContent(final boolean show) {
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewComponent.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyViewComponent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHideProgress(final Boolean show) {
        if (show)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onErrorReceive(final int errorCode, String errorMsg) {
        ErrorTreatmentUtils.generalErrorTreatment(FilesActivity.this, errorCode, errorMsg);
        // On error the list is hidden and the empty view shown, which also lets a later network
        // change retry the load.
        showHideContent(false);
        showHideProgress(false);
    }

    @Override
    public void onReceiveData(FileItemList fileItemList) {
        this.fileItemList = fileItemList;
        showHideProgress(false);

        // An empty list shows the empty view and builds no adapter. A non-empty list replaces the
        // adapter each time it arrives.
        if(fileItemList.size() > 0) {

            filesAdapter = new FilesAdapter(this, this.fileItemList, this);
            recyclerView.setAdapter(filesAdapter);
            showHideContent(true);
        }
        else
            showHideContent(false);

    }

    @Override
    public void onNetworkChanged() {
        // Reloads only when the empty view is visible (after an error or an empty reply) and the
        // device reports a connection. For example, while the list is shown a reconnect triggers
        // nothing.
        if(emptyViewComponent.getVisibility() == View.VISIBLE && SystemUtils.isNetworkConnected(getContext())) {
            loadFiles();
        }
    }

    @Override
    public void onFileClicked(String fileId) {
        // Hands the download to the presenter by file id.
        presenter.setDownload(fileId);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
