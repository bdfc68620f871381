/*
 * Shows a paged, pull-to-refresh wall of events, with optional filters and actions on single
 * cards. Loading goes through WallPresenter: loadWallData fetches a fresh first page and
 * loadEndlessData fetches more when the list is scrolled to its end, and both send the checked
 * filters. Results come back to onReceiveData or onErrorReceive, which switch between the list and
 * an empty view and attach the refresh listeners again. Filters travel to and from
 * WallFilterActivity through onActivityResult and survive recreation through the saved instance
 * state, while the static isFromFilters flag stops onViewCreated from loading twice. Card actions
 * either open another screen or call a presenter and then reload the wall.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.Event;
import belnelix.alexia.cat.belnelix.entity.InterviewState;
import belnelix.alexia.cat.belnelix.entity.WallFilterItem;
import belnelix.alexia.cat.belnelix.entity.WallFilterItemList;
import belnelix.alexia.cat.belnelix.entity.WallItems;
import belnelix.alexia.cat.belnelix.interfaces.InterviewChangeState;
import belnelix.alexia.cat.belnelix.interfaces.OnFileClickedInterface;
import belnelix.alexia.cat.belnelix.interfaces.OnGalleryItemClickListener;
import belnelix.alexia.cat.belnelix.interfaces.ScrollActions;
import belnelix.alexia.cat.belnelix.presenter.ChangeStateInterviewPresenter;
import belnelix.alexia.cat.belnelix.presenter.WallPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ChangeStateInterviewPresenterImpl;
import belnelix.alexia.cat.belnelix.presenter.impl.WallPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ConstantsAlexiaView;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;
import belnelix.alexia.cat.belnelix.view.activity.SendActivity;
import belnelix.alexia.cat.belnelix.view.activity.WallFilterActivity;
import belnelix.alexia.cat.belnelix.view.adapter.WallAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.components.SwipeEmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ConfirmationDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class WallFragment extends GeneralFragment implements WallPresenter.ViewPresenter, WallAdapter.OnJustifyClicked, InterviewChangeState,
        OnGalleryItemClickListener, ScrollActions, OnFileClickedInterface.ViewListener {

    /**
     * Bundle key for the filter list kept across recreation; onRestoreInstanceState reads it and
     * onSaveInstanceState writes it.
     */
    private static final String FILTERS_MODEL_STATE = "FILTERS_MODEL_STATE";

    /**
     * Static, so it is shared by every instance and survives fragment recreation. It is set before
     * opening the filter screen so the next onViewCreated skips its own load and leaves loading to
     * onActivityResult, which clears it when no view creation consumed it.
     */
    private static boolean isFromFilters;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The full filter list as last returned by WallFilterActivity, checked and unchecked items
     * alike. It stays null until a filter screen result or a saved state supplies one.
     */
    private WallFilterItemList wallFilterItemList;
    private WallAdapter wallAdapter;
    private ProgressBar progressBar;
    private WallPresenter.UserActionsListener wallPresenter;
    /**
     * Latest result from the presenter; its event list is the one the adapter shows, so
     * removeFooter edits it in place. It stays null until a result with more than one event
     * arrives.
     */
    private WallItems wallItems;

    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout swipeRefreshEmptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall, container, false);
    }

    /**
     * Working values for the end-of-list check in the scroll listener; they are only read inside
     * the same onScrolled call.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored before any load, so getActiveFilters already sees the saved filters when
        // loadWallData runs below.
        onRestoreInstanceState(savedInstanceState);
        // inflateViews also creates the presenter, so it must run before any load is started.
        inflateViews(view);
        recyclerView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        scrollRecyclerViewControl();

        setHasOptionsMenu(true);

        // Analytics
        AnalyticsTracker.getInstance().trackView(getActivity(), getActivity().getResources().getString(R.string.analytics_screen_wall));
        // When coming back from the filter screen, the load is left to onActivityResult. Clearing
        // the flag here means only this one view creation is skipped.
        if (!isFromFilters) {
            loadWallData(false);
        } else {
            isFromFilters = false;
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            wallFilterItemList = savedInstanceState.getParcelable(FILTERS_MODEL_STATE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(FILTERS_MODEL_STATE, wallFilterItemList);
    }

    private void setListeners() {
        // Each call sets the listener again on both layouts, and the new listener replaces the old
        // one, so repeated calls from onReceiveData and onErrorReceive do not pile up. A pull
        // reloads with swipeRefresh set to true, which leaves the list visible and the progress
        // bar hidden.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadWallData(true);
                    }
                }
        );
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);

        swipeRefreshEmptyLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadWallData(true);
                    }
                }
        );
        swipeRefreshEmptyLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wall, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_wall_filter:
                isFromFilters = true;
                Intent intentFilters;
                // The current filters go along when present, so the filter screen opens with their
                // checked states; otherwise the intent carries no filters.
                if (wallFilterItemList != null) {
                    intentFilters = WallFilterActivity.getIntent(getActivity(), wallFilterItemList);
                } else {
                    intentFilters = WallFilterActivity.getIntent(getActivity());
                }
                // This request code is matched in onActivityResult to read the returned filter
                // list.
                startActivityForResult(intentFilters, WallFilterActivity.REQUEST_CODE);
                break;
            default:
                return false;
        }
        return true;
    }

    private void inflateViews(View view) {
        wallPresenter = new WallPresenterImpl(this);
        recyclerView = view.findViewById(R.id.fragment_wall_rv);
        progressBar = view.findViewById(R.id.fragment_wall_pb);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        swipeRefreshLayout = view.findViewById(R.id.fragment_wall_swipe_refresh);
        swipeRefreshEmptyLayout = view.findViewById(R.id.fragment_wall_empty_swipe_refresh);

        SwipeEmptyViewComponent emptyViewComponent = view.findViewById(R.id.fragment_wall_empty_view);
        // The empty view is filled once here; afterwards onReceiveData and onErrorReceive only
        // toggle the visibility of its swipe container.
        emptyViewComponent.fillViews(EmptyViewModel.EMPTY_WALL);
    }

    private void scrollRecyclerViewControl() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, 5 children on screen, first
                // visible position 15 and 20 items in total give 5 + 15 >= 20, so the next page is
                // requested; at first position 14 it would not be.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!wallItems.isLastPage()) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadEndlessData();
                        }
                    } else {
                        // Once the last page is known, scrolling down drops a trailing footer card
                        // if one is still present.
                        removeFooter();
                    }
                }
            }
        });
    }

    private void removeFooter() {
        if (wallItems != null) {
            ArrayList<Event> events = wallItems.getEventsList();
            // Removes only one trailing item, and only when it is of footer type, so later calls
            // do nothing after the first removal.
            if (events != null && events.size() > 0 && (events.get(events.size() - 1)).getTipo() == Event.TYPE_CARD_FOOTER) {
                // FOOTER existe y hay que eliminarlo.
                events.remove(events.size() - 1);
                wallItems.setEventsList(events);
                wallAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadWallData(boolean swipeRefresh) {
        // A load that is not a swipe shows the progress bar and hides the list; a swipe load
        // relies on the refresh spinner instead.
        if (!swipeRefresh) {
            showHideProgress(true);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

        if (wallPresenter != null) {
            wallPresenter.loadData(getActiveFilters());
        }
    }

    private void loadEndlessData() {
        if (wallPresenter != null) {
            wallPresenter.loadEndlessData(getActiveFilters());
        }
    }


    @Override
    public void onReceiveData(final WallItems wallItems, boolean first) {
        // A list with one event or none counts as empty and shows the empty view. In that case
        // wallItems and the adapter keep their previous values.
        if (wallItems.getEventsList().size() > 1) {
            this.wallItems = wallItems;
            // When first is true, a new adapter is built for this result. Otherwise the existing
            // adapter is reused and its events are replaced with this result's list.
            if (first) {
                wallAdapter = new WallAdapter(getActivity(), this.wallItems, this, this, this, this);
                recyclerView.setAdapter(wallAdapter);
            } else {
                wallAdapter.setEvents(wallItems.getEventsList());
                wallAdapter.notifyDataSetChanged();
            }
            // On the last page the footer card is removed right away, without waiting for the next
            // scroll.
            if (this.wallItems.isLastPage()) {
                removeFooter();
            }

            recyclerView.setVisibility(View.VISIBLE);
            swipeRefreshEmptyLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        // Listeners are attached only here and in onErrorReceive, so pull-to-refresh does nothing
        // until the first response or error arrives.
        setListeners();
        showHideProgress(false);
    }

    private ArrayList<WallFilterItem> getActiveFilters() {
        // Returns null when no filter list exists, which differs from the empty list returned when
        // every filter is unchecked; the presenter receives whichever one applies.
        ArrayList<WallFilterItem> activeFilterList = null;
        if (wallFilterItemList != null) {
            activeFilterList = new ArrayList<>();
            ArrayList<WallFilterItem> allFilterList = wallFilterItemList.getWallFilterItemArrayList();
            for (WallFilterItem wallFilterItem : allFilterList) {
                if (wallFilterItem.isChecked()) {
                    activeFilterList.add(wallFilterItem);
                }
            }
        }
        return activeFilterList;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showHideProgress(Boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            // Hiding also stops both refresh spinners, so each finished load ends their animation,
            // whether or not it was started by a pull.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshEmptyLayout.setRefreshing(false);
        }
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        showHideProgress(false);

        ErrorTreatmentUtils.generalErrorTreatment((GeneralActivity) getActivity(), errorCode, message);

        // An error keeps a list that is already shown. Only with no adapter, or an adapter with no
        // items, does it switch to the empty view so the user can pull to retry.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        setListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the justify request started in onJustificarClicked. Any OK result reloads the
        // wall.
        if (requestCode == ConstantsAlexiaView.SEND_ACTIVITY_JUSTIFY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loadWallData(false);
            }

        } else {
            // Any return from the filter screen clears the flag, so a cancelled filter does not
            // make a later view creation skip its load.
            if (requestCode == WallFilterActivity.REQUEST_CODE) {
                isFromFilters = false;
            }
            if (resultCode == Activity.RESULT_OK && requestCode == WallFilterActivity.REQUEST_CODE) {
                if (data != null) {
                    // The filter list is read from this extras key. With null data the old filters
                    // stay and no reload happens.
                    wallFilterItemList = data.getExtras().getParcelable("filter_list_view_model_key");
                    loadWallData(false);
                }
            }
        }
    }

    @Override
    public void onJustificarClicked(String guid, String code, String description) {
        // Opens the send screen in justify mode for this event; its OK result is handled in
        // onActivityResult.
        Intent intent = SendActivity.fromJustify(getActivity(), "SEND_ACTIVITY_JUSTIFY", guid, code);
        startActivityForResult(intent, ConstantsAlexiaView.SEND_ACTIVITY_JUSTIFY_REQUEST_CODE);
    }

    @Override
    public void onInterviewChangeStateClicked(final String guid, boolean isAccepted) {
        // 'A' marks acceptance and 'X' marks cancellation in the state-change request.
        final char stateChar = isAccepted ? 'A' : 'X';
        showHideProgress(true);
        // A presenter is built for each click, with an anonymous view. Success and failure both
        // reload the wall, so the cards are fetched again either way.
        ChangeStateInterviewPresenterImpl changeStatePresenter = new ChangeStateInterviewPresenterImpl(new ChangeStateInterviewPresenter.ViewPresenter() {
            @Override
            public void onReceiveData(InterviewState interviewState, String message) {
                showHideProgress(false);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                loadWallData(false);
            }

            @Override
            public void showHideProgress(Boolean show) {
                // Calls through showHideProgressBar because, inside this anonymous class, the
                // plain name would resolve to this same method and call itself.
                showHideProgressBar(show);
            }

            @Override
            public void onErrorReceive(int errorCode, String message) {
                showHideProgress(false);
                ErrorTreatmentUtils.generalErrorTreatment((GeneralActivity) getActivity(), errorCode, message);
                loadWallData(false);
            }

            @Override
            public Context getContext() {
                return getActivity();
            }
        }, stateChar, guid);
        changeStatePresenter.loadData();
    }

    @Override
    public void onAcceptInterview(final String guid) {
        // Without a context no dialog is shown and the action is dropped. The state change runs
        // only when the positive button is pressed.
        if (getContext() != null) {
            ConfirmationDialog confirmationDialog = ConfirmationDialog
                    .newInstance(getContext().getString(R.string.accept_interview_alert_title), getContext().getString(R.string.accept_interview_alert_message));
            confirmationDialog.setOnOkClicked(new ConfirmationDialog.OnOkClicked() {
                @Override
                public void onConfirmationDialogPositiveClick() {
                    onInterviewChangeStateClicked(guid, true);
                }
            });
            confirmationDialog.show(getFragmentManager(),"confirmationDialog");
        }
    }

    @Override
    public void onCancelInterview(final String guid) {
        // Same flow as onAcceptInterview, but it sends a cancellation.
        if (getContext() != null) {
            ConfirmationDialog confirmationDialog = ConfirmationDialog
                    .newInstance(getContext().getString(R.string.cancel_interview_alert_title), getContext().getString(R.string.cancel_interview_alert_message));
            confirmationDialog.setOnOkClicked(new ConfirmationDialog.OnOkClicked() {
                @Override
                public void onConfirmationDialogPositiveClick() {
                    onInterviewChangeStateClicked(guid, false);
                }
            });
            confirmationDialog.show(getFragmentManager(),"confirmationDialog");
        }
    }

    /**
     * Lets the anonymous presenter view in onInterviewChangeStateClicked reach this fragment's
     * showHideProgress.
     */
    private void showHideProgressBar(Boolean show) {
        showHideProgress(show);
    }

    @Override
    public void onGalleryItemClick(String guid) {
        openGalleryDetail(guid);
    }

    @Override
    public void smoothScrollToTop() {
        // Guarded because it may be called before onViewCreated has bound the list.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onFileClicked(String guidFile) {
        // The download is left to the wall presenter; nothing in the view changes here.
        wallPresenter.setDownload(guidFile);
    }
}
