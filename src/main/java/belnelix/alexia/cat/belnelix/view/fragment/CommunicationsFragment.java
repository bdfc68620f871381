/*
 * Shows a paged list of communications, either received or sent, loaded through a presenter and
 * shown by an adapter inside a pull-to-refresh layout, with a second refresh layout that holds an
 * empty view. loadType picks which list the presenter loads. The options menu switches it and
 * reloads, and it is saved and restored with the received flag when state is saved. The presenter
 * answers through onReceiveData or onErrorReceive, which switch between the progress bar, the list
 * layout and the empty layout. Scrolling down to the end asks for the next page until the item
 * reports its last page, after which the trailing footer row is removed.
 */
package belnelix.alexia.cat.belnelix.view.fragment;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Communication;
import belnelix.alexia.cat.belnelix.entity.CommunicationsItem;
import belnelix.alexia.cat.belnelix.interfaces.ScrollActions;
import belnelix.alexia.cat.belnelix.presenter.CommunicationsPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.CommunicationsPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ConstantsAlexiaView;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;
import belnelix.alexia.cat.belnelix.view.activity.MessageDetailActivity;
import belnelix.alexia.cat.belnelix.view.adapter.CommunicationsAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.components.SwipeEmptyViewComponent;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public class CommunicationsFragment extends GeneralFragment implements CommunicationsPresenter.ViewPresenter,
        CommunicationsAdapter.OnCommunicationClickListener, ScrollActions{


    /**
     * Scratch values, refreshed on each downward scroll, used to test whether the end of the list
     * is on screen.
     */
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest data from the presenter; it stays null until the first onReceiveData call with more
     * than one entry.
     */
    private CommunicationsItem communicationsItem;
    private CommunicationsPresenterImpl communicationsPresenter;
    private CommunicationsAdapter communicationsAdapter;
    /**
     * Which list the presenter loads: the received or the sent constant, defaulting to received.
     */
    private int loadType;
    /**
     * True while the received list is selected; it is kept in step with loadType and saved with
     * it.
     */
    private boolean received = true;
    /**
     * Passed unchanged for pull gestures, where the swipe spinner shows progress, and negated for
     * the first load, which shows the progress bar instead.
     */
    private static final boolean IS_PULL_TO_REFRESH = true;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshEmptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset on each view creation so a fresh fragment starts on received; saved state
        // overrides it, and onViewCreated sets it again from loadType.
        received = true;

        if(savedInstanceState != null)
            received = savedInstanceState.getBoolean("SELECTED_COMMUNICATION_FILTER");

        return inflater.inflate(R.layout.fragment_communications, container, false );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Default for a fresh start; restored values replace it below.
        loadType = ConstantsAlexiaView.COMMUNICATIONS_GET_RECEIVED_MESSAGES;

        if(savedInstanceState != null) {
            received = savedInstanceState.getBoolean("SELECTED_COMMUNICATION_FILTER");
            loadType = savedInstanceState.getInt("SELECTED_COMMUNICATION_TYPE");
        }

        // Without this, onCreateOptionsMenu is not called and the filter menu does not appear.
        setHasOptionsMenu(true);

        // Built before any load is started; loadCommunicationsData and loadEndlessData do nothing
        // while it is null.
        communicationsPresenter = new CommunicationsPresenterImpl(this);

        // Views must be bound before the layout manager, the scroll listener and the refresh
        // listeners are attached below.
        inflateViews(view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        scrollRecyclerViewControl();

        // Derived from the restored loadType so the two never disagree; a saved sent type gives
        // false even if the saved flag said true.
        received = loadType == ConstantsAlexiaView.COMMUNICATIONS_GET_RECEIVED_MESSAGES;

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCommunicationsData(IS_PULL_TO_REFRESH);
            }
        });
        swipeRefreshEmptyLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCommunicationsData(IS_PULL_TO_REFRESH);
            }
        });

        // Sets colours only on the list's spinner; the empty layout keeps the default colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,
                                R.color.colorPrimary, R.color.colorAccent);
        // The first load shows the progress bar, because there is no pull gesture to show a
        // spinner.
        loadCommunicationsData(!IS_PULL_TO_REFRESH);
    }

    /**
     * Save the currently selected filter
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both keys are read back in onViewCreated, where the type decides, because received is
        // recomputed from it.
        outState.putBoolean("SELECTED_COMMUNICATION_FILTER", received);
        outState.putInt("SELECTED_COMMUNICATION_TYPE", loadType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds the views the rest of the fragment uses, tints the progress bar and fills the empty
     * view with the communications content.
     */
    private void inflateViews(View v) {
        recyclerView = v.findViewById(R.id.fragment_communications_rv);
        progressBar = v.findViewById(R.id.fragment_communications_pb);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                PorterDuff.Mode.MULTIPLY);
        swipeRefreshLayout = v.findViewById(R.id.fragment_communications_swipe_refresh);
        swipeRefreshEmptyLayout = v.findViewById(R.id.fragment_communications_empty_swipe_refresh);

        SwipeEmptyViewComponent swipeEmptyViewComponent = v.findViewById( R.id.fragment_communications_empty_view );
        swipeEmptyViewComponent.fillViews(EmptyViewModel.EMPTY_COMUNICADOS);
    }



    public boolean isReceivedSet() {
        return received;
    }

    /**
     * Inflater menu setup
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_communications, menu);
    }

    /**
     * Assign all menu listeners
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each filter reloads as a pull-to-refresh, so the showHideProgress(true) that follows is
        // what hides both layouts and shows the bar. Other item ids go straight to super.
        switch(item.getItemId()) {
            case R.id.menu_communications_filter_received:
                showReceivedMessages();
                showHideProgress(true);
                this.received = true;
                break;
            case R.id.menu_communications_filter_sent:
                showSendedMessages();
                showHideProgress(true);
                this.received = false;
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Manage Recycler view listener
     */
    private void scrollRecyclerViewControl() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can reach the end, so upward scrolls are ignored.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    //Load the next page when the end is reached, unless the last page is already loaded
                    if(!communicationsItem.isLastPage() ) {
                        // Example: 5 rows visible from position 15 of 20 gives 5 + 15 = 20 >= 20,
                        // so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loadEndlessData();
                        }
                    } else {
                        // Once the last page is known, a downward scroll removes the footer if it
                        // is still there.
                        removeFooter();
                    }
                }
            }
        });
    }

    /**
     * Remove the loading footer from the list if it is the last item
     */
    private void removeFooter() {
        // Does nothing before the first data arrives.
        if(communicationsItem != null) {
            List<Communication> communicationsList = communicationsItem.getCommunicationsList();
            // -1 is the footer item type
            if (communicationsList != null && communicationsList.size() > 0
                    && communicationsList.get(communicationsList.size() - 1).getCommunicationType() == Communication.TYPE_FOOTER) {
                // The item's list is edited in place and set back, then the whole adapter is
                // redrawn.
                communicationsList.remove(communicationsList.size() - 1);
                communicationsItem.setCommunicationsList(communicationsList);
                communicationsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the next page of the current loadType; the result comes back through onReceiveData.
     */
    private void loadEndlessData() {
        if (communicationsPresenter != null)
            communicationsPresenter.loadEndlessData(loadType);
    }

    /**
     * With false, the progress bar is shown first; with true, the swipe spinner already shows
     * progress.
     */
    private void loadCommunicationsData(boolean pullToRefresh) {
        if(!pullToRefresh) {
            showHideProgress(true);
        }

        if(communicationsPresenter != null) {
            communicationsPresenter.loadData(loadType);
        }
    }

    @Override
    public void onReceiveData(CommunicationsItem communicationsItem, boolean isNewList) {
        // Fewer than two entries counts as empty: the empty layout is shown, and the previous item
        // and adapter are kept.
        if(communicationsItem.getCommunicationsList().size() > 1) {

            this.communicationsItem = communicationsItem;
            // A new list gets a fresh adapter that replaces the old one; otherwise the current
            // adapter is told to redraw.
            if(isNewList) {
                communicationsAdapter = new CommunicationsAdapter(getActivity(), communicationsItem, this);
                recyclerView.setAdapter(communicationsAdapter);
            } else
                communicationsAdapter.notifyDataSetChanged();

            // On the last page, the footer is removed at once instead of on the next scroll.
            if(this.communicationsItem.isLastPage()) {
                removeFooter();
            }

            swipeRefreshEmptyLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else{
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // Hides the bar and stops both spinners, whichever branch ran.
        showHideProgress(false);
    }


    public void showReceivedMessages() {
        // The cast needs the host to be a MainActivity, or it throws ClassCastException. The title
        // is set only when an action bar exists.
        ActionBar topToolBar = ((MainActivity)getActivity()).getSupportActionBar();
        if(topToolBar != null)
            topToolBar.setTitle(getContext().getString(R.string.received_toolbar_text));

        // Switching the type is followed by a full load, not a next-page load.
        loadType = ConstantsAlexiaView.COMMUNICATIONS_GET_RECEIVED_MESSAGES;
        loadCommunicationsData(IS_PULL_TO_REFRESH);
    }

    public void showSendedMessages() {
        ActionBar topToolBar = ((MainActivity)getActivity()).getSupportActionBar();
        if(topToolBar != null)
            topToolBar.setTitle(getContext().getString(R.string.sent_toolbar_text));

        loadType = ConstantsAlexiaView.COMMUNICATIONS_GET_SENT_MESSAGES;
        loadCommunicationsData(IS_PULL_TO_REFRESH);
    }

    @Override
    public void showHideProgress(Boolean show) {
        // Showing hides both layouts so that only the bar is visible. Hiding only stops the
        // spinners and leaves layout visibility to the caller.
        if(show) {
            swipeRefreshEmptyLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshEmptyLayout.setRefreshing(false);
        }
    }

    @Override
    public void onErrorReceive(int statusCode, String errorMessage) {
        showHideProgress(false);
        // The host must be a GeneralActivity for the cast to succeed.
        ErrorTreatmentUtils.generalErrorTreatment(((GeneralActivity)getActivity()), statusCode, errorMessage);

        // The empty layout is shown only when nothing is displayed yet; with items on screen, the
        // layouts are not changed.
        if(recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            swipeRefreshEmptyLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommunicationClicked(String guid) {
        // Starts the detail screen with the clicked guid under the MESSAGE_DETAIL_GUID extra.
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        intent.putExtra("MESSAGE_DETAIL_GUID", guid);
        startActivity(intent);
    }

    @Override
    public void smoothScrollToTop() {
        // The list is null until onViewCreated binds it, so a call before that does nothing.
        if(recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The fragment itself serves as the presenter's view.
     */
    public CommunicationsPresenter.ViewPresenter getPresenter() {
        return this;
    }


}
