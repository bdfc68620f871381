/*
 * Covers signing an authorization with an SMS code. The first test opens an authorization card
 * from the wall, requests a code, checks the resend countdown and sends a wrong code. It then
 * delivers the real SMS as a broadcast so that the screen fills in the code itself, and confirms
 * the card shows as authorized when reopened. The code is read from SchoolServer.lastSms, and
 * receive() builds a 3gpp SMS PDU by hand to drive the screen's SMS receiver. The second test
 * checks that only a run of six digits fills the code.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.SMSCodeComponent;
import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class SMSAuthorizationActivityTest {

    @Test
    public void anAuthorizationIsSignedWithTheCodeSentBySms() {
        MainActivity main = AppDriver.logIn();
        RecyclerView wall = main.findViewById(R.id.fragment_wall_rv);
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
        // The card is picked by the numeric id and title that wallCard takes. The footer button of
        // its detail leads to the SMS screen.
        AppDriver.wallCard(wall, 207, "Excursión a la granja escuela").findViewById(R.id.card_view).performClick();
        CardDetailActivity detail = AppDriver.open(shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil(() -> detail.findViewById(R.id.fragment_card_detail_footer_button) != null);
        detail.findViewById(R.id.fragment_card_detail_footer_button).performClick();
        SMSAuthorizationActivity sms = AppDriver.open(shadowOf(detail).getNextStartedActivity());
        assertTrue(text(sms.getWindow().getDecorView(), R.id.activity_sms_authorization_text).contains("acabado en 07"));

        sms.findViewById(R.id.fragment_sms_authorization_request_code).performClick();
        // Requesting a code is asynchronous, so the success toast is polled before the countdown
        // is read.
        AppDriver.waitUntil(() -> sms.getString(R.string.authorization_code_succesfull).equals(ShadowToast.getTextOfLatestToast()));
        View request = sms.findViewById(R.id.fragment_sms_authorization_request_code);
        // Right after a request, the button shows a countdown instead of its label.
        assertEquals("00:09", text(request, R.id.component_timer_button_timer));
        // The message received so far is kept, so it can later prove that a tap during the
        // countdown requested nothing new.
        String sent = SchoolServer.lastSms("600123407");
        long now = SystemClock.uptimeMillis();
        // A tap is sent as a down and an up touch event at the same instant and point, while the
        // countdown still runs.
        request.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        request.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advancing the main looper clock by 11 seconds runs the countdown to its end, after which
        // the resend label shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, request.findViewById(R.id.component_timer_button_enabled_text).getVisibility());
        assertEquals(sms.getString(R.string.authorization_send_again), text(request, R.id.component_timer_button_enabled_text));

        String text = SchoolServer.lastSms("600123407");
        // The code is taken as the last six characters of the SMS text.
        String code = text.substring(text.length() - 6);
        // Changing only the first digit gives a wrong code of the same length. For example, 482913
        // becomes 182913, and 123456 becomes 223456.
        send(sms, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        AppDriver.waitUntil(() -> "El código introducido no es correcto.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a tap during the countdown requests no code", sent, SchoolServer.lastSms("600123407"));
        // A rejected code leaves the screen open.
        assertFalse(sms.isFinishing());

        // Delivering the real SMS must fill the code component with exactly those six digits.
        receive(sms, text);
        assertEquals(code, ((SMSCodeComponent) sms.findViewById(R.id.fragment_sms_authorization_sms_component)).getText());
        sms.findViewById(R.id.fragment_sms_authorization_send_code).performClick();
        AppDriver.waitUntil(sms::isFinishing);
        assertEquals(sms.getString(R.string.authorization_successfull), ShadowToast.getTextOfLatestToast());

        // The card detail is opened again from its own intent, so it reads the state as the server
        // now reports it.
        CardDetailActivity again = AppDriver.open(CardDetailActivity.getIntent(main, 207, "aut-003", "alumno-marta"));
        AppDriver.waitUntil(() -> again.findViewById(R.id.fragment_card_detail_authorization_authorized) != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.fragment_card_detail_authorization_authorized).getVisibility());
        // Once authorized, the authorized marker shows and the footer with the sign button is
        // hidden.
        assertEquals(View.GONE, again.findViewById(R.id.fragment_card_detail_footer).getVisibility());
    }

    @Test
    public void onlyTheSmsRunOfSixDigitsFillsTheCode() {
        SMSAuthorizationActivity sms = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SMSAuthorizationActivity.class));
        // The text holds a six-digit run, a two-digit run and a nine-digit run; only the six-digit
        // run may be taken as the code.
        receive(sms, "Escola: el código 482913 caduca en 10 minutos. Dudas al 934567890.");
        assertEquals("482913", ((SMSCodeComponent) sms.findViewById(R.id.fragment_sms_authorization_sms_component)).getText());
    }

    /** Delivers an SMS with the text to the screen, as the phone does. */
    private static void receive(SMSAuthorizationActivity sms, String text) {
        // The broadcast is sent requiring RECEIVE_SMS, so only receivers in an app holding that
        // permission get it.
        shadowOf(sms.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        // getDeliverPdu builds the message from the given sender and text. Its encodedMessage is
        // the TPDU alone, without a service-centre address.
        byte[] tpdu = com.android.internal.telephony.gsm.SmsMessage.getDeliverPdu(null, "600123407", text, System.currentTimeMillis()).encodedMessage;
        // The array is one byte longer and the TPDU is copied from index 1. A new array is
        // zero-filled, so byte 0 is a service-centre address length of zero, which is how a
        // received 3gpp PDU begins.
        byte[] pdu = new byte[tpdu.length + 1];
        System.arraycopy(tpdu, 0, pdu, 1, tpdu.length);
        // The extras follow the received-SMS broadcast layout: an array of PDUs under pdus, plus
        // the format name.
        Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
        sms.sendBroadcast(received, Manifest.permission.RECEIVE_SMS);
        // Receivers run on the main looper, so it is idled before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(SMSAuthorizationActivity sms, String code) {
        ((SMSCodeComponent) sms.findViewById(R.id.fragment_sms_authorization_sms_component)).setText(code);
        sms.findViewById(R.id.fragment_sms_authorization_send_code).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
