/*
 * Checks password recovery. A known email with the centre code shows the server's confirmation
 * text, an unknown centre code shows its error under the form, and a key press inside the code
 * field sends no request. request() fills both fields and clicks the button. Replies come back
 * asynchronously, so the test polls view visibility to await them.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;

@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {

    @Test
    public void knownEmailGetsTheServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This test reaches recovery through the link on the login screen, proving the link starts
        // it; the other tests build the screen directly.
        login.findViewById(R.id.activity_login_forgot_password).performClick();
        Intent toRecovery = AppDriver.waitForStart(login);
        RecoveryActivity recovery = AppDriver.open(toRecovery);

        request(recovery, "familia.garcia@example.com", AppDriver.INSTITUTION);

        TextView sent = recovery.findViewById(R.id.recovery_mail_sent_ok);
        AppDriver.waitUntil(() -> sent.getVisibility() == View.VISIBLE);
        assertEquals("Te hemos enviado un correo con los pasos para cambiar la contraseña.", sent.getText().toString());
        // Once the reply is shown, the progress bar is hidden again.
        assertEquals(View.GONE, recovery.findViewById(R.id.recovery_progressbar).getVisibility());
    }

    @Test
    public void unknownInstitutionShowsItsErrorAndHidesTheProgress() {
        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class).setup().get();

        request(recovery, "familia.garcia@example.com", "OTRA");

        View progress = recovery.findViewById(R.id.recovery_progressbar);
        // The progress bar hiding marks the reply's arrival; the error text is then read from the
        // error view.
        AppDriver.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("No se ha encontrado instalación para la institución",
                recovery.<TextView>findViewById(R.id.textView_pass_err).getText().toString());
    }

    @Test
    public void typingInTheCentreCodeEditsItWithoutSendingARequest() {
        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        recovery.<EditText>findViewById(R.id.editText_recovery).setText("familia.garcia@example.com");
        EditText code = recovery.findViewById(R.id.editText_center_code);
        code.setText("ESCUELA");

        // Unlike the button, a key press on the code field must start no request, so the progress
        // bar stays GONE.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals(View.GONE, recovery.findViewById(R.id.recovery_progressbar).getVisibility());
    }

    private static void request(RecoveryActivity recovery, String email, String code) {
        recovery.<EditText>findViewById(R.id.editText_recovery).setText(email);
        recovery.<EditText>findViewById(R.id.editText_center_code).setText(code);
        recovery.findViewById(R.id.button_recovery).performClick();
    }
}
