/*
 * Shows a filter screen with three groups of toggle rows, built from a WallFilterItemList. The
 * list comes from saved state, then from the launching intent, and only when neither has one is it
 * loaded through the presenter, which calls back into onReceiveData. onReceiveData is the single
 * render path. Each toggle writes its state straight into its WallFilterItem, so the model itself
 * holds the user's choices. It is saved across recreation and handed back as the RESULT_OK extra
 * when the user leaves with back or the up arrow, always under the same bundle key.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.WallFilterItem;
import belnelix.alexia.cat.belnelix.entity.WallFilterItemList;
import belnelix.alexia.cat.belnelix.presenter.WallFiltersPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.WallFiltersPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.NameUtils;
import belnelix.alexia.cat.belnelix.view.components.WallFilterComponent;
import belnelix.alexia.cat.belnelix.view.components.WallFilterSubtitleComponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class WallFilterActivity extends GeneralActivity implements WallFiltersPresenter.ViewPresenter {

    public static final int REQUEST_CODE = 101;

    /**
     * The list being edited; row listeners mutate its items in place, and it is stored under
     * "filter_list_view_model_key" in the intent, the saved state and the result alike.
     */
    private WallFilterItemList model;

    private LinearLayout othersLl;
    private LinearLayout childrenLl;
    private LinearLayout generalsLl;

    private WallFiltersPresenterImpl wallFiltersPresenter;

    /**
     * Starts the screen with no model, so onCreate falls through to the presenter to load one.
     */
    public static Intent getIntent(FragmentActivity activity) {
        return new Intent(activity, WallFilterActivity.class);
    }

    public static Intent getIntent(FragmentActivity activity, WallFilterItemList model) {
        Intent intent = new Intent(activity, WallFilterActivity.class);

        Bundle bundle = new Bundle();
        // Same key onCreate reads, so this model is shown directly and the presenter is never
        // created.
        bundle.putParcelable("filter_list_view_model_key", model);

        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_filter);

        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_wall_filter));
        setToolbar(getString(R.string.wall_filters_title));
        setToolbarGoUp(true);

        // When a model comes in with the intent, or was saved with the user's choices before a
        // recreation, it is shown as is, and the presenter is never created.
        if (savedInstanceState != null) {
            // Saved state is checked before the intent so choices made before a rotation win over
            // the extra the screen was opened with.
            model = savedInstanceState.getParcelable("filter_list_view_model_key");
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            model = getIntent().getExtras().getParcelable("filter_list_view_model_key");
        }

        generalsLl = findViewById(R.id.activity_wall_filter_generals_container);
        childrenLl = findViewById(R.id.activity_wall_filter_children_container);
        othersLl = findViewById(R.id.activity_wall_filter_others_container);

        if (model != null) {
            // Null tells onReceiveData to keep the current model and only render it.
            onReceiveData(null);
        } else {
            // The presenter gets this activity as its view and delivers the list later through
            // onReceiveData.
            wallFiltersPresenter = new WallFiltersPresenterImpl(this);
            wallFiltersPresenter.loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Because toggles mutate the model's items, saving the model keeps the user's current
        // choices.
        outState.putParcelable("filter_list_view_model_key", model);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wall_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_wall_delete:
                removeFilters();
                return true;

            // The up arrow goes through onBackPressed so it also returns the result instead of
            // just closing.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                break;
        }

        return false;
    }

    private void removeFilters() {
        // Generals hold subtitle rows and the other two containers hold plain filter rows; the
        // instanceof checks skip any child of another type.
        for (int i = 0; i < generalsLl.getChildCount(); i++) {
            if (generalsLl.getChildAt(i) instanceof WallFilterSubtitleComponent) {
                ((WallFilterSubtitleComponent) generalsLl.getChildAt(i)).setChecked(false);
            }
        }
        for (int i = 0; i < childrenLl.getChildCount(); i++) {
            if (childrenLl.getChildAt(i) instanceof WallFilterComponent) {
                ((WallFilterComponent) childrenLl.getChildAt(i)).setChecked(false);
            }
        }
        for (int i = 0; i < othersLl.getChildCount(); i++) {
            if (othersLl.getChildAt(i) instanceof WallFilterComponent) {
                ((WallFilterComponent) othersLl.getChildAt(i)).setChecked(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_OK whether or not anything changed, and carries whatever model is
        // current.
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelable("filter_list_view_model_key", this.model);

        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void showHideProgress(Boolean show) {
        //Do nothing
    }


    @Override
    public void onReceiveData(@Nullable WallFilterItemList wallFilterItemList) {

        // A non-null list replaces the model; null re-renders the one already held.
        if (wallFilterItemList != null) {
            this.model = wallFilterItemList;
        }

        // Containers are emptied first so a repeated call does not add every row a second time.
        generalsLl.removeAllViews();
        childrenLl.removeAllViews();
        othersLl.removeAllViews();

        // Rows are routed by the item's type string; a type other than the three cases gets no row
        // at all, since there is no default branch.
        for (final WallFilterItem wallFilterItem : this.model.getWallFilterItemArrayList()) {
            switch (wallFilterItem.getTypeFilter()) {
                case "type_general":
                    WallFilterSubtitleComponent wallFilterSubtitleComponent = new WallFilterSubtitleComponent(this);
                    wallFilterSubtitleComponent.setTitle(wallFilterItem.getTitle());
                    wallFilterSubtitleComponent.setChecked(wallFilterItem.isChecked());
                    wallFilterSubtitleComponent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The listener captures this item, so each row writes only into its
                            // own entry of the model.
                            wallFilterItem.setChecked(isChecked);
                        }
                    });
                    wallFilterSubtitleComponent.setSubtitle(wallFilterItem.getSubititle());
                    wallFilterSubtitleComponent.setImageDrawable(R.drawable.ic_muro_centro);
                    generalsLl.addView(wallFilterSubtitleComponent);
                    break;
                case "type_children":
                    WallFilterComponent childifyWallFilterComponent = new WallFilterComponent(this);
                    childifyWallFilterComponent.setTitle(wallFilterItem.getTitle());
                    childifyWallFilterComponent.setChecked(wallFilterItem.isChecked());
                    childifyWallFilterComponent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            wallFilterItem.setChecked(isChecked);
                        }
                    });
                    wallFilterItem.setSubititle(wallFilterItem.getSubititle());
                    // A color of -1 is treated as unset and replaced with red; the initials come
                    // from the title and are passed along with the thumbnail address.
                    childifyWallFilterComponent.setImageUrl(wallFilterItem.getThumbnailUrl(), NameUtils.getInitials(wallFilterItem.getTitle()), wallFilterItem.getColor() == -1 ? Color.RED : wallFilterItem.getColor());
                    childrenLl.addView(childifyWallFilterComponent);
                    break;
                case "type_other":
                    WallFilterComponent othersWallFilterComponent = new WallFilterComponent(this);
                    othersWallFilterComponent.setTitle(wallFilterItem.getTitle());
                    othersWallFilterComponent.setChecked(wallFilterItem.isChecked());
                    othersWallFilterComponent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            wallFilterItem.setChecked(isChecked);
                        }
                    });
                    othersLl.addView(othersWallFilterComponent);
                    break;
            }
        }
    }

    /**
     * Errors are ignored, so a failed load leaves the containers empty.
     */
    @Override
    public void onErrorReceive(int errorCode, String errorMessage) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
