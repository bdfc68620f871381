package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.ContactsItems;
import belnelix.alexia.cat.belnelix.presenter.ContactsPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.ContactsPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ContactFilter;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.adapter.ContactsAdapter;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class of contacts activity
 */

public class ContactsActivity extends GeneralActivity implements ContactsPresenter.ViewPresenter, ContactsAdapter.OnItemCheckListener, NetworkReceiver.NetworkChange {

    /** Adapter of contacts */
    private ContactsAdapter contactsAdapter;
    /** Presenter */
    private ContactsPresenterImpl contactsPresenter;
    /** Recycler view */
    private RecyclerView recyclerView;
    /** Contacts list */
    private ContactsItems contactsItems;
    /** Ids list contacts checked */
    private List<String> contactsGuidChecked;
    /** Names list contact checked */
    private List<String> contactsNameChecked;

    /** Linear layout manager */
    private LinearLayoutManager linearLayoutManager;

    /** Scroll visible items */
    private int visibleItemCount;

    /** Scroll past items */
    private int pastVisibleItems;

    /** Scroll total items */
    private int totalItemCount;

    /**
     * Broadcast network connection change
     */
    private NetworkReceiver networkReceiver;

    /**
     * Empty view
     */
    private EmptyViewComponent emptyViewComponent;

    /** Contact filter */
    private ContactFilter contactFilter = new ContactFilter();

    /** On Create */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_contacts));
        setContentView(R.layout.activity_contacts);
        networkReceiver = new NetworkReceiver(this);
        contactsPresenter = new ContactsPresenterImpl(this);
        recyclerView = findViewById(R.id.activity_contacts_rv);
        emptyViewComponent = findViewById(R.id.activity_contacts_empty_view);
        if (emptyViewComponent != null) {
            emptyViewComponent.fillViews(EmptyViewModel.EMPTY_CONTACTS);
        }
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        setToolbar(getString(R.string.contact_activity_title));
        if (getIntent().getExtras() != null) {
            // The same keys are used for the result in onOptionsItemSelected, so earlier choices
            // come back pre-checked.
            contactsGuidChecked = getIntent().getExtras().getStringArrayList("SEND_ACTIVITY_CONTACT_GUID_LIST");
            contactsNameChecked = getIntent().getExtras().getStringArrayList("SEND_ACTIVITY_CONTACT_NAME_LIST");
        }
        // The lists default to empty, so the check and uncheck callbacks never deal with null.
        if (contactsGuidChecked == null) {
            contactsGuidChecked = new ArrayList<>();
        }
        if (contactsNameChecked == null) {
            contactsNameChecked = new ArrayList<>();
        }
        // The adapter starts with an empty ContactsItems until the first page arrives.
        contactsAdapter = new ContactsAdapter(this, new ContactsItems(), this);
        recyclerView.setAdapter(contactsAdapter);
        setToolbarGoUp(true);
        setCloseToolbarIcon();
        scrollRecyclerViewControl();
        loadContactsData();
    }

    /** On Resume */
    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with unregisterReceiver in onPause; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** On Pause */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Load contacts data
     */
    private void loadContactsData() {
        if (contactsPresenter != null) {
            emptyViewComponent.setVisibility(View.GONE);
            showHideProgress(true);
            contactsPresenter.loadData();
        }
    }

    /**
     * Scroll recycler view control
     */
    private void scrollRecyclerViewControl() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    if (!contactsItems.isLastPage()) {
                        // Loads the next page once the last item is visible, e.g. 10 visible +
                        // first visible 40 >= 50 total.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loadEndlessData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Load endless data
     */
    private void loadEndlessData() {
        if (contactsPresenter != null) {
            contactsPresenter.loadEndlessData();
        }
    }

    /**
     * On data receive
     * @param contactsItems - Contacts list
     * @param isNextPage - Next page
     */
    @Override
    public void onReceiveData(ContactsItems contactsItems, boolean isNextPage) {
        // An empty reply switches to the empty view only while no contacts were loaded; an empty
        // next page keeps them. Otherwise the new items replace the adapter list.
        if (!contactsItems.getContactList().isEmpty()) {
            this.contactsItems = contactsItems;
            contactsAdapter.setList(this.contactsItems);
            if (contactsGuidChecked != null) {
                // The list is run through contactFilter with the checked guids so that earlier
                // choices appear checked.
                contactsItems.setContactList(contactFilter.checkContacts(contactsItems.getContactList(), contactsGuidChecked));
            }
            showHideContent(true);
        } else if (this.contactsItems == null) {
            showHideContent(false);
        }
        showHideProgress(false);
    }

    /**
     * Show hide progress
     * @param show - true/false
     */
    @Override
    public void showHideProgress(Boolean show) {
        if (show) {
            showProgressDialog(getString(R.string.contacts_progress_message));
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Error response
     * @param code - Error code
     * @param message - Error message
     */
    @Override
    public void onErrorReceive(int code, String message) {
        showHideProgress(false);
        // Contacts already shown stay. Otherwise the empty view is shown, which also lets
        // onNetworkChanged retry the load.
        if (this.contactsItems == null) {
            showHideContent(false);
        }
    }

    /**
     * Show hide content
     * @param show - true/false
     */
    private void showHideContent(boolean show) {
        if (show) {
            emptyViewComponent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyViewComponent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Create options menu
     * @param menu - Menu
     * @return - true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_contacts, menu);
        return true;
    }

    /**
     * On Item selected
     * @param item - Menu item
     * @return - Menu Item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_contacts_ok: {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Both lists are ArrayLists, whether from getStringArrayList or created in
                // onCreate, so the cast holds.
                bundle.putStringArrayList("SEND_ACTIVITY_CONTACT_GUID_LIST", (ArrayList<String>) contactsGuidChecked);
                bundle.putStringArrayList("SEND_ACTIVITY_CONTACT_NAME_LIST", (ArrayList<String>) contactsNameChecked);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                break;
            }
            // Home sets a cancelled result. No break is needed because this is the last case.
            case android.R.id.home: {
                setResult(RESULT_CANCELED, new Intent());
            }
        }
        // Every menu item closes the screen, including OK after its result is set.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * On item check
     * @param guid - GUID item
     * @param name - Name item
     */
    @Override
    public void onItemCheck(String guid, String name) {
        // Guids and names are added in pairs; a second check of the same contact adds the pair
        // again.
        contactsGuidChecked.add(guid);
        contactsNameChecked.add(name);
    }

    /**
     * On item uncheck
     * @param guid - GUID item
     * @param name - Name item
     */
    @Override
    public void onItemUncheck(String guid, String name) {
        // List.remove(Object) removes only the first equal entry, for names as well as guids.
        contactsGuidChecked.remove(guid);
        contactsNameChecked.remove(name);
    }

    /** Network connection changes */
    @Override
    public void onNetworkChanged() {
        Context context = getContext();
        // Reloads only while the empty view is visible, which follows an error or an empty list.
        if (emptyViewComponent.getVisibility() == View.VISIBLE && context != null) {
            if (SystemUtils.isNetworkConnected(context)) {
                loadContactsData();
            }
        }
    }

    /**
     * Get context
     * @return - Activity context
     */
    @Override
    public Context getContext() {
        return ContactsActivity.this;
    }
}
