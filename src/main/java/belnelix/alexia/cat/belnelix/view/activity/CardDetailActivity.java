/*
 * Shows the detail of one card: the launching intent carries type, guid and referenteA, and
 * onCreate hands them to a CardDetailPresenterImpl that loads the data while a progress bar spins.
 * The presenter answers through onReceiveData, which keeps the CardDetail, stamps it with the guid
 * and puts in a fragment chosen by type. It can instead answer through onErrorReceive, which shows
 * the empty view. A NetworkReceiver, registered only between onResume and onPause, calls
 * onNetworkChanged, which reloads while the empty view is up and the network is back.
 * getCardDetail hands the loaded detail to others.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.broadcastreceiver.NetworkReceiver;
import belnelix.alexia.cat.belnelix.entity.CardDetail;
import belnelix.alexia.cat.belnelix.presenter.CardDetailPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.CardDetailPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.belnelix.utils.SystemUtils;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewComponent;
import belnelix.alexia.cat.belnelix.view.components.EmptyViewModel;
import belnelix.alexia.cat.belnelix.view.fragment.CardDetailAuthorizationFragment;
import belnelix.alexia.cat.belnelix.view.fragment.CardDetailFragment;
import belnelix.alexia.cat.belnelix.view.fragment.CardDetailQualificationsFragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Class of card detail activity
 */

public class CardDetailActivity extends GeneralActivity implements CardDetailPresenter.ViewPresenter, NetworkReceiver.NetworkChange {

    /** Card detail activity state */
    private final static String STATE = "CARD_DETAIL_ACTIIVTY_STATE";
    /** Card detail state */
    private final static String CARD_STATE = "CARD_STATE";
    /** Presenter */
    private CardDetailPresenterImpl cardDetailPresenter;
    /** Broadcast network connection */
    private NetworkReceiver networkReceiver;
    /** GUID */
    private String guid;
    /** Card type */
    private int type;
    /** Referente A */
    private String referenteA;
    /** Progress bar */
    private ProgressBar progressBar;
    /** Empty view */
    private EmptyViewComponent emptyViewComponent;
    /** Card detail state */
    private CardDetail cardDetail;

    /**
     * Get card detail intent
     * @param activity - Activity
     * @param type - Card type
     * @param guid - GUID
     * @param referenteA - Referente A
     * @return - Activity intent
     */
    public static Intent getIntent(FragmentActivity activity, int type, String guid, String referenteA) {
        // Builds the intent whose extras onCreate reads back under the same keys "tipoId", "guid"
        // and "referenteA"; renaming a key here without changing it there leaves the fields unset.
        Intent intent = new Intent(activity, CardDetailActivity.class);
        Bundle args = new Bundle();
        args.putInt("tipoId", type);
        args.putString("guid", guid);
        args.putString("referenteA", referenteA);
        intent.putExtras(args);
        return intent;
    }

    /** On Create */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Calls the one-argument overload, which reads the detail saved under STATE, so
            // cardDetail is set before the views and the presenter are created.
            onRestoreInstanceState(savedInstanceState);
        }
        setContentView(R.layout.activity_card_detail);
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_wall_detail));
        emptyViewComponent = findViewById(R.id.activity_card_detail_empty_view);
        if (emptyViewComponent != null) {
            emptyViewComponent.fillViews(EmptyViewModel.GENERIC_EMPTY);
        }
        progressBar = findViewById(R.id.activity_card_detail_progress_bar);
        if (progressBar != null) {
            // Tints the spinner's indeterminate drawable with the primary color using MULTIPLY.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
        // The receiver is only built here; it gets callbacks once onResume registers it.
        networkReceiver = new NetworkReceiver(this);
        // Without extras, type stays 0 and no load starts; setTitleToolbar then matches no case,
        // so the title is left unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("tipoId");
            guid = getIntent().getExtras().getString("guid");
            referenteA = getIntent().getExtras().getString("referenteA");
            // Must run after both findViewById lookups, because loadCardDetail changes the
            // visibility of the progress bar and the empty view.
            loadCardDetail();
        }
        setTitleToolbar();
        setToolbarGoUp(true);
    }

    /** On Save instance state */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores under CARD_STATE, while the one-argument overloads use STATE, so each save is
        // read back only by its matching restore.
        outState.putParcelable(CARD_STATE, cardDetail);
    }

    /** On Restore instance state */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onRestoreInstanceState(savedInstanceState, outPersistentState);
        cardDetail = savedInstanceState.getParcelable(CARD_STATE);
    }

    /** On Resume */
    @Override
    protected void onResume() {
        super.onResume();
        // Each register here is paired with the unregister in onPause; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** On Pause */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Load card detail
     */
    private void loadCardDetail() {
        // Shows progress and hides the empty view first, so a retry started from onNetworkChanged
        // clears the previous error state.
        showHideProgress(true);
        emptyViewComponent.setVisibility(View.GONE);
        // The presenter is built once and reused by later reloads, keeping the guid, type and
        // referenteA it got on the first load.
        if (cardDetailPresenter == null) {
            cardDetailPresenter = new CardDetailPresenterImpl(this, guid, type, referenteA);
        }
        cardDetailPresenter.loadData();
    }

    /**
     * Change fragment
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void navigateToFragment() {
        // The presenter's reply can arrive after the activity is destroyed, and then no fragment
        // is added.
        if (!isDestroyed()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Types not listed here add no fragment, leaving only the hidden progress bar. Each
            // fragment replaces the one restored after a recreation, which has no presenter.
            switch (type) {
                case 146://ACTIVIDAD
                case 89://INCIDENCIAS
                case 123://TEAREAS
                case 196://ANOTACIONES
                    CardDetailFragment cardDetailFragment = CardDetailFragment.newInstance();
                    // Only this fragment is handed the presenter; the two other fragments are
                    // created without it.
                    cardDetailFragment.setPresenter(cardDetailPresenter);
                    transaction.replace(R.id.activity_card_detail_container, cardDetailFragment);
                    // commitAllowingStateLoss lets the replace go through even after state was
                    // saved, where commit() would throw IllegalStateException; the change may then
                    // be lost on recreation.
                    transaction.commitAllowingStateLoss();
                    break;
                case 48://CALIFICACIONES
                    transaction.replace(R.id.activity_card_detail_container, CardDetailQualificationsFragment.newInstance());
                    transaction.commitAllowingStateLoss();
                    break;
                case 207://AUTORIZACIONES
                    transaction.replace(R.id.activity_card_detail_container, CardDetailAuthorizationFragment.newInstance());
                    transaction.commitAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Set title toolbar
     */
    public void setTitleToolbar() {
        // -1 marks a type with no title; for it setToolbar is skipped and the current title stays.
        int resId = -1;
        switch (type) {
            case 146://ACTIVIDAD
                resId = R.string.wall_filters_filter_activities;
                break;
            case 89://INCIDENCIAS
                resId = R.string.wall_filters_filter_incidences;
                break;
            case 123://TEAREAS
                resId = R.string.wall_filters_filter_task;
                break;
            case 196://ANOTACIONES
                resId = R.string.wall_filters_filter_anotation;
                break;
            case 48://CALIFICACIONES
                resId = R.string.wall_filters_filter_calification;
                break;
            case 207://AUTORIZACIONES
                resId = R.string.authorization_request_code_title;
                break;
        }
        if (resId != -1) {
            setToolbar(getString(resId));
        }
        // Type 48 also gets a colored action bar with elevation 0, which removes its shadow. On
        // Lollipop and later the status bar is recolored too, since setStatusBarColor exists only
        // from that API level.
        if (type == 48) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_4)));
                getSupportActionBar().setElevation(0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_6));
            }
        }
    }

    /** On Save */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same detail is saved under STATE here and read back by the overload below and by
        // onCreate.
        outState.putParcelable(STATE, cardDetail);
    }

    /** On Restore */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cardDetail = savedInstanceState.getParcelable(STATE);
    }

    /** On Item selected */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Show hide progress
     * @param show - true/false
     */
    @Override
    public void showHideProgress(Boolean show) {
        // show is a boxed Boolean, so passing null throws a NullPointerException when it is
        // unboxed.
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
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
        // Showing the empty view is what lets onNetworkChanged retry the load later.
        emptyViewComponent.setVisibility(View.VISIBLE);
        ErrorTreatmentUtils.generalErrorTreatment(this, code, message);
    }

    /**
     * On data receive
     * @param cardDetail - Card detail state
     */
    @Override
    public void onReceiveData(CardDetail cardDetail) {
        // The presenter's object is kept as is, so the guid set on the next line is seen through
        // getCardDetail too; a null reply throws there.
        this.cardDetail = cardDetail;
        cardDetail.setGuid(guid);
        showHideProgress(false);
        // Runs after the progress bar is hidden, so the chosen fragment appears in the container
        // without the spinner.
        navigateToFragment();
    }

    /** On Network changes */
    @Override
    public void onNetworkChanged() {
        // Reloads only from the error state; a network change while content is showing does
        // nothing.
        if (emptyViewComponent.getVisibility() == View.VISIBLE) {
            if (SystemUtils.isNetworkConnected(getContext())) {
                loadCardDetail();
            }
        }
    }

    /**
     * Get context
     * @return - Activity context
     */
    @Override
    public Context getContext() {
        return CardDetailActivity.this;
    }

    /**
     * Get card detail state
     * @return - Card detail state
     */
    public CardDetail getCardDetail() {
        // Returns null until data arrives or a saved state is restored.
        return cardDetail;
    }
}
