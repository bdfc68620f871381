/*
 * Shows one interview, fetched by the GUID passed as an intent extra, and lets the user accept or
 * reject it. onCreate binds the views, creates InterviewDetailPresenterImpl and calls
 * loadInterviewDetail. The presenter answers through onReceiveData, which fills the views, or
 * through onErrorReceive, which shows the empty view. The accept and cancel buttons each open a
 * ConfirmationDialog. A confirmation sends the state code 'A' or 'X' through a new
 * ChangeStateInterviewPresenterImpl. On success the returned state is written into the stored
 * detail and the screen is redrawn; on failure the details are fetched again. A network receiver,
 * active between onResume and onPause, reloads the screen when the connection returns after a
 * failed load.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.InterviewDetail;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.presenter.ChangeStateInterviewPresenter;
import belnelix.alexia.cat.belnelix.presenter.InterviewDetailPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ChangeStateInterviewPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.InterviewDetailPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.InterviewStateUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.components.ImagePreviewComponent;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ConfirmationDialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * This activity is used to show the details of an specific interview.
 */
public class InterviewDetailActivity extends GeneralActivity implements InterviewDetailPresenter.ViewPresenter, NetworkReceiver.NetworkChange {
    /** Guid interview */
    private String guidInterview;
    /** Presenter of the screen */
    private InterviewDetailPresenterImpl interviewDetailPresenter;
    /** Interview details */
    private InterviewDetail interviewDetail;

    //<editor-fold desc="Views">

    private TextView acceptButton, cancelButton, observationsTextTv, stateTitle, stateText, nameTv, dateTv, titleTv;
    private ViewGroup buttonsContainer, contentContainer;
    private ProgressBar progressBar;
    private ImagePreviewComponent profileIv;
    /**
     * Created in onCreate but registered only between onResume and onPause, so network changes are
     * seen only while the screen is in the foreground.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Shown only after a failed load. Its visibility also tells onNetworkChanged that a reload is
     * needed.
     */
    private EmptyViewComponent emptyViewComponent;

    //</editor-fold>

    /**Returns the intent to start the activity.
     * @param activity Activity used to invoke the new activity
     * @param guidInterview Interview ID
     * @return Constructed intent
     */
    public static Intent getIntent(FragmentActivity activity, String guidInterview) {
        // The key "guidInterview" must match the key read in onCreate.
        Intent intent = new Intent(activity, InterviewDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("guidInterview", guidInterview);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interview_detail);

        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_interviews_detail));

        networkReceiver = new NetworkReceiver(this);

        // GUID intent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // If the extra is missing, guidInterview stays null and is passed to the presenter as
            // it is.
            guidInterview = getIntent().getExtras().getString("guidInterview");
        }

        // Initialize the views
        profileIv = findViewById(R.id.include_interview_resume_profile);
        nameTv = findViewById(R.id.include_interview_resume_name);
        dateTv = findViewById(R.id.include_interview_resume_date);
        cancelButton = findViewById(R.id.activity_interview_detail_cancel_reject_button);
        acceptButton = findViewById(R.id.activity_interview_detail_accept_button);
        buttonsContainer = findViewById(R.id.activity_interview_detail_buttons_container);
        observationsTextTv = findViewById(R.id.activity_interview_detail_observations_text);
        stateTitle = findViewById(R.id.component_item_information_title);
        stateText = findViewById(R.id.component_item_information_text);
        titleTv = findViewById(R.id.include_interview_title);
        contentContainer = findViewById(R.id.activity_interview_detail_content);
        emptyViewComponent = findViewById(R.id.activity_interview_detail_empty_view);
        if (emptyViewComponent != null) {
            emptyViewComponent.fillViews(EmptyViewModel.GENERIC_EMPTY);
        }
        progressBar = findViewById(R.id.activity_interview_detail_progress_bar);
        if (progressBar != null){
            // Tints the spinner drawable with colorPrimary using MULTIPLY.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        setToolbar(getString(R.string.interview_detail_title));
        setToolbarGoUp(true);
        // The presenter gets this activity as its view and the GUID read above, so its callbacks
        // land in the interface methods below.
        interviewDetailPresenter = new InterviewDetailPresenterImpl(this, guidInterview);

        // Refreshing values
        contentContainer.setVisibility(View.VISIBLE);
        // Both containers end up hidden until data arrives, so during the first load only the
        // progress bar is visible.
        buttonsContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        loadInterviewDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregister in onPause. Each resume registers the receiver again after
        // the pause removed it.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregister the network listener
        unregisterReceiver(networkReceiver);
    }

    /**Load the details of the interview.*/
    private void loadInterviewDetail() {
        // Hides the empty view before showing the spinner, so a retry after an error replaces the
        // error screen with progress.
        if (interviewDetailPresenter != null) {
            emptyViewComponent.setVisibility(View.GONE);
            showHideProgress(true);
            interviewDetailPresenter.loadData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow, enabled by setToolbarGoUp(true), acts like Back. The item is still
            // passed on to super.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    //<editor-fold desc="From interfaces">

    @Override
    public void showHideProgress(Boolean show) {

        if(show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onErrorReceive(int resultCode, String message) {

        // Hides the content and buttons and shows the empty view, then hands the code and message
        // to the shared error handling.
        showHideContent(false);

        showHideProgress(false);

        ErrorTreatmentUtils.generalErrorTreatment(this, resultCode, message);

    }

    @Override
    public void onReceiveData(InterviewDetail interviewDetail) {

        showHideProgress(false);

        // Stored before showHideContent because that method reads the state from interviewDetail.
        this.interviewDetail = interviewDetail;

        showHideContent(true);

        fillViews();

    }

    private void fillViews() {
        // Profile image
        String image = interviewDetail.getProfileUrl();
        // A null or empty URL falls back to the bundled participant drawable. Any other URL is
        // loaded by the image component.
        if (image == null || image.isEmpty()){
            profileIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_participante_men));
            profileIv.showImage();
        } else {
            profileIv.setChildImage(image);
        }
        titleTv.setText(interviewDetail.getName());
        nameTv.setText(interviewDetail.getRol());
        dateTv.setText(interviewDetail.getDate());
        // Observations
        observationsTextTv.setText(interviewDetail.getObservations());
        // InterviewStateUtils uses the interview state to set the state text and the accept and
        // cancel buttons.
        InterviewStateUtils.createButtonInteraction(this, stateText, acceptButton, cancelButton, buttonsContainer, interviewDetail.getInterviewState());
        stateText.setTypeface(null, Typeface.NORMAL);

        // Runs on every fill. setOnClickListener replaces the earlier listener, so repeated fills
        // do not stack handlers.
        setListeners();
    }

    private void showHideContent(boolean show) {
        if(show) {
            contentContainer.setVisibility(View.VISIBLE);
            // Reached only from onReceiveData, after interviewDetail has been set.
            InterviewStateUtils.createButtonInteraction(this, stateText, acceptButton, cancelButton, buttonsContainer, interviewDetail.getInterviewState());
            emptyViewComponent.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.GONE);
            emptyViewComponent.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button of the dialog changes the state. Dismissing the dialog
                // leaves everything as it was.
                ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.accept_interview_alert_title), getString(R.string.accept_interview_alert_message));
                confirmationDialog.setOnOkClicked(new ConfirmationDialog.OnOkClicked() {
                    @Override
                    public void onConfirmationDialogPositiveClick() {
                        onInterviewChangeStateClicked(true);
                    }
                });
                confirmationDialog.show(getSupportFragmentManager(), "confirmationDialog");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstance(getString(R.string.cancel_interview_alert_title), getString(R.string.cancel_interview_alert_message));
                confirmationDialog.setOnOkClicked(new ConfirmationDialog.OnOkClicked() {
                    @Override
                    public void onConfirmationDialogPositiveClick() {
                        onInterviewChangeStateClicked(false);
                    }
                });
                confirmationDialog.show(getSupportFragmentManager(), "confirmationDialog");
            }
        });
    }

    /**
     * The success path updates the local copy without a second fetch, then reuses onReceiveData to
     * hide the spinner, redraw and reattach the listeners.
     */
    private void onDataReceived(InterviewState interviewState) {
        interviewDetail.setInterviewState(interviewState);
        onReceiveData(interviewDetail);
    }

    public void onInterviewChangeStateClicked(boolean accepted) {

        // Accept gives 'A' and cancel gives 'X'. The code is held as an int and cast back to char
        // when the presenter is built.
        int stateCode = 'X' ;
        if (accepted) {
            stateCode = 'A' ;
        }

        showHideProgress(true);

        // A new presenter is built for each confirmation. Its callbacks act on this activity's
        // views.
        ChangeStateInterviewPresenterImpl changeStateInterviewPresenter = new ChangeStateInterviewPresenterImpl(new ChangeStateInterviewPresenter.ViewPresenter() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onReceiveData(InterviewState interviewState, String message) {
                showHideProgress(false);

                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                onDataReceived(interviewState);
            }

            @Override
            public void showHideProgress(Boolean show) {
                // Forwards to the activity's showHideProgress through showHideParent. A plain
                // showHideProgress call here would resolve to this inner method and call itself.
                showHideParent(show);
            }

            @Override
            public void onErrorReceive(int resultCode, String message) {
                showHideProgress(false);

                // getActivity returns a FragmentActivity, so it is cast to GeneralActivity, which
                // this class extends.
                ErrorTreatmentUtils.generalErrorTreatment((GeneralActivity) getActivity(), resultCode, message);
                // After a failed change, the details are fetched again so the screen shows the
                // server's current state.
                loadInterviewDetail();
            }
        }, (char) stateCode, guidInterview);

        changeStateInterviewPresenter.loadData();

    }

    private void showHideParent(boolean show) {
        showHideProgress(show);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**Called when the network has changed.*/
    @Override
    public void onNetworkChanged() {
        // Reloads only when the last load failed, shown by the visible empty view, and a
        // connection is now available. Other network changes are ignored.
        if(emptyViewComponent.getVisibility() == View.VISIBLE && SystemUtils.isNetworkConnected(getContext())) {
            loadInterviewDetail();
        }
    }

    //</editor-fold>

    private FragmentActivity getActivity() {
        // Gives inner callbacks a FragmentActivity reference to this screen.
        return this;
    }

}
