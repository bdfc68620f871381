/*
 * Home screen with four tab pages: wall, my children, communications and gallery. onCreate
 * restores the saved tab index, then inflates the layout and runs configureView, so setViewPager
 * can open on that tab. Tab selection is the path that drives the pager: the listener stores the
 * position in currentStep, sets the toolbar title through onPageSelected and moves the pager.
 * Reselecting a tab scrolls its fragment to the top when the fragment supports ScrollActions. Both
 * the back key and the disconnect menu item open a confirmation dialog, and its positive button
 * logs out. The support item passes the request to the presenter.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.ScrollActions;
import belnelix.alexia.cat.belnelix.presenter.MainActivityPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.MainActivityPresenterImpl;
import belnelix.alexia.cat.belnelix.view.adapter.TabHomeAdapter;
import belnelix.alexia.cat.belnelix.view.components.NonSwipeableViewPager;
import belnelix.alexia.cat.belnelix.view.fragment.CommunicationsFragment;
import belnelix.alexia.cat.belnelix.view.fragment.GalleryFragment;
import belnelix.alexia.cat.belnelix.view.fragment.MyChildrenFragment;
import belnelix.alexia.cat.belnelix.view.fragment.WallFragment;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ConfirmationDialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends GeneralActivity implements View.OnClickListener, ConfirmationDialog.OnOkClicked, MainActivityPresenter.View {

    /**
     * Bundle key under which currentStep survives recreation.
     */
    private static final String CURRENT_STEP_STATE = "CURRENT_STEP_STATE";
    private NonSwipeableViewPager viewPager;
    private TabHomeAdapter adapter;
    private TabLayout tabLayout;
    private MainActivityPresenter.Presenter mainPresenter;

    /**
     * Index of the selected tab, following the order of addFragment calls in setupViewPager; 0 is
     * the wall.
     */
    private int currentStep = 0;
    private AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Called by hand so that currentStep is set before setViewPager reads it. The
            // framework's own call comes only after onStart, which is too late for configureView.
            onRestoreInstanceState(savedInstanceState);
        }
        setContentView(R.layout.activity_main);
        configureView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_STEP_STATE, currentStep);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentStep = savedInstanceState.getInt(CURRENT_STEP_STATE);
    }

    private void configureView() {
        setUserLanguage(new AppInterfaceImpl(this));
        setToolbar(getResources().getString(R.string.tab_wall));
        appBarLayout = findViewById(R.id.activity_main_app_bar_layout);
        setViewPager();
        configureFAB();
        isFabOpen = false;
        // Created last. sendEmail depends on it, so the support menu item must not be handled
        // before onCreate finishes.
        mainPresenter = new MainActivityPresenterImpl(this);
    }

    private void setViewPager() {
        setupViewPager();
        tabLayout = findViewById(R.id.tabs);
        if (tabLayout != null) {
            // The tabs are built from the adapter's titles, and the pager is not bound to the
            // TabLayout here. The listener below therefore moves the pager and sets the title by
            // hand.
            tabLayout.setTabsFromPagerAdapter(adapter);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showToolbar();
                    currentStep = tab.getPosition();
                    // onPageSelected is called directly here; no page-change listener is
                    // registered on the pager, so this is the only place a tab change updates the
                    // title.
                    onPageSelected(currentStep);
                    viewPager.setCurrentItem(currentStep);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    showToolbar();
                    // Looks up the fragment for the pager's current page through the adapter. Only
                    // fragments implementing ScrollActions react to a reselect.
                    Fragment currentFragment = adapter.getItem(viewPager.getCurrentItem());
                    if (currentFragment instanceof ScrollActions) {
                        ((ScrollActions) currentFragment).smoothScrollToTop();
                    }
                }
            });

        }
        setupIconsTabLayout();
        viewPager.setCurrentItem(currentStep);
        // For a restored step such as 2, select() fires onTabSelected, which sets the matching
        // title. For step 0 the tab is already selected, so the reselect path runs and the toolbar
        // keeps the wall title set in configureView.
        tabLayout.getTabAt(viewPager.getCurrentItem()).select();
    }

    private void showToolbar() {
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        exitConfirmation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_disconnect:
                exitConfirmation();
                break;

            case R.id.menu_main_support:
                sendEmail();
                break;

            default:
                break;
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    private void exitConfirmation() {
        ConfirmationDialog dialog = ConfirmationDialog.newInstance(getString(R.string.logout_alert_title), getString(R.string.logout_alert_message));
        dialog.show(getSupportFragmentManager(), "confirmationDialog");
    }

    private void sendEmail(){
        mainPresenter.sendEmail();
    }

    private void setupIconsTabLayout() {

        // The icons follow the fragment order added in setupViewPager, so the two lists must be
        // changed together.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            int iconResId = 0;
            switch (i) {

                case 0:
                    iconResId = R.drawable.bt_common_muro;
                    break;

                case 1:
                    iconResId = R.drawable.bt_common_mishijos;
                    break;

                case 2:
                    iconResId = R.drawable.bt_common_comunicados;
                    break;

                case 3:
                    iconResId = R.drawable.bt_common_galeria;
                    break;
            }
            tabLayout.getTabAt(i).setIcon(iconResId);
        }

    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.viewpager);
        // The transformer receives each page's offset from the centre, measured in page widths.
        viewPager.setPageTransformer(false, new FadePageTransformer());
        adapter = new TabHomeAdapter(getSupportFragmentManager());
        adapter.addFragment(new WallFragment(), getResources().getString(R.string.tab_wall));
        adapter.addFragment(new MyChildrenFragment(), getResources().getString(R.string.tab_my_childrens));
        adapter.addFragment(new CommunicationsFragment(), getResources().getString(R.string.received_toolbar_text));
        adapter.addFragment(new GalleryFragment(), getResources().getString(R.string.tab_gallery));
        viewPager.setAdapter(adapter);
    }

    /**
     * Pages one full width or more away are made invisible. Between -1 and 1, the translation of
     * -position × width cancels the pager's scroll, so pages stay in place and cross-fade. For
     * example, at 0.25 a page shifts by -0.25 × width and has alpha 0.75.
     */
    private static class FadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position <= -1.0F || position >= 1.0F) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(0.0F);
            } else if (position == 0.0F) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(1.0F);
            } else {
                view.setTranslationX(view.getWidth() * -position);
                view.setAlpha(1.0F - Math.abs(position));
            }
        }
    }

    /**
     * Picks the toolbar title by the fragment's type, not by its position. For communications it
     * also logs an analytics screen, received or replied depending on isReceivedSet, and titles
     * the toolbar to match.
     */
    public void onPageSelected(int position) {
        if (adapter.getItem(position) instanceof WallFragment) {
            getToolbar().setTitle(getResources().getString(R.string.tab_wall));
        } else if (adapter.getItem(position) instanceof MyChildrenFragment) {
            getToolbar().setTitle(getResources().getString(R.string.tab_my_childrens));
        } else if (adapter.getItem(position) instanceof CommunicationsFragment) {
            if (((CommunicationsFragment) adapter.getItem(position)).isReceivedSet()) {
                AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_received_communications));
                getToolbar().setTitle(getString(R.string.received_toolbar_text));
            } else {
                AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_replied_communications));
                getToolbar().setTitle(getString(R.string.sent_toolbar_text));
            }
        } else if (adapter.getItem(position) instanceof GalleryFragment) {
            getToolbar().setTitle(getString(R.string.tab_gallery));
        }
    }

    @Override
    public void onConfirmationDialogPositiveClick() {
        // The activity is the ConfirmationDialog.OnOkClicked receiver, so confirming either the
        // back or the disconnect dialog ends here.
        logoutApplication();
    }

}
