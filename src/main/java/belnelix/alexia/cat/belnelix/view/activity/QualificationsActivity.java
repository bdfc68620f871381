/*
 * Lists a child's qualifications and opens the detail of the one tapped. onCreate reads the child
 * id and the optional name from the intent extras, builds the presenter with the id, titles the
 * toolbar and starts a load with the spinner showing. The presenter answers through onReceiveData
 * or onErrorReceive; both hide the spinner and show either the list or the empty view. A network
 * receiver, registered in onResume and unregistered in onPause, reloads when the connection
 * returns while the empty view is showing. Tapping an item opens QualificationsDetailActivity with
 * the child id plus that item's evaluation and subject ids.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.QualificationItem;
import belnelix.alexia.cat.belnelix.entity.QualificationsItems;
import belnelix.alexia.cat.belnelix.presenter.QualificationsPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.QualificationsPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.adapter.QualificationsAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * QualificationsActivity instance
 */
public class QualificationsActivity extends GeneralActivity implements QualificationsPresenter.ViewPresenter,
    QualificationsAdapter.OnQualificationItemClick, NetworkReceiver.NetworkChange {

    /**
     * Last result from the presenter; the adapter is built on it, and a new result replaces it.
     */
    private QualificationsItems qualificationsItems;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private QualificationsAdapter qualificationsAdapter;
    private QualificationsPresenterImpl qualificationsPresenter;
    private EmptyViewComponent emptyViewComponent;
    /**
     * From the "CHILD_ID" extra, and null when the intent has no extras; it goes both to the
     * presenter and to every detail intent.
     */
    private String childId;
    /**
     * Used only to build the toolbar title.
     */
    private String childName;

    /**
     * Built in onCreate with this activity as its callback, so it exists before the first onResume
     * registers it.
     */
    private NetworkReceiver networkReceiver;

    /**
     * Called when the activity is starting.
     * Here we initialize the content view, inflate the layout and init the necessary components.
     * We initialize listeners and presenters.
     *
     * @param savedInstanceState save the activity status
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications);
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_qualifications));

        networkReceiver = new NetworkReceiver(this);

        progressBar = findViewById(R.id.activity_qualifications_pb);
        if (progressBar != null) {
            // Tints the indeterminate spinner with the primary color, blended with MULTIPLY.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
        recyclerView = findViewById(R.id.activity_qualifications_recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        emptyViewComponent = findViewById(R.id.activity_qualifications_emtpy_view);
        if (emptyViewComponent != null) {
            // The empty view is filled once with the qualifications content; after this it is only
            // shown or hidden.
            emptyViewComponent.fillViews(EmptyViewModel.EMPTY_QUALIFICATIONS);
        }
        // Without extras both values stay null, and the presenter is still created with a null id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            childId = getIntent().getExtras().getString("CHILD_ID");
            childName = getIntent().getExtras().getString("CHILD_NAME");
        }
        qualificationsPresenter = new QualificationsPresenterImpl(this, childId);

        // With the name "Anna" the title is the qualifications title, a space, then "Anna"; with a
        // null or empty name it is the title alone.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.qualifications_activity_title));
        if (!StringUtils.isEmpty(childName)) {
            stringBuilder.append(" ").append(childName);
        }
        setToolbar(stringBuilder.toString());
        setToolbarGoUp(true);
        loadQualifications();

        setListeners();
    }

    /**
     * Registers the network receiver, so {@link QualificationsActivity#onNetworkChanged()}
     * is called when the connection changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so connectivity broadcasts that arrive while paused
        // trigger no reload.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * We unregister broadcast receiver.
     *
     * @see QualificationsActivity#onResume()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registration in onResume; each pause follows a resume, so the receiver
        // is registered at this point.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Get presenter to load data.
     */
    private void loadQualifications() {
        if (qualificationsPresenter != null) {
            // Hiding the empty view first keeps a retry from showing it next to the spinner. It
            // also makes onNetworkChanged ignore further broadcasts until this load answers.
            emptyViewComponent.setVisibility(View.GONE);
            showHideProgress(true);
            qualificationsPresenter.loadData();
        }
    }

    /**
     * Create intent to this activity.
     *
     * @return the intent to the activity.
     */
    public static Intent getIntent(FragmentActivity fragmentActivity, String childId) {
        // Puts no "CHILD_NAME", so the screen's title shows no name.
        Bundle bundle = new Bundle();
        bundle.putString("CHILD_ID", childId);
        Intent intent = new Intent(fragmentActivity, QualificationsActivity.class);
        intent.putExtras(bundle);
        return (intent);
    }

    /**
     * Same as above, plus the name used in the toolbar title.
     */
    public static Intent getIntent(FragmentActivity fragmentActivity, String childId, String childName) {
        Bundle bundle = new Bundle();
        bundle.putString("CHILD_ID", childId);
        bundle.putString("CHILD_NAME", childName);
        Intent intent = new Intent(fragmentActivity, QualificationsActivity.class);
        intent.putExtras(bundle);
        return (intent);
    }

    /**
     * Sets the toolbar navigation listener to go back.
     */
    private void setListeners() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void showHideProgress(Boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // Brought to front so the spinner draws over the list or the empty view.
            progressBar.bringToFront();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Show or hides recycler view or emptyview.
     *
     * @param show true to show recycler view, else, shows empty view.
     */
    private void showHideContent(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewComponent.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyViewComponent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorReceive(int errorNumber, String errorText) {
        // After the shared error handling the empty view is shown, which lets a later reconnection
        // retry the load.
        ErrorTreatmentUtils.generalErrorTreatment(this, errorNumber, errorText);
        showHideContent(false);
        showHideProgress(false);
    }

    @Override
    public void onReceiveData(QualificationsItems qualificationsItems) {
        showHideProgress(false);
        this.qualificationsItems = qualificationsItems;
        // Zero items shows the empty view; otherwise a new adapter replaces any earlier one.
        if (this.qualificationsItems.size() > 0) {
            qualificationsAdapter = new QualificationsAdapter(this.qualificationsItems, this);
            recyclerView.setAdapter(qualificationsAdapter);
            showHideContent(true);
        } else {
            showHideContent(false);
        }
    }

    /**
     * Opens the qualification detail.
     */
    private void getDetail(QualificationItem qualificationItem) {
        // Uses the overload without a name, so the detail screen's title carries no child name.
        startActivity(QualificationsDetailActivity.getIntent(this, childId, qualificationItem.getGuidEvaluacion(), qualificationItem.getGuidAsignatura()));
    }

    @Override
    public void onQualificationItemClicked(QualificationItem qualificationItem) {
        getDetail(qualificationItem);
    }

    @Override
    public void onNetworkChanged() {
        // Reloads only after an error or an empty result (empty view visible) and only when
        // connected; during a load the empty view is hidden, so a second load is not started.
        if (emptyViewComponent.getVisibility() == View.VISIBLE && SystemUtils.isNetworkConnected(getContext())) {
            loadQualifications();
        }
    }

    @Override
    public Context getContext() {
        // The activity itself is the context, used here for the connectivity check.
        return this;
    }
}
