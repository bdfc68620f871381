/*
 * Shows one child's interviews in a paged list driven by ListInterviewPresenterImpl. onCreate
 * reads the child id, builds the views and starts the first load; the presenter answers through
 * onDataReceived or onErrorReceive, and the scroll listener asks for further pages until the
 * InterviewItem reports its last page. Accept and cancel pass through a confirmation dialog to a
 * one-off ChangeStateInterviewPresenterImpl, and a state change, a new interview or a regained
 * connection each end in a full reload. The progress bar and the switch between list and empty
 * view are the state these paths share.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.Interview;
import belnelix.alexia.cat.belnelix.entity.InterviewItem;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.interfaces.InterviewChangeState;
import belnelix.alexia.cat.belnelix.presenter.ChangeStateInterviewPresenter;
import belnelix.alexia.cat.belnelix.presenter.ListInterviewPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ChangeStateInterviewPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.ListInterviewPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.adapter.InterviewsAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ConfirmationDialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A child's interviews, page by page. From here an interview is opened, accepted or cancelled, and
 * a new one is requested.
 */
public class ListInterviewActivity extends GeneralActivity implements ListInterviewPresenter.ViewPresenter,
        InterviewChangeState, NetworkReceiver.NetworkChange {

    // UI ---------------------------------------------------------------------
    private RecyclerView recyclerView;
    private EmptyViewComponent emptyViewComponent;
    private ProgressBar progressBar;

    // Properties ---------------------------------------------------------------------
    private ListInterviewPresenterImpl presenter;
    private InterviewsAdapter adapter;
    /**
     * Null until the first answer with interviews, which keeps the scroll listener from paging
     * before then; removeFooter edits its list in place and then notifies the adapter that was
     * built from it.
     */
    private InterviewItem interviewItem;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null when the activity was started without the CHILD_ID extra, and passed as is to every
     * load and to NewInterviewActivity.
     */
    private String childId;
    /**
     * Built with this activity as its NetworkChange listener.
     */
    private NetworkReceiver networkReceiver;

    // Start the activity -----------------------------------------------------
    public static Intent getIntent(FragmentActivity activity, String childId) {
        Intent intent = new Intent(activity, ListInterviewActivity.class);
        // The key must match the one onCreate reads back.
        intent.putExtra("CHILD_ID", childId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_interview);
        networkReceiver = new NetworkReceiver(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            childId = getIntent().getExtras().getString("CHILD_ID");
        }

        recyclerView = findViewById(R.id.activity_list_interview_rv);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyViewComponent = findViewById(R.id.activity_list_interview_empty_view);
        // Filled once here; later code only toggles its visibility.
        emptyViewComponent.fillViews(EmptyViewModel.EMPTY_INTERVIEWS);
        progressBar = findViewById(R.id.activity_list_interview_progress_bar);
        // Multiplying the spinner's pixels by the primary colour tints it.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        findViewById(R.id.activity_list_interview_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to onActivityResult, which reloads the list.
                startActivityForResult(NewInterviewActivity.getIntent(ListInterviewActivity.this, childId),
                        NEW_INTERVIEW_REQUEST_CODE);
            }
        });

        setToolbar(getString(R.string.wall_filters_filter_interview));
        setToolbarGoUp(true);
        // The presenter must exist before loadInterviews below, which calls it.
        presenter = new ListInterviewPresenterImpl(this);
        scrollRecyclerViewControl();

        loadInterviews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewInterviewActivity sets no result, so the list is reloaded whatever the result code.
        if (requestCode == NEW_INTERVIEW_REQUEST_CODE) {
            loadInterviews();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes back the same way as the back button, and the super call still runs and
            // gives the result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadInterviews() {
        // The empty view is hidden first so that a retry shows only the spinner.
        emptyViewComponent.setVisibility(View.GONE);
        showHideProgress(true);
        // The progress stays shown until onDataReceived or onErrorReceive hides it.
        presenter.loadData(childId);
    }

    private void scrollRecyclerViewControl() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list.
                if (dy > 0 && interviewItem != null) {
                    // Worked example: 5 items on screen, the first at position 15 and 20 in all
                    // gives 5 + 15 >= 20, so the next page is requested once the last item shows.
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!interviewItem.isLastPage()) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            presenter.loadEndlessData(childId);
                        }
                    } else {
                        // While pages remain the footer stays as a loading row; once the last page
                        // is known the next downward scroll drops it.
                        removeFooter();
                    }
                }
            }
        });
    }

    /**
     * Removes the trailing loading footer (type -1), if there is one.
     */
    private void removeFooter() {
        List<Interview> interviews = interviewItem.getListInterviews();
        // The size check keeps get(size - 1) from throwing on an empty list, and since only a
        // trailing footer is removed, a second call removes nothing.
        if (interviews.size() > 0 && interviews.get(interviews.size() - 1).getType() == Interview.TYPE_CARD_FOOTER) {
            interviews.remove(interviews.size() - 1);
            // A full refresh, because the list was changed directly rather than through the
            // adapter.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param isNewList true for a first page, false for a further page merged into the same list
     */
    @Override
    public void onDataReceived(InterviewItem interviews, boolean isNewList) {
        showHideProgress(false);
        // The list always ends with the footer item, so one entry means no interviews.
        if (interviews.getListInterviews().size() > 1) {
            // The newest InterviewItem replaces the held one, so isLastPage and removeFooter
            // always read the latest answer.
            interviewItem = interviews;
            // A null adapter covers a further page arriving before any first page was shown.
            if (isNewList || adapter == null) {
                adapter = new InterviewsAdapter(this, this, interviewItem);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setLstInterview(interviewItem);
                adapter.notifyDataSetChanged();
            }
            if (interviewItem.isLastPage()) {
                // A first page that is already the last drops its footer now, since no scroll may
                // follow to do it.
                removeFooter();
            }
            showHideContent(true);
        } else {
            // Only the footer means nothing to show, so the empty view replaces the list.
            showHideContent(false);
        }
    }

    /**
     * After each call exactly one of the list and the empty view is visible.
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
    public void showHideProgress(Boolean show) {
        // A null argument throws NullPointerException when it is unboxed.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        showHideProgress(false);
        ErrorTreatmentUtils.generalErrorTreatment(this, errorCode, message);
        // The empty view lets onNetworkChanged retry the load.
        showHideContent(false);
    }

    @Override
    public void onNetworkChanged() {
        // Only a visible empty view, left by an error or an empty answer, triggers a reload, so a
        // connectivity change over a shown list changes nothing.
        if (emptyViewComponent.getVisibility() == View.VISIBLE && SystemUtils.isNetworkConnected(getContext())) {
            loadInterviews();
        }
    }

    @Override
    public void onAcceptInterview(final String id) {
        // The id is final so the dialog's listener can capture it, and nothing is sent until the
        // user confirms.
        ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.accept_interview_alert_title), getString(R.string.accept_interview_alert_message));
        confirmationDialog.setOnOkClicked(new ConfirmationDialog.OnOkClicked() {
            @Override
            public void onConfirmationDialogPositiveClick() {
                onInterviewChangeStateClicked(id, true);
            }
        });
        confirmationDialog.show(getSupportFragmentManager(), "confirmationDialog");
    }

    @Override
    public void onCancelInterview(final String id) {
        ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.cancel_interview_alert_title), getString(R.string.cancel_interview_alert_message));
        confirmationDialog.setOnOkClicked(new ConfirmationDialog.OnOkClicked() {
            @Override
            public void onConfirmationDialogPositiveClick() {
                // false becomes the cancel code in onInterviewChangeStateClicked.
                onInterviewChangeStateClicked(id, false);
            }
        });
        confirmationDialog.show(getSupportFragmentManager(), "confirmationDialog");
    }

    /**
     * Sends 'A' to accept or 'X' to cancel, then reloads the list after success and after an error
     * alike, so it shows the server's state.
     */
    @Override
    public void onInterviewChangeStateClicked(String id, boolean newState) {
        final char stateChar = newState ? 'A' : 'X';
        showHideProgress(true);
        // A new presenter for each change, built with the state and the id, reporting to an inline
        // view that forwards progress and context to this activity.
        ChangeStateInterviewPresenterImpl changeStatePresenter = new ChangeStateInterviewPresenterImpl(new ChangeStateInterviewPresenter.ViewPresenter() {
            @Override
            public void onReceiveData(InterviewState interviewState, String message) {
                // The server's message is shown as it arrives.
                Toast.makeText(ListInterviewActivity.this, message, Toast.LENGTH_LONG).show();
                loadInterviews();
            }

            @Override
            public void showHideProgress(Boolean show) {
                ListInterviewActivity.this.showHideProgress(show);
            }

            @Override
            public void onErrorReceive(int errorCode, String message) {
                ErrorTreatmentUtils.generalErrorTreatment(ListInterviewActivity.this, errorCode, message);
                loadInterviews();
            }

            @Override
            public Context getContext() {
                return ListInterviewActivity.this;
            }
        }, stateChar, id);
        // The callbacks above report this request's outcome.
        changeStatePresenter.loadData();
    }

    /**
     * The activity itself: InterviewsAdapter casts it to FragmentActivity to open an interview.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
