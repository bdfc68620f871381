/*
 * Lists the centers handed over by the caller and returns the one the user picks. onCreate reads
 * the list, looks up the views, then sets up the toolbar and the adapter; this order matters
 * because both steps use the views and the adapter needs the list. A tap comes back through
 * onItemSelected, which finishes with RESULT_OK and the center id under "ExtraCenterId".
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.Center;
import belnelix.alexia.cat.belnelix.interfaces.CenterListOnClickListener;
import belnelix.alexia.cat.belnelix.view.adapter.CentersListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Class of centers list activity
 */

public class CentersListActivity extends GeneralActivity implements CenterListOnClickListener.ViewListener {

    /**
     * Key under which the caller must put an ArrayList of Center parcelables.
     */
    public static final String EXTRA_CENTERS_LIST = "ExtraCenterList";

    private Toolbar toolbar;

    private RecyclerView recyclerView;

    private ArrayList<Center> centersList;

    /** On create */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centers_list);
        getExtras();
        getViews();
        setToolbar();
        updateAdapter();
    }

    /**
     * Set toolbar
     */
    private void setToolbar() {
        toolbar.setTitle(getString(R.string.center_list_title));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /** Update adapter */
    private void updateAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the listener routes row taps back to onItemSelected.
        final CentersListAdapter adapter = new CentersListAdapter(this, centersList);
        recyclerView.setAdapter(adapter);
    }

    /** Get views */
    private void getViews() {
        recyclerView = findViewById(R.id.centerRecyclerView);
        toolbar = findViewById(R.id.toolbar);
    }

    /** Get extras */
    private void getExtras() {
        // Gives null when the caller sent no list under this key.
        centersList = getIntent().getParcelableArrayListExtra(EXTRA_CENTERS_LIST);
    }

    /**
     * Get selected center
     * @param selectedCenterId - Selected center id
     */
    @Override
    public void onItemSelected(int selectedCenterId) {
        Intent intent = new Intent();
        intent.putExtra("ExtraCenterId", selectedCenterId);
        // The result must be set before finish so that the caller receives it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** On Item selected */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes without setResult, so the caller gets RESULT_CANCELED and no center id.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
