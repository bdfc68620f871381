/*
 * Hosts one of two fragments, chosen by the SEND_ACTIVITY_TYPE extra: JustifyFragment for a
 * justification or MessageFragment for a new or reply message. The static factories put in the
 * same string keys that onCreate and loadFragment read. onCreate sets the user language, the
 * layout and a toolbar title based on the type and title extras, then adds the fragment unless the
 * activity is being recreated. The fragments show and hide progress through
 * ShowProgressHideInterface, which passes the calls on to GeneralActivity's progress dialog.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.ShowProgressHideInterface;
import belnelix.alexia.cat.belnelix.view.fragment.JustifyFragment;
import belnelix.alexia.cat.belnelix.view.fragment.MessageFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

/**
 * <code>Activity</code> que carga el <code>fragment</code> en el que se realizará la justificación
 * o el mensaje a enviar.
 */
public class SendActivity extends GeneralActivity implements ShowProgressHideInterface {
    /**
     * Written on every save; finding it in onCreate means the fragment manager already brings back
     * the fragment.
     */
    private static final String SAVED_INSTANCE = "SAVED_INSTANCE";

    private static final String TAG = "SendActictivity";

    /**
     * The GUID goes under JUSTIFICAR_GUID_KEY and the title under SEND_ACTIVITY_TITLE, the keys
     * loadFragment passes to JustifyFragment.getInstance.
     */
    public static Intent fromJustify(Context context, String type, String guid, String notificationTitle) {
        Intent intent = new Intent(context, SendActivity.class);
        intent.putExtra("SEND_ACTIVITY_TYPE", type);
        intent.putExtra("SEND_ACTIVITY_TITLE", notificationTitle);
        intent.putExtra("JUSTIFICAR_GUID_KEY", guid);
        return intent;
    }

    /**
     * Without a title extra, onCreate and loadFragment read "" and treat the screen as a new
     * message.
     */
    public static Intent fromMessage(Context context, String type) {
        Intent intent = new Intent(context, SendActivity.class);
        intent.putExtra("SEND_ACTIVITY_TYPE", type);
        return intent;
    }

    /**
     * contactData is stored under SEND_ACTIVITY_TITLE, so a non-empty value picks the reply
     * toolbar title and the reply analytics screen.
     */
    public static Intent fromMessage(Context context, String type, String contactData, String contactNameData, String contactGuidData) {
        Intent intent = new Intent(context, SendActivity.class);
        intent.putExtra("SEND_ACTIVITY_TYPE", type);
        intent.putExtra("SEND_ACTIVITY_TITLE", contactData);
        intent.putExtra("SEND_ACTIVITY_CONTACT_NAME_LIST", contactNameData);
        intent.putExtra("SEND_ACTIVITY_CONTACT_GUID_LIST", contactGuidData);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asignar el idioma elegido como idioma a la actividad actual
        setUserLanguage(new AppInterfaceImpl(this));
        setContentView(R.layout.activity_send);

        Bundle data = getIntent().getExtras();
        String type = data.getString("SEND_ACTIVITY_TYPE");
        // A null or unknown type leaves the toolbar title unset; loadFragment then adds no
        // fragment for it either.
        if (type != null) {
            switch (type) {
                case "SEND_ACTIVITY_JUSTIFY":
                    setToolbar(getString(R.string.wall_card_type1_justify));
                    break;
                case "SEND_ACTIVITY_MESSAGE":
                    // Example: fromMessage(context, type) gives "" and the send_activity_title
                    // text; passing contactData "X" gives the send_activity_response text.
                    if (data.getString("SEND_ACTIVITY_TITLE", "").equals("")) {
                        setToolbar(getString(R.string.send_activity_title));
                    } else {
                        setToolbar(getString(R.string.send_activity_response));
                    }
                    break;
                default:
                    break;
            }
        }

        setToolbarGoUp(true);
        setCloseToolbarIcon();
        if (savedInstanceState != null && savedInstanceState.getBoolean(SAVED_INSTANCE, false)) {
            // Returning here stops loadFragment from putting a second fragment over the one
            // already restored.
            return;
        }

        loadFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks every saved state, so any recreation skips loadFragment.
        outState.putBoolean(SAVED_INSTANCE, true);
    }

    /**
     * Metodo que carga el <code>fragment</code> correspondiente al tipo recibido en el
     * <code>Intent</code>.
     */
    private void loadFragment() {
        Bundle data = getIntent().getExtras();
        String type = data.getString("SEND_ACTIVITY_TYPE");
        if (type != null) {
            // Opened only for a non-null type; for an unknown type the transaction is committed
            // with no change.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (type) {
                case "SEND_ACTIVITY_JUSTIFY":
                    transaction.replace(R.id.activity_send_fragment_container,
                            JustifyFragment.getInstance(
                                    data.getString("JUSTIFICAR_GUID_KEY"),
                                    data.getString("SEND_ACTIVITY_TITLE")
                            ));
                    AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_justify));
                    break;
                case "SEND_ACTIVITY_MESSAGE":
                    // The "" defaults mean MessageFragment receives empty strings, never null, for
                    // missing extras.
                    String title = data.getString("SEND_ACTIVITY_TITLE", "");
                    String contactData = data.getString("SEND_ACTIVITY_CONTACT_GUID_LIST", "");
                    transaction.replace(R.id.activity_send_fragment_container, MessageFragment.getInstance(
                            title,
                            data.getString("SEND_ACTIVITY_CONTACT_NAME_LIST", ""),
                            contactData
                    ));
                    // The analytics screen is chosen with the same empty-title test as the toolbar
                    // title in onCreate.
                    if (title.equals("")) {
                        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_new_message));
                    } else {
                        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_reply));
                    }
                    break;
                default:
                    break;
            }
            transaction.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up or close icon behaves like the back button.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideProgress() {
        // Used by the hosted fragments to close the dialog opened by either showProgress method.
        dismissProgressDialog();
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog(message);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }
}
