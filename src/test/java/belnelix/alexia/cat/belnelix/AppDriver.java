package belnelix.alexia.cat.belnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.view.activity.CentersListActivity;
import belnelix.alexia.cat.belnelix.view.activity.LoginActivity;
import belnelix.alexia.cat.belnelix.view.activity.MainActivity;
import belnelix.alexia.cat.belnelix.view.fragment.MyChildrenFragment;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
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

    /** Logs in, taps the button on the child's page of My children and opens the screen it starts. */
    public static <T extends Activity> T openFromMyChildren(int child, int button) {
        MainActivity main = logIn();
        myChildren(main, child).findViewById(button).performClick();
        return open(waitForStart(main));
    }

    /**
     * Opens the My children tab, waits for the children and selects the one at the position
     * (0 Marta, 1 Pau); returns the tab's view.
     */
    public static View myChildren(MainActivity main, int child) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        View[] tab = new View[1];
        waitUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyChildrenFragment && fragment.getView() != null) {
                    tab[0] = fragment.getView();
                }
            }
            return tab[0] != null
                    && tab[0].findViewById(R.id.fragment_my_childrens_content).getVisibility() == View.VISIBLE;
        });
        RecyclerView children = tab[0].findViewById(R.id.fragment_my_childrens_rv);
        row(children, child).findViewById(R.id.item_children_container).performClick();
        row(children, child);
        return tab[0];
    }

    /**
     * The list's first row showing the text (in any TextView), scrolling the list to each row in
     * turn; it waits for the list's first items.
     */
    public static View rowWithText(RecyclerView list, String text) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
            }
            View row = row(list, i);
            if (showsText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the item showing the text in the list dialog shown last (an ImageSelectorDialog). */
    public static void choose(String item) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.contentEquals((CharSequence) items.getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        fail("the dialog offers no " + item);
    }

    /**
     * The wall's first card of this type (the event's Tipo) that shows the text. Only rows of the
     * type are laid out: binding a wall row is slow (WallAdapter.onBindViewHolder calls System.gc()).
     */
    public static View wallCard(RecyclerView wall, int type, String text) {
        for (int i = 0; i < wall.getAdapter().getItemCount(); i++) {
            if (wall.getAdapter().getItemViewType(i) == type) {
                View card = wallRow(wall, i);
                if (showsText(card, text)) {
                    return card;
                }
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    /** The wall's row at the position, laid out in a short window so that only a few rows bind. */
    public static View wallRow(RecyclerView wall, int position) {
        wall.scrollToPosition(position);
        wall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 1080, 300);
        RecyclerView.ViewHolder row = wall.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row.itemView;
    }

    /**
     * A pull on the list: the spinner shows and the layout's refresh listener runs, as the layout
     * calls it when its spinner's animation ends (which Robolectric never reports to the view).
     */
    public static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Scrolls the list to its end while the server's address leads nowhere, as without network,
     * until the failed next page's error shows.
     */
    public static void scrollToEndWithoutServer(RecyclerView list) {
        DynamicUrlBO urls = new DynamicUrlBO(new AppInterfaceImpl(list.getContext()));
        DynamicUrlDomain server = urls.getDynamicUrlEntity();
        DynamicUrlDomain unreachable = new DynamicUrlDomain();
        unreachable.setScheme(server.getScheme());
        unreachable.setUrl("localhost:1");
        urls.saveDynamicUrlEntity(unreachable);
        int toasts = ShadowToast.shownToastCount();
        try {
            list.scrollBy(0, 100000);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            urls.saveDynamicUrlEntity(server);
        }
    }

    /** FileProvider keeps each authority's folders for the whole run, but each test has folders of its own. */
    public static void forgetFileProviderFolders() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
