/*
 * A base activity that other screens extend for shared behaviour: applying the user's stored
 * language, a progress dialog, toolbar setup, logout, and an expandable floating action button.
 * The progress dialog is shown and dismissed through the same fragment tag, "progressDialog". The
 * button menu needs configureFAB to run after the layout is set, because it binds the views and
 * loads the animations that animateFAB uses. The activity is itself the click listener for the
 * main button, the secondary button container and the overlay. Every click flips isFabOpen through
 * animateFAB.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.LogoutPresenter;
import belnelix.alexia.cat.belnelix.presenter.impl.LogoutPresenterImpl;
import belnelix.alexia.cat.belnelix.utils.LanguageUtils;
import belnelix.alexia.cat.belnelix.view.fragment.dialog.ProgressDialogFragment;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.AppInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GeneralActivity extends AppCompatActivity implements View.OnClickListener{
    protected static final int NEW_INTERVIEW_REQUEST_CODE = 666;
    private static final String TAG = "GeneralActivity";

    private Toolbar toolbar;
    protected FloatingActionButton fab, fab1;
    protected LinearLayout fab1Container;
    /**
     * Set to false by configureFAB and flipped on every animateFAB call; it decides whether the
     * next toggle opens or closes the menu.
     */
    protected boolean isFabOpen;
    protected Animation rotate_forward, rotate_backward, fab_open, fab_close;
    /**
     * An overlay shown behind the open menu. Its clicks reach onClick, which toggles the menu, so
     * tapping outside the buttons closes it.
     */
    protected View foregroundVIew;


    /**
     * UserBO returns -1 when no language is stored, and in that case the app language falls back
     * to the default.
     */
    protected void setUserLanguage(AppInterface appInterface){
        UserBO userBO = new UserBO(appInterface);
        if (userBO.getUserLanguage() != -1){
            LanguageUtils.changeAppLanguage(this, userBO.getUserLanguage());
        } else {
            LanguageUtils.setDefaultLanguage(this);
        }
    }

    /**
     * Both showProgressDialog overloads go through launchProgressDialogFragment, which shows the
     * dialog under the tag that dismissProgressDialog looks up.
     */
    protected void showProgressDialog(String message){
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.getInstance(message);
        launchProgressDialogFragment(progressDialogFragment);
    }

    private void launchProgressDialogFragment(ProgressDialogFragment progressDialogFragment) {
        try {
            // Any exception from show is printed and swallowed, so a failed display never reaches
            // the caller; the dialog is then simply not shown.
            progressDialogFragment.show(getFragmentManager(), "progressDialog");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void showProgressDialog(){
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        launchProgressDialogFragment(progressDialogFragment);
    }

    /**
     * Looks the dialog up by tag, so it does nothing when no progress dialog is present.
     */
    protected void dismissProgressDialog(){
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().
                findFragmentByTag("progressDialog");
        if (progressDialogFragment != null){
            try {
                progressDialogFragment.dismiss();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after setContentView, because it looks up R.id.toolbar. If the layout has no
     * toolbar, nothing is installed, getToolbar returns null and setTitleToolbar does nothing.
     */
    protected void setToolbar(String titleToolbar) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(titleToolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    public void setTitleToolbar(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * This method and setCloseToolbarIcon only take effect once setToolbar has installed a support
     * action bar.
     */
    protected void setToolbarGoUp(boolean show) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        }
    }

    protected void setCloseToolbarIcon() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_mail_close);
        }
    }

    /**
     * Starts the server logout but does not wait for it, because local data is cleared right
     * after. The callbacks are empty, so the server's result or error never changes the outcome.
     */
    public void logoutApplication(){
        LogoutPresenterImpl logoutPresenter = new LogoutPresenterImpl(new LogoutPresenter.ViewPresenter() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void showHideProgress(Boolean b) {

            }

            @Override
            public void onErrorReceive(int code, String message) {
                //If something fails on the server when we logout, the user logout.
            }

            @Override
            public void onLogoutFinished() {
                // No implementation.
            }
        });

        logoutPresenter.loadData();

        // Remove user data.
        logout();
    }

    private void logout() {
        new UserBO(new AppInterfaceImpl(GeneralActivity.this)).logout();
        Intent intent = new Intent(GeneralActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finishAffinity closes the activities of this task, so Back cannot return to signed-in
        // screens. The login screen is started after that, and this activity then finishes.
        ActivityCompat.finishAffinity(this);
        startActivity(intent);
        this.finish();
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must be called after a layout that contains fab, fab1 and fab1_container, since those views
     * are used without null checks. The overlay and the label are optional here.
     */
    protected void configureFAB(){
        fab = findViewById(R.id.fab);
        fab1 = findViewById(R.id.fab1);
        fab1Container = findViewById(R.id.fab1_container);

        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        fab_open.setFillEnabled(false);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        fab.setOnClickListener(this);
        fab1Container.setOnClickListener(this);
        foregroundVIew = findViewById(R.id.foregroundView);
        if (foregroundVIew != null){
            foregroundVIew.setClickable(true);
            foregroundVIew.setOnClickListener(this);
        }

        TextView fab1Label = findViewById(R.id.fab_1_label);
        if (fab1Label != null){
            fab1Label.setText(getString(R.string.new_message));
        }

        isFabOpen = false;
    }

    /**
     * Works only on API 21 and later. The color argument is a resource id, resolved through
     * ContextCompat. The flag that draws system bar backgrounds is needed for setStatusBarColor to
     * take effect.
     */
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * Closing rotates the button back, hides the container, turns off its clicks, hides the
     * overlay and restores colorPrimaryDark. Opening does the reverse and switches the status bar
     * to black. The rotation runs only on API 21 and later.
     */
    protected void animateFAB(){
        if (isFabOpen){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fab.startAnimation(rotate_backward);
            }
            fab1Container.startAnimation(fab_close);
            fab1Container.setClickable(false);
            fab1.setClickable(false);
            isFabOpen = false;
            Log.d(TAG, "FAB close");
            foregroundVIew.setVisibility(View.GONE);
            setStatusBarColor(R.color.colorPrimaryDark);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fab.startAnimation(rotate_forward);
            }
            fab1Container.startAnimation(fab_open);
            fab1Container.setClickable(true);
            isFabOpen = true;
            foregroundVIew.setVisibility(View.VISIBLE);
            // bringToFront puts the last view called on top, so the order stacks the overlay below
            // the main button, and the main button below the container.
            foregroundVIew.bringToFront();
            fab.bringToFront();
            fab1Container.bringToFront();
            Log.d(TAG, "FAB open");
            setStatusBarColor(R.color.black);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Runs for every registered view, so any click toggles the menu. A click on the container
        // closes the menu and then opens SendActivity.
        animateFAB();

        if (id == belnelix.alexia.cat.belnelix.R.id.fab1_container) {
            Log.d(TAG, "Fab 1");
            startActivity(SendActivity.fromMessage(this, "SEND_ACTIVITY_MESSAGE"));
        }
    }

    /**
     * Returns this as an Activity, for use in anonymous callbacks, where "this" would mean the
     * callback object.
     */
    private Activity getActivity() {
        return this;
    }
}
