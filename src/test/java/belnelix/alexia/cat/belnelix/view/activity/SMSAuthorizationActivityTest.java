package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.SMSCodeComponent;

@RunWith(RobolectricTestRunner.class)
public class SMSAuthorizationActivityTest {

    @Test
    public void anAuthorizationIsSignedWithTheCodeSentBySms() {
        MainActivity main = AppDriver.logIn();
        RecyclerView wall = main.findViewById(R.id.fragment_wall_rv);
        AppDriver.waitUntil(() -> wall.getAdapter() != null);
        AppDriver.wallCard(wall, 207, "Excursión a la granja escuela").findViewById(R.id.card_view).performClick();
        CardDetailActivity detail = AppDriver.open(shadowOf(main).getNextStartedActivity());
        AppDriver.waitUntil(() -> detail.findViewById(R.id.fragment_card_detail_footer_button) != null);
        detail.findViewById(R.id.fragment_card_detail_footer_button).performClick();
        SMSAuthorizationActivity sms = AppDriver.open(shadowOf(detail).getNextStartedActivity());
        assertTrue(text(sms.getWindow().getDecorView(), R.id.activity_sms_authorization_text).contains("acabado en 07"));

        sms.findViewById(R.id.fragment_sms_authorization_request_code).performClick();
        AppDriver.waitUntil(() -> sms.getString(R.string.authorization_code_succesfull).equals(ShadowToast.getTextOfLatestToast()));
        View request = sms.findViewById(R.id.fragment_sms_authorization_request_code);
        assertEquals("00:09", text(request, R.id.component_timer_button_timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, request.findViewById(R.id.component_timer_button_enabled_text).getVisibility());
        assertEquals(sms.getString(R.string.authorization_send_again), text(request, R.id.component_timer_button_enabled_text));

        send(sms, "111111");
        AppDriver.waitUntil(() -> "El código introducido no es correcto.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        send(sms, "482913");
        AppDriver.waitUntil(sms::isFinishing);
        assertEquals(sms.getString(R.string.authorization_successfull), ShadowToast.getTextOfLatestToast());

        CardDetailActivity again = AppDriver.open(CardDetailActivity.getIntent(main, 207, "aut-003", "alumno-marta"));
        AppDriver.waitUntil(() -> again.findViewById(R.id.fragment_card_detail_authorization_authorized) != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.fragment_card_detail_authorization_authorized).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.fragment_card_detail_footer).getVisibility());
    }

    private static void send(SMSAuthorizationActivity sms, String code) {
        ((SMSCodeComponent) sms.findViewById(R.id.fragment_sms_authorization_sms_component)).setText(code);
        sms.findViewById(R.id.fragment_sms_authorization_send_code).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
