/*
 * Shows the second step of the new-interview flow: schedule slots for the contact chosen in step
 * 1, grouped under Calendar keys, with paging and footer removal like step 1. Loading does not
 * start in onCreateView. Each time the fragment becomes visible, setUserVisibleHint reads the
 * contact from NewInterviewActivity's model, creates a new presenter with that contact's
 * getGuidColectivo and reloads. When the fragment is hidden, it copies the adapter's selected
 * schedule into the model and clears the adapter's selection. onReceiveData puts a schedule held
 * in the model back into a new adapter, and validate accepts a schedule already in the model or
 * the one the adapter holds.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItem;
import belnelix.alexia.cat.belnelix.entity.ScheduleItem;
import belnelix.alexia.cat.belnelix.entity.SchedulesItems;
import belnelix.alexia.cat.belnelix.presenter.NewInterviewSchedulesPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.NewInterviewSchedulesPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.activity.NewInterviewActivity;
import belnelix.alexia.cat.belnelix.view.adapter.NewInterviewSchedulesAdapter;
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
import java.util.Calendar;
import java.util.HashMap;

/**
 * New interview step 2: schedules
 */
public class NewInterviewStep2Fragment extends NewInterviewActivity.ValidatorFragment
        implements NewInterviewSchedulesPresenter.ViewPresenter, NetworkReceiver.NetworkChange {

    private RecyclerView recyclerView;
    private NewInterviewSchedulesAdapter newInterviewSchedulesAdapter;

    /**
     * Stays null until the fragment is first shown with a contact in the model; load methods skip
     * their work while it is null.
     */
    private NewInterviewSchedulesPresenterImpl newInterviewSchedulesPresenter;
    private NewInterviewContactItem newInterviewContactItem;
    /**
     * Unlike step 1, replaced on every response, including ones that end up showing the empty
     * view.
     */
    private SchedulesItems schedulesItems;

    private ViewGroup content;
    private EmptyViewComponent emptyViewComponent;

    private ProgressBar progressBar;
    private ViewGroup progressBarContainer;

    private LinearLayoutManager linearLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    private NetworkReceiver networkReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass.
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // The receiver calls onNetworkChanged; it is registered only between onResume and onPause.
        networkReceiver = new NetworkReceiver(this);

        /** Analytics **/
        AnalyticsTracker.getInstance().trackView(getActivity(), getString(R.string.analytics_screen_interview_schedules));

        final View VIEW = inflater.inflate(R.layout.fragment_new_interview_step_2, container, false);

        recyclerView = VIEW.findViewById(R.id.fragment_new_interview_step_2_list);
        linearLayoutManager = new LinearLayoutManager(getContext());

        // Empty view
        content = VIEW.findViewById(R.id.fragment_new_interview_step_2_content);
        emptyViewComponent = VIEW.findViewById(R.id.fragment_new_interview_step_2_empty_view);
        // The empty view gets its schedules-specific content once; later code only toggles its
        // visibility.
        emptyViewComponent.fillViews(EmptyViewModel.EMPTY_NEW_INTERVIEW_SCHEDULES);

        // Progress bar
        progressBar = VIEW.findViewById(R.id.activity_new_interview_progressbar);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(NewInterviewActivity.getInstance(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        progressBarContainer = VIEW.findViewById(R.id.activity_new_interview_progressbar_container);

        // The list starts at the top, so the shadow stays off until the scroll listener enables
        // it.
        NewInterviewActivity.getInstance().disableShadow();

        recyclerView.setLayoutManager(linearLayoutManager);

        // No load is started here; the presenter only exists after setUserVisibleHint runs with a
        // contact.
        setScrollRecyclerViewControl();

        return VIEW;
    }

    @Override
    public void onResume() {
        super.onResume();

        NewInterviewActivity.getInstance().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume.
        NewInterviewActivity.getInstance().unregisterReceiver(networkReceiver);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // A new presenter and a full reload on every show mean a contact changed in step 1 brings
        // up that contact's schedules.
        if (isVisibleToUser) {
            getContact();

            // With no contact in the model, no presenter is created and nothing is loaded.
            if (newInterviewContactItem != null) {
                newInterviewSchedulesPresenter = new NewInterviewSchedulesPresenterImpl(NewInterviewStep2Fragment.this,
                        newInterviewContactItem.getGuidColectivo());

                loadNewInterviewSchedules();
            }

            // The hint can arrive before the view exists, while emptyViewComponent is still null.
            if (emptyViewComponent != null) {
                if (emptyViewComponent.getVisibility() == View.VISIBLE) {
                    NewInterviewActivity.getInstance().setEmptyViewBackground();
                } else {
                    NewInterviewActivity.getInstance().setContentBackground();
                }
            }
        } else {
            // On hide, the selection is saved into the model and then cleared in the adapter;
            // onReceiveData restores it from the model on the next reset.
            if (newInterviewSchedulesAdapter != null) {
                if (newInterviewSchedulesAdapter.getCurrentSchedule() != null) {
                    NewInterviewActivity.getInstance().getNewInterviewModel().setScheduleItem(newInterviewSchedulesAdapter.getCurrentSchedule());
                }
                newInterviewSchedulesAdapter.setCurrentSchedule(null);
            }
        }
        // The superclass is called after the fragment's own handling, unlike step 1.
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setScrollRecyclerViewControl() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the top when scrolling upward with the first item fully visible: shadow off.
                // Otherwise the shadow is on and paging is checked.
                if (dy <= 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {

                    NewInterviewActivity.getInstance().disableShadow();
                } else {
                    NewInterviewActivity.getInstance().enableShadow();
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!schedulesItems.isLastPage()) {
                        // Example: 6 rows visible, first visible position 14, 20 items in total
                        // gives 6 + 14 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadEndlessData();
                        }
                    } else {
                        removeFooter();
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Adds nothing of its own to the saved state.
        super.onSaveInstanceState(outState);
    }

    /**
     * Load data
     */
    private void loadEndlessData() {
        if (newInterviewSchedulesPresenter != null) {
            newInterviewSchedulesPresenter.loadEndlessData();
        }
    }

    private void removeFooter() {
        if (schedulesItems != null) {
            final HashMap<Calendar, ArrayList<ScheduleItem>> HASH_MAP = schedulesItems.getSchedulesMap();
            final ArrayList<Calendar> KEYS = schedulesItems.getKeys();
            // Looks only at the last key; when the first entry of its list has the footer type,
            // that key is removed from both the map and the key list.
            if (KEYS != null && KEYS.size() > 0) {
                final Calendar KEY = KEYS.get(KEYS.size() - 1);
                // The footer item is marked with type -1
                if (HASH_MAP.get(KEY).get(0).getType() == -1) {
                    HASH_MAP.remove(KEY);
                    KEYS.remove(KEYS.size() - 1);
                }
                // The map is stored back and the adapter redrawn whenever at least one key exists,
                // even if nothing was removed.
                schedulesItems.setSchedulesMap(HASH_MAP);
                newInterviewSchedulesAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getContact() {
        // Reads whatever contact the model holds, which may be null.
        newInterviewContactItem = NewInterviewActivity.getInstance().getNewInterviewModel().getContact();
    }

    /**
     * Load data
     */
    private void loadNewInterviewSchedules() {
        if (newInterviewSchedulesPresenter != null) {
            // Hiding the empty view keeps onNetworkChanged from starting another load while this
            // one is pending.
            emptyViewComponent.setVisibility(View.GONE);

            showHideProgress(Boolean.TRUE);
            newInterviewSchedulesPresenter.loadData();
        }
    }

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
    public void onReceiveData(final SchedulesItems schedulesItems, final boolean reset) {
        this.schedulesItems = schedulesItems;
        // Needs more than one key: a response with 0 or 1 keys shows the empty view.
        if (schedulesItems.getKeys().size() > 1) {
            if (reset) {
                newInterviewSchedulesAdapter = new NewInterviewSchedulesAdapter(schedulesItems);
                recyclerView.setAdapter(newInterviewSchedulesAdapter);

                if (NewInterviewActivity.getInstance().getNewInterviewModel() != null &&
                        NewInterviewActivity.getInstance().getNewInterviewModel().getScheduleItem() != null) {
                    // A schedule held in the model becomes the adapter's selection through
                    // popSchedule, which restores the choice saved when the step was hidden.
                    newInterviewSchedulesAdapter.setCurrentSchedule(NewInterviewActivity.getInstance().
                            getNewInterviewModel().popSchedule());
                }
            } else {
                newInterviewSchedulesAdapter.notifyDataSetChanged();
            }
            showHideContent(true);
        } else {
            showHideContent(false);
        }
        // Runs in both branches, so the overlay is always hidden after a response.
        showHideProgress(Boolean.FALSE);
    }

    @Override
    public void showHideProgress(Boolean show) {
        if (show) {
            progressBarContainer.setVisibility(View.VISIBLE);
            progressBarContainer.bringToFront();
        } else {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorReceive(final int code, final String message) {
        // After an error the empty view is shown, which lets onNetworkChanged retry once the
        // network returns.
        ErrorTreatmentUtils.generalErrorTreatment(NewInterviewActivity.getInstance(), code, message);
        showHideContent(false);
        showHideProgress(Boolean.FALSE);
    }

    @Override
    public boolean validate() {
        // A schedule already in the model is accepted first, even if the adapter now holds a
        // different selection.
        if (NewInterviewActivity.getInstance().getNewInterviewModel().getScheduleItem() != null) {
            return true;
        }

        // Otherwise the adapter's selection is copied into the model; with neither, a toast is
        // shown and the step fails.
        if (newInterviewSchedulesAdapter != null && newInterviewSchedulesAdapter.getCurrentSchedule() != null) {
            NewInterviewActivity.getInstance().getNewInterviewModel().setScheduleItem(newInterviewSchedulesAdapter.getCurrentSchedule());
            return true;
        } else {
            Toast.makeText(NewInterviewActivity.getInstance(), NewInterviewActivity.getInstance().
                    getString(R.string.new_interview_error), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onNetworkChanged() {
        // Reloads only while the empty view is showing and a connection exists; a list already on
        // screen is not reloaded.
        if (emptyViewComponent.getVisibility() == View.VISIBLE &&
                SystemUtils.isNetworkConnected(getContext())) {
            loadNewInterviewSchedules();
        }
    }
}
