/*
 * Shows the detail of one qualification: a child's marks for one evaluation and subject. onCreate
 * reads the child id, the optional name and the evaluation and subject ids from the extras, builds
 * the presenter with the three ids, hides the content and starts a load with the spinner showing.
 * The presenter answers through onReceiveData or onErrorReceive, which hide the spinner and show
 * either the content group or the empty view. A network receiver registered between onResume and
 * onPause reloads once the connection comes back while the empty view is showing.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.QualificationsDetailItem;
import belnelix.alexia.cat.belnelix.presenter.QualificationsDetailPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.QualificationsDetailPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.StringUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.adapter.QualificationsDetailAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * QualificationsDetailActivity instance
 */

public class QualificationsDetailActivity extends GeneralActivity implements QualificationsDetailPresenter.ViewPresenter,
        NetworkReceiver.NetworkChange {

    /**
     * Holds the list; it stays hidden from creation until data with sub items arrives.
     */
    private ViewGroup contentViewGroup;
    private EmptyViewComponent emptyViewComponent;
    private ProgressBar progressBar;
    private QualificationsDetailPresenterImpl qualificationsPresenter;
    private RecyclerView recyclerView;
    private QualificationsDetailAdapter adapter;
    /**
     * childName only feeds the toolbar title; childId goes to the presenter.
     */
    private String childId, childName;
    /**
     * Read from "EVALUACION_ID" and "ASIGNATURA_ID"; both are null when the intent has no extras.
     */
    private String evaluacionId, asignaturaId;

    /**
     * Created in onCreate with this activity as its callback; registered only while resumed.
     */
    NetworkReceiver networkReceiver;

    /**
     * Creates is method from activity.
     *
     * @param savedInstanceState instance that is saved in state when we lose focus.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_qualifications_detail));
        setContentView(R.layout.activity_qualifications_detail);
        networkReceiver = new NetworkReceiver(this);

        progressBar = findViewById(R.id.activity_qualifications_detail_pb);
        if (progressBar != null) {
            // Tints the spinner with the primary color, blended with MULTIPLY.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
        contentViewGroup = findViewById(R.id.activity_qualifications_detail_content);

        emptyViewComponent = findViewById(R.id.activity_qualifications_detail_empty_view);
        if (emptyViewComponent != null) {
            // Filled once with the same empty content as the qualifications list.
            emptyViewComponent.fillViews(EmptyViewModel.EMPTY_QUALIFICATIONS);
        }

        recyclerView = findViewById(R.id.activity_qualifications_detail_recycler_view);
        // A default LinearLayoutManager gives a vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Missing extras leave all four values null; the presenter is still built with them.
        if (getIntent() != null && getIntent().getExtras() != null) {
            childId = getIntent().getExtras().getString("CHILD_ID");
            childName = getIntent().getExtras().getString("CHILD_NAME");
            evaluacionId = getIntent().getExtras().getString("EVALUACION_ID");
            asignaturaId = getIntent().getExtras().getString("ASIGNATURA_ID");
        }

        // The name, when non-empty, is appended after a space; otherwise the title is the plain
        // qualifications title.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.qualifications_activity_title));
        if (!StringUtils.isEmpty(childName)) {
            stringBuilder.append(" ").append(childName);
        }
        setToolbar(stringBuilder.toString());
        setToolbarGoUp(true);

        qualificationsPresenter = new QualificationsDetailPresenterImpl(this, childId, evaluacionId, asignaturaId);
        // Hidden before the load so nothing shows until onReceiveData decides between content and
        // empty view.
        contentViewGroup.setVisibility(View.GONE);
        loadQualifications();
        setListeners();
    }

    /**
     * Registers the network receiver, so {@link QualificationsDetailActivity#onNetworkChanged()}
     * is called when the connection changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registration is limited to the resumed state; onPause undoes it.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * We unregister broadcast receiver.
     *
     * @see QualificationsDetailActivity#onResume()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror onResume's registration, since each pause follows a resume.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Load qualifications using presenter.
     */
    private void loadQualifications() {
        if (qualificationsPresenter != null) {
            // Hiding the empty view means onNetworkChanged skips further broadcasts until this
            // load answers, so loads are not stacked.
            emptyViewComponent.setVisibility(View.GONE);
            showHideProgress(true);
            qualificationsPresenter.loadData();
        }
    }

    /**
     * Creates intent to this activity.
     *
     * @return returns intent created.
     */
    public static Intent getIntent(FragmentActivity fragmentActivity, String childId, String evaluacionId, String asignaturaId) {
        // Adds no "CHILD_NAME"; QualificationsActivity opens this screen through it, so the title
        // then shows no name.
        Bundle bundle = new Bundle();
        bundle.putString("CHILD_ID", childId);
        bundle.putString("EVALUACION_ID", evaluacionId);
        bundle.putString("ASIGNATURA_ID", asignaturaId);
        Intent intent = new Intent(fragmentActivity, QualificationsDetailActivity.class);
        intent.putExtras(bundle);
        return (intent);
    }

    /**
     * The name comes before the id here; both are Strings, so swapping them compiles and puts the
     * name in "CHILD_ID".
     */
    public static Intent getIntent(FragmentActivity fragmentActivity, String childName, String childId, String evaluacionId, String asignaturaId) {
        Bundle bundle = new Bundle();
        bundle.putString("CHILD_ID", childId);
        bundle.putString("CHILD_NAME", childName);
        bundle.putString("EVALUACION_ID", evaluacionId);
        bundle.putString("ASIGNATURA_ID", asignaturaId);
        Intent intent = new Intent(fragmentActivity, QualificationsDetailActivity.class);
        intent.putExtras(bundle);
        return (intent);
    }

    /**
     * Set Listeners to toolbar to listen click of back up.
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
            // Brought to front so it draws over the content and the empty view.
            progressBar.bringToFront();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Show or hide content view.
     * If false, shows empty view
     *
     * @param show true if you want to show content view. Otherwise, shows empty view.
     */
    private void showHideContent(boolean show) {
        if (show) {
            contentViewGroup.setVisibility(View.VISIBLE);
            emptyViewComponent.setVisibility(View.GONE);
        } else {
            contentViewGroup.setVisibility(View.GONE);
            emptyViewComponent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorReceive(int errorNumber, String errorText) {
        // The empty view shown after the shared error handling is what lets a reconnection retry.
        ErrorTreatmentUtils.generalErrorTreatment(this, errorNumber, errorText);
        showHideProgress(false);
        showHideContent(false);
    }

    @Override
    public void onReceiveData(QualificationsDetailItem qualificationsDetailItem) {
        // The spinner is hidden whatever the result, before choosing which view to show.
        showHideProgress(false);
        // Content appears with any sub item: the first is the subject's header with its mark, so
        // a subject with no detailed marks still shows it. With none, the empty view is shown.
        if (qualificationsDetailItem.getSubItems().size() > 0) {
            // A new adapter is built on each result, replacing any earlier one.
            adapter = new QualificationsDetailAdapter(qualificationsDetailItem);
            recyclerView.setAdapter(adapter);
            showHideContent(true);
        } else {
            showHideContent(false);
        }
    }

    @Override
    public void onNetworkChanged() {
        // Retries only after an error or an empty result, and only when connected.
        if (emptyViewComponent.getVisibility() == View.VISIBLE && SystemUtils.isNetworkConnected(getContext())) {
            loadQualifications();
        }
    }

    @Override
    public Context getContext() {
        // The activity itself is the context, used for the connectivity check.
        return this;
    }
}
