/*
 * Shows the first step of a new-interview flow: a paged list of contacts, loaded through a
 * presenter, from which the user picks one participant. onCreateView builds the views and the
 * presenter and starts the first load. The presenter answers through onReceiveData or
 * onErrorReceive, which switch between the list, the empty view and a progress overlay. A scroll
 * listener asks for more pages near the end of the list and strips the footer entry once the last
 * page is in. validate writes the chosen contact into the model held by NewInterviewActivity, and
 * a network receiver, registered between onResume and onPause, retries the load when the empty
 * view is showing.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItem;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItems;
import belnelix.alexia.cat.belnelix.presenter.NewInterviewParticipantsPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.NewInterviewParticipantsPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.activity.NewInterviewActivity;
import belnelix.alexia.cat.belnelix.view.adapter.ParticipantsAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;

import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * New interview step 1: select contact
 */
public class NewInterviewStep1Fragment extends NewInterviewActivity.ValidatorFragment implements NewInterviewParticipantsPresenter.ViewPresenter, NetworkReceiver.NetworkChange {
    /**
     * Bundle key under which newInstance stores the id and onCreateView reads it back.
     */
    private static final String GUID_ALUMNO_KEY = "guid_alumno_key";

    private RecyclerView recyclerView;
    private ParticipantsAdapter participantsAdapter;

    private NewInterviewParticipantsPresenterImpl presenter;

    private String guidAlumno;
    /**
     * Latest page set from the presenter, read by the scroll listener and by removeFooter; only
     * assigned when a response has more than one item.
     */
    private NewInterviewContactItems newInterviewContactItems;

    private ProgressBar progressBar;
    private ViewGroup progressBarContainer;

    private ViewGroup content;
    private EmptyViewComponent emptyViewComponent;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Scratch values for the scroll listener's end-of-list check, overwritten on every qualifying
     * scroll event.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    private NetworkReceiver networkReceiver;

    /**
     * Passes the id through the fragment arguments so that onCreateView can read it back,
     * including after Android recreates the fragment.
     */
    public static NewInterviewStep1Fragment newInstance(final String guidAlumno) {
        NewInterviewStep1Fragment fragment = new NewInterviewStep1Fragment();
        final Bundle args = new Bundle();
        args.putString(GUID_ALUMNO_KEY, guidAlumno);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Without arguments guidAlumno stays null and is handed to the presenter as is.
        if (getArguments() != null) {
            guidAlumno = getArguments().getString(GUID_ALUMNO_KEY);
        }

        /** Analytics **/
        AnalyticsTracker.getInstance().trackView(getActivity(), getString(R.string.analytics_screen_interview_participants));

        // The receiver calls onNetworkChanged; it is only registered while the fragment is
        // resumed.
        networkReceiver = new NetworkReceiver(this);

        final View VIEW = inflater.inflate(R.layout.fragment_new_interview_step_1, container, false);

        // Must be created before loadNewInterviewParticipants runs, which does nothing while the
        // presenter is null.
        presenter = new NewInterviewParticipantsPresenterImpl(this, guidAlumno);

        recyclerView = VIEW.findViewById(R.id.fragment_new_interview_step_1_list);
        linearLayoutManager = new LinearLayoutManager(NewInterviewActivity.getInstance());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Empty view
        content = VIEW.findViewById(R.id.fragment_new_interview_step_1_content);
        emptyViewComponent = VIEW.findViewById(R.id.fragment_new_interview_step_1_empty_view);
        // The empty view gets its contacts-specific content once; afterwards only its visibility
        // changes.
        emptyViewComponent.fillViews(EmptyViewModel.EMPTY_NEW_INTERVIEW_CONTACTS);

        // Progress bar
        progressBar = VIEW.findViewById(R.id.activity_new_interview_progressbar);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(NewInterviewActivity.getInstance(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        progressBarContainer = VIEW.findViewById(R.id.activity_new_interview_progressbar_container);

        // The list starts at the top, so the toolbar shadow is off until the scroll listener turns
        // it on.
        NewInterviewActivity.getInstance().disableShadow();
        loadNewInterviewParticipants();

        // Added after the first load is requested; its callback reads newInterviewContactItems set
        // by onReceiveData.
        setScrollRecyclerViewControl();

        return VIEW;
    }

    @Override
    public void onResume() {
        super.onResume();

        NewInterviewActivity.getInstance().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The activity background is shared by every step, so it is re-synced with this fragment's
        // empty or content state whenever the fragment resumes.
        if (emptyViewComponent.getVisibility() == View.VISIBLE) {
            NewInterviewActivity.getInstance().setEmptyViewBackground();
        } else {
            NewInterviewActivity.getInstance().setContentBackground();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (emptyViewComponent.getVisibility() == View.VISIBLE) {
            NewInterviewActivity.getInstance().setEmptyViewBackground();
        } else {
            NewInterviewActivity.getInstance().setContentBackground();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so each registration is matched by exactly one
        // unregistration.
        NewInterviewActivity.getInstance().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saved under "CHILD_ID", a different key from GUID_ALUMNO_KEY; nothing in this class
        // reads it back, since onCreateView takes the id from the arguments.
        outState.putString("CHILD_ID", guidAlumno);
        super.onSaveInstanceState(outState);
    }

    /**
     * Load data
     */
    private void loadNewInterviewParticipants() {
        if (presenter != null) {
            // Hiding the empty view first means further network events skip onNetworkChanged's
            // reload while this request is pending.
            emptyViewComponent.setVisibility(View.GONE);

            showHideProgress(Boolean.TRUE);
            presenter.loadData();
        }
    }

    /**
     * Switches between list and empty view and sets the matching activity background in the same
     * step.
     */
    private void showHideContent(final boolean show) {
        if (show) {
            content.setVisibility(View.VISIBLE);
            NewInterviewActivity.getInstance().setContentBackground();
            emptyViewComponent.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.GONE);
            NewInterviewActivity.getInstance().setEmptyViewBackground();
            emptyViewComponent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView has run, while emptyViewComponent is still null;
        // the background update is then skipped.
        if (isVisibleToUser && emptyViewComponent != null) {
            if (emptyViewComponent != null && emptyViewComponent.getVisibility() == View.VISIBLE) {
                NewInterviewActivity.getInstance().setEmptyViewBackground();
            } else {
                NewInterviewActivity.getInstance().setContentBackground();
            }
        }
    }

    @Override
    public void showHideProgress(Boolean show) {
        if (show) {
            progressBarContainer.setVisibility(View.VISIBLE);
            // Raises the overlay above the list so it covers the content while loading.
            progressBarContainer.bringToFront();
        } else {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorReceive(final int code, final String message) {
        ErrorTreatmentUtils.generalErrorTreatment(NewInterviewActivity.getInstance(), code, message);
        // Showing the empty view after an error lets onNetworkChanged retry once connectivity
        // returns.
        showHideContent(false);
        showHideProgress(Boolean.FALSE);
    }

    @Override
    public void onReceiveData(NewInterviewContactItems newInterviewContactItems, boolean reset) {
        // Needs more than one item: a response with 0 or 1 items shows the empty view and leaves
        // the stored page and adapter untouched.
        if (newInterviewContactItems.getItems().size() > 1) {
            this.newInterviewContactItems = newInterviewContactItems;
            // reset builds a new adapter for a fresh first page; otherwise the existing adapter is
            // only told to redraw.
            if (reset) {
                participantsAdapter = new ParticipantsAdapter(this.newInterviewContactItems);

                recyclerView.setAdapter(participantsAdapter);

                // Restores a contact already stored in the activity model, for example when the
                // user returns to this step.
                if (NewInterviewActivity.getInstance().getNewInterviewModel() != null &&
                        NewInterviewActivity.getInstance().getNewInterviewModel().getContact() != null) {
                    participantsAdapter.setCurrentParticipant(NewInterviewActivity.getInstance().getNewInterviewModel().getContact());
                }
            } else {
                participantsAdapter.notifyDataSetChanged();
            }

            if (newInterviewContactItems.isLastPage()) {
                removeFooter();
            }
            showHideContent(true);
        } else {
            showHideContent(false);
        }

        // Runs in both branches, so the overlay is always hidden after a response.
        showHideProgress(Boolean.FALSE);
    }

    @Override
    public boolean validate() {
        // Three cases: a contact picked in the adapter is copied into the model and the model's
        // schedule is cleared, since step 2 loads schedules by that contact's getGuidColectivo;
        // otherwise a contact already in the model is accepted; otherwise a toast is shown and the
        // step fails.
        if (participantsAdapter != null && participantsAdapter.getCurrentElement() != null) {
            NewInterviewActivity.getInstance().getNewInterviewModel().setContact(participantsAdapter.getCurrentElement());
            NewInterviewActivity.getInstance().getNewInterviewModel().setScheduleItem(null);

            return true;
        } else if (NewInterviewActivity.getInstance().getNewInterviewModel().getContact() != null) {
            return true;
        } else {
            Toast.makeText(NewInterviewActivity.getInstance(), NewInterviewActivity.getInstance().
                    getString(R.string.new_interview_error), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void setScrollRecyclerViewControl() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scroll upward with the first item fully visible means the list is at the top,
                // so the shadow goes off; any other scroll turns it on and checks for paging.
                if (dy <= 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    NewInterviewActivity.getInstance().disableShadow();
                } else {
                    NewInterviewActivity.getInstance().enableShadow();

                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!newInterviewContactItems.isLastPage()) {
                        // Example: 8 rows on screen, first visible position 42, 50 items in total
                        // gives 8 + 42 = 50 >= 50, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadEndlessData();
                        }
                    } else {
                        // Once the last page is known, each further scroll calls removeFooter,
                        // which is a no-op when the last item is not a footer.
                        removeFooter();
                    }

                }
            }
        });
    }

    /**
     * Load data
     */
    private void loadEndlessData() {
        if (presenter != null) {
            presenter.loadEndlessData();
        }
    }

    private void removeFooter() {
        // Removes at most one entry per call, and only when the final item has the footer type; a
        // second call finds no footer and changes nothing.
        if (newInterviewContactItems != null) {
            final ArrayList<NewInterviewContactItem> ITEMS = newInterviewContactItems.getItems();
            // The footer item is marked with type -1
            if (ITEMS != null && ITEMS.size() > 0 &&
                    ITEMS.get(ITEMS.size() - 1).getType() == NewInterviewContactItem.TYPE_CARD_FOOTER) {
                ITEMS.remove(ITEMS.size() - 1);

                // Stores the same list back after the removal, then redraws the adapter.
                newInterviewContactItems.setItems(ITEMS);
                participantsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetworkChanged() {
        // Retries only while the empty view is visible and a connection exists; a list already on
        // screen is not reloaded.
        if (emptyViewComponent.getVisibility() == View.VISIBLE &&
                SystemUtils.isNetworkConnected(getContext())) {
            loadNewInterviewParticipants();
        }
    }
}
