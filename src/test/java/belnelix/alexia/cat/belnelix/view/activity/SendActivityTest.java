/*
 * Drives the compose screen end to end through Robolectric. One test writes a new message: the
 * main screen's floating buttons open the compose screen, recipients are picked on the contacts
 * screen, an image is attached, and the message is then found in the sent list. Another test keeps
 * the picked recipients across a recreation, and a third checks that a send is refused when the
 * recipient or the subject is missing. Robolectric never delivers activity results by itself, so
 * each test takes the started intent from the shadow and hands a result back with receiveResult.
 * The sent-list checks reuse the public helpers of CommunicationsFragmentTest, so those helpers
 * must keep their behaviour.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import belnelix.alexia.cat.belnelix.AppDriver;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.fragment.CommunicationsFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * There are two overloads because Activity and View each declare their own findViewById. Both
     * cast to TextView, so an id that belongs to another view type throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newMessageToAPickedContactWithAnImageIsSentAndListed() throws Exception {
        MainActivity main = AppDriver.logIn();
        // The first click opens the extra buttons; the click on fab1_container then starts the
        // compose screen, which waitForStart returns as an intent.
        main.findViewById(R.id.fab).performClick();
        main.findViewById(R.id.fab1_container).performClick();
        SendActivity send = AppDriver.open(AppDriver.waitForStart(main));
        assertEquals("Nuevo comunicado", ((Toolbar) send.findViewById(R.id.toolbar)).getTitle().toString());

        // Tapping add-contacts starts the contacts screen for a result. The same Intent object
        // must be passed back to receiveResult below so the shadow matches the request.
        send.findViewById(R.id.fragment_message_add_contacts).performClick();
        Intent toContacts = shadowOf(send).getNextStartedActivityForResult().intent;
        ContactsActivity contacts = AppDriver.open(toContacts);
        RecyclerView list = contacts.findViewById(R.id.activity_contacts_rv);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // one header a centre, over the centre's first contact
        View laura = AppDriver.row(list, 0);
        assertEquals("Escola Sant Jordi (Infantil y Primaria)", text(laura, R.id.item_center_name));
        assertEquals(View.GONE, AppDriver.row(list, 1).findViewById(R.id.item_center_name).getVisibility());
        View jordi = AppDriver.row(list, 3);
        assertEquals("Jordi Vidal", text(jordi, R.id.item_contact_name_title));
        assertEquals("Institut Sant Jordi (Secundaria)", text(jordi, R.id.item_center_name));
        // The taps toggle: Laura is tapped twice and Jordi once, so Laura ends unselected and the
        // result list holds only prof-jordi.
        laura.findViewById(R.id.contactContainer).performClick();
        jordi.findViewById(R.id.contactContainer).performClick();
        laura.findViewById(R.id.contactContainer).performClick();
        shadowOf(contacts).clickMenuItem(R.id.menu_contacts_ok);
        ShadowActivity picked = shadowOf(contacts);
        assertEquals(Arrays.asList("prof-jordi"), picked.getResultIntent().getStringArrayListExtra("SEND_ACTIVITY_CONTACT_GUID_LIST"));
        shadowOf(send).receiveResult(toContacts, picked.getResultCode(), picked.getResultIntent());
        // The names line keeps a leading space before a picked name, as the expected " Jordi
        // Vidal" pins.
        assertEquals(" Jordi Vidal", text(send, R.id.contactsText));

        ((EditText) send.findViewById(R.id.fragment_message_subject)).setText("Material para la excursión");
        ((EditText) send.findViewById(R.id.fragment_message_text)).setText("¿Hace falta llevar algo más?");
        File image = folder.newFile("lista.png");
        // 2500 zero bytes give a file that the screen must show as "2 kb", a whole number of
        // kilobytes.
        Files.write(image.toPath(), new byte[2500]);
        shadowOf(send).clickMenuItem(R.id.menu_message_attach_file);
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker result carries a file Uri, and the screen takes the name "lista.png" shown
        // below from it.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("lista.png", text(send, R.id.fragment_message_file_title));
        assertEquals("2 kb", text(send, R.id.fragment_message_file_size));

        shadowOf(send).clickMenuItem(R.id.menu_message_send);
        // Sending finishes the screen, so the test waits for that before it reads the toast.
        AppDriver.waitUntil(send::isFinishing);
        assertEquals("Comunicado enviado", ShadowToast.getTextOfLatestToast());

        RecyclerView messages = CommunicationsFragmentTest.openCommunications(main);
        CommunicationsFragmentTest.showSent(main, messages);
        // Back on the main screen, the message must appear under Sent with Jordi in the from
        // column and the attachment mark visible.
        View sent = CommunicationsFragmentTest.rowWithSubject(messages, "Material para la excursión");
        assertEquals("Jordi Vidal", text(sent, R.id.item_communications_list_from));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.item_communications_list_has_attachment).getVisibility());
    }

    @Test
    public void pickedRecipientsStayAfterARotation() {
        AppDriver.logIn();
        // The activity is built through a controller rather than AppDriver.open so that recreate()
        // can replay a configuration change on it.
        ActivityController<SendActivity> screen = Robolectric.buildActivity(SendActivity.class,
                SendActivity.fromMessage(RuntimeEnvironment.getApplication(), "SEND_ACTIVITY_MESSAGE")).setup();
        SendActivity send = screen.get();
        send.findViewById(R.id.fragment_message_add_contacts).performClick();
        Intent toContacts = shadowOf(send).getNextStartedActivityForResult().intent;
        // The result carries both the guid list and the name list.
        shadowOf(send).receiveResult(toContacts, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SEND_ACTIVITY_CONTACT_GUID_LIST", new ArrayList<>(Arrays.asList("prof-anna")))
                .putStringArrayListExtra("SEND_ACTIVITY_CONTACT_NAME_LIST", new ArrayList<>(Arrays.asList("Anna Martí"))));

        // recreate tears the activity down and builds a new one from saved state, and the
        // recipient's name must come through it.
        SendActivity rotated = screen.recreate().get();
        assertEquals(" Anna Martí", text(rotated, R.id.contactsText));
        assertEquals(View.VISIBLE, rotated.findViewById(R.id.fragment_message_add_contacts).getVisibility());
        ((EditText) rotated.findViewById(R.id.fragment_message_subject)).setText("Vocabulario");
        // Only a subject is set and no body text, so an empty body must not block sending.
        shadowOf(rotated).clickMenuItem(R.id.menu_message_send);
        AppDriver.waitUntil(rotated::isFinishing);
        assertEquals("Comunicado enviado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingWithoutRecipientOrSubjectIsRefusedWithTheAppsMessage() {
        Context app = RuntimeEnvironment.getApplication();
        // There is no login and no recipient here, so the recipient check must refuse the send.
        SendActivity compose = AppDriver.open(SendActivity.fromMessage(app, "SEND_ACTIVITY_MESSAGE"));
        ((EditText) compose.findViewById(R.id.fragment_message_subject)).setText("Consulta");
        shadowOf(compose).clickMenuItem(R.id.menu_message_send);
        assertEquals("Añade al menos un destinatario", ShadowToast.getTextOfLatestToast());

        // The reply overload fills the subject, the recipient name and the guid. The recipient
        // check therefore passes, and clearing the subject isolates the subject check.
        SendActivity reply = AppDriver.open(SendActivity.fromMessage(app, "SEND_ACTIVITY_MESSAGE",
                "Horario de Navidad", "Laura Soler", "prof-laura"));
        ((EditText) reply.findViewById(R.id.fragment_message_subject)).setText("");
        shadowOf(reply).clickMenuItem(R.id.menu_message_send);
        assertEquals("Escribe un asunto", ShadowToast.getTextOfLatestToast());
        // A refused send leaves both screens open.
        assertFalse(compose.isFinishing() || reply.isFinishing());
    }
}
