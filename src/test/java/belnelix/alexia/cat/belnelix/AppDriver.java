package belnelix.alexia.cat.belnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import belnelix.alexia.cat.belnelix.view.activity.CentersListActivity;
import belnelix.alexia.cat.belnelix.view.activity.LoginActivity;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;
import schoolserver.SchoolServer;

/** Drives the app's screens in tests, against the school server stand-in. */
public final class AppDriver {

    public static final String INSTITUTION = "ESCUELA1";
    public static final String USER = "familia.garcia";
    public static final String PASSWORD = "Clave2026";

    static {
        SchoolServer.start();
    }

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds; the background calls run meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the screen never showed the expected result");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The intent the activity started last, once it has started one. */
    public static Intent waitForStart(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen, picking the first centre; returns the main screen. */
    public static MainActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_code)).setText(INSTITUTION);
        ((EditText) login.findViewById(R.id.activity_login_username)).setText(USER);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(PASSWORD);
        login.findViewById(R.id.activity_login_button).performClick();

        Intent toCenters = waitForStart(login);
        CentersListActivity centers = open(toCenters);
        RecyclerView list = centers.findViewById(R.id.centerRecyclerView);
        row(list, 0).findViewById(R.id.centerNameTextView).performClick();
        ShadowActivity centersShadow = shadowOf(centers);
        assertEquals(Activity.RESULT_OK, centersShadow.getResultCode());
        shadowOf(login).receiveResult(toCenters, centersShadow.getResultCode(), centersShadow.getResultIntent());

        Intent toMain = waitForStart(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return open(toMain);
    }

    /** The list's row at the position, laying the list out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row.itemView;
    }
}
