/*
 * Tests both forms of ErrorTreatmentUtils.generalErrorTreatment. The presenter form routes a
 * server reply either to the ok callback or to onErrorReceive on a view. The activity form shows
 * an error and logs out. RecordingView captures the code and message the utility reports, and its
 * starting code of Integer.MIN_VALUE tells a test that no error was reported at all. The
 * session-error test clears ErrorsListSingleton by reflection so that the fallback text from the
 * app's resources is what gets reported.
 */
package belnelix.alexia.cat.belnelix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.ErrorsListSingleton;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.view.activity.GeneralActivity;
import belnelix.alexia.cat.belnelix.view.activity.LoginActivity;
import belnelix.alexia.cat.domain.entity.GeneralDomain;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ErrorTreatmentUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingView view = new RecordingView();
    /**
     * Set only by the ok callback the tests pass in; JUnit builds a new instance for each test, so
     * it starts out false every time.
     */
    private boolean ok;

    @Test
    public void errorCodeZeroGoesToOk() {
        // A reply built with no error set must reach the ok callback and leave the view's code at
        // its untouched starting value.
        ErrorTreatmentUtils.generalErrorTreatment(new GeneralDomain(), view, () -> ok = true);

        assertTrue(ok);
        assertEquals(Integer.MIN_VALUE, view.code);
    }

    @Test
    public void noReplyIsReportedAsMinusOneWithTheDefaultMessage() {
        // A null reply means no reply at all; the last argument is the message resource used for
        // that case, so the view gets -1 with that text.
        ErrorTreatmentUtils.generalErrorTreatment(null, view, () -> ok = true, R.string.authorization_error);

        assertFalse(ok);
        assertEquals(-1, view.code);
        assertEquals(context.getString(R.string.authorization_error), view.message);
    }

    @Test
    public void invalidSessionIsReportedWithTheTokenError() throws Exception {
        // Without the server's error list, which an earlier test in this JVM may have loaded.
        Field loadedList = ErrorsListSingleton.class.getDeclaredField("errorsListSingleton");
        loadedList.setAccessible(true);
        // With the static holder set to null, code 3 is reported with R.string.token_error instead
        // of any text from a loaded list.
        loadedList.set(null, null);
        GeneralDomain reply = new GeneralDomain();
        // 3 is the code these tests use for an invalid session, in both the presenter form and the
        // activity form.
        reply.setErrorCode(3);

        ErrorTreatmentUtils.generalErrorTreatment(reply, view, () -> ok = true);

        assertEquals(3, view.code);
        assertEquals(context.getString(R.string.token_error), view.message);
    }

    @Test
    public void invalidSessionShownOnAScreenLogsOut() {
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class).setup().get();

        // In the activity form, the given text is shown as a toast and, for code 3, LoginActivity
        // is started from that activity.
        ErrorTreatmentUtils.generalErrorTreatment(activity, 3, "Sesión caducada");

        assertEquals("Sesión caducada", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private class RecordingView implements GeneralPresenter.ViewPresenter {
        /**
         * MIN_VALUE is never one of the codes the tests expect, so finding it afterward means
         * onErrorReceive never ran.
         */
        int code = Integer.MIN_VALUE;
        String message;

        @Override
        public void showHideProgress(Boolean b) {
        }

        @Override
        public void onErrorReceive(int id, String error) {
            code = id;
            message = error;
        }

        @Override
        public Context getContext() {
            return context;
        }
    }
}
