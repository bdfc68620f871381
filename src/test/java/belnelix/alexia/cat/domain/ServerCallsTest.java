/*
 * Calls the domain layer's BOs directly, building each URL the way the app's screens do, against
 * the server address that SchoolServer.start returns once for the whole class. Discovery gives the
 * institution id and the address; login returns a token that UserBO saves, and later calls pass
 * that token as a query parameter. Each test that needs a session opens its own through login. The
 * checks rest on error codes: 0 for success, 2 for an unknown institution, and 3 for a token used
 * after logout.
 */
package belnelix.alexia.cat.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.utils.SecurityUtils;
import belnelix.alexia.cat.domain.business.CommunicationsBO;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.LoginBO;
import belnelix.alexia.cat.domain.business.LogoutBO;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.business.SendMessageBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.business.WallBO;
import belnelix.alexia.cat.domain.business.WallFiltersBO;
import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.CommunicationDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.LoginResponseDomain;
import belnelix.alexia.cat.domain.entity.UserDomain;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import schoolserver.SchoolServer;

/**
 * The rules the jobs rest on, through the domain layer's BOs and repositories against the
 * school-server stand-in (seed: stubs/school-server.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerCallsTest {

    /**
     * The institution code and credentials the server recognises; the password is only ever sent
     * after SecurityUtils.cypherData has been applied to it.
     */
    private static final String INSTITUTION = "ESCUELA1";
    private static final String USER = "familia.garcia";
    private static final String PASSWORD = "Clave2026";

    private static String server;
    private Context context;
    private AppInterface app;

    @BeforeClass
    public static void startServer() {
        server = SchoolServer.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // This AppInterface only supplies the Robolectric application as its context, so the BOs
        // read and write the same stored data within a test.
        app = () -> context;
    }

    @Test
    public void discoveryOverTlsIsStoredForTheLaterCalls() {
        DynamicUrlDomain found = discover(INSTITUTION);

        // Saving the found entity is what makes the no-argument getDynamicUrl return the server
        // address below.
        new DynamicUrlBO(app).saveDynamicUrlEntity(found);

        assertEquals(0, found.getErrorCode());
        assertEquals(server, new DynamicUrlBO(app).getDynamicUrl());
    }

    @Test
    public void anUnknownInstitutionGetsError2() {
        assertEquals(2, discover("OTRA").getErrorCode());
    }

    @Test
    public void loginStoresTheCentreNameAndItsSessionOpensLaterCalls() {
        login(102);

        // The login helper only saves the user itself, so this name comes from what callLogin
        // stored for centre 102.
        assertEquals("Institut Sant Jordi (Secundaria)", new WallFiltersBO(app).getNameCenter());
        // The token is read back through UserBO rather than taken from login's return value, so
        // this call uses the saved session.
        String children = api(R.string.url_function_my_children_filter)
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", new UserBO(app).getToken()).build().toString();
        assertEquals(2, new MyChildrensBO(app).getMyChildrensList(children).getColeccion().size());
    }

    @Test
    public void aTokenEndedByLogoutGetsError3() {
        String token = login(101);
        new LogoutBO().logout(api(R.string.url_function_logout).appendQueryParameter("token", token)
                .appendQueryParameter("tokenPUSH", null).build().toString());

        String wall = api(R.string.url_path_communication, R.string.url_function_wall_data)
                .appendQueryParameter("version", "4").appendQueryParameter("token", token)
                .appendQueryParameter("pagina", "1").appendQueryParameter("pageSize", "30").build().toString();
        // The same token, used after logout, must be refused with code 3.
        assertEquals(3, new WallBO(app).getWallList(wall).getErrorCode());
    }

    @Test
    public void aPostedMessageShowsInTheSentList() throws Exception {
        String token = login(101);
        // The message is posted as a JSON string, with its recipients given as an array of guids.
        JSONObject message = new JSONObject().put("token", token).put("Asunto", "Cambio de horario")
                .put("Descripcion", "Mañana recogeré a Marta a las 15:00.").put("version", "4")
                .put("GuidsDestinatarios", new JSONArray().put("prof-laura"));

        assertEquals(0, new SendMessageBO(app).postMessage(
                api(R.string.url_function_send_message).build().toString(), message.toString()).getErrorCode());

        String sent = api(R.string.url_path_communication, R.string.url_path_get_communications)
                .appendQueryParameter("version", "4").appendQueryParameter("token", token)
                .appendQueryParameter("tipoCarga", "3").appendQueryParameter("pagina", "1")
                .appendQueryParameter("pageSize", "30").build().toString();
        // The sent message must come back in this list with its subject and marked as sent.
        boolean found = false;
        for (CommunicationDomain item : new CommunicationsBO(app).getCommunicationsList(sent).getCommunicationsList()) {
            // With |=, found stays true once any item has matched, so later items cannot reset it.
            found |= item.getCommunicationSubject().equals("Cambio de horario") && item.isEnviado();
        }
        assertTrue(found);
    }

    /** The discovery call, as the login screen builds it. */
    private DynamicUrlDomain discover(String institution) {
        // Unlike api, this starts from the url_secure_scheme and url_dynamic_services resources
        // instead of the server address, so discovery works before any address has been stored.
        return new DynamicUrlBO(app).getDynamicUrl(new Uri.Builder()
                .scheme(context.getString(R.string.url_secure_scheme))
                .encodedAuthority(context.getString(R.string.url_dynamic_services))
                .appendPath(context.getString(R.string.url_alternative_path))
                .appendEncodedPath(context.getString(R.string.url_function_get_dynamic_url))
                .appendQueryParameter("nickname", USER)
                .appendQueryParameter("password", SecurityUtils.cypherData(PASSWORD))
                .appendQueryParameter("codigoApp", institution)
                .appendQueryParameter("rol", "F").build().toString());
    }

    /** Discovery, then C as LoginAsyncTask sends it; the session is saved as it saves it. */
    private String login(int centre) {
        // The institution id from discovery is sent as codInstitucion and is also the input to the
        // check value.
        String institution = String.valueOf(discover(INSTITUTION).getIdInstitucion());
        LoginResponseDomain reply = new LoginBO(app).callLogin(api(R.string.url_function_login)
                .appendQueryParameter("version", "4")
                .appendQueryParameter("nickname", USER)
                .appendQueryParameter("idCentro", String.valueOf(centre))
                .appendQueryParameter("password", SecurityUtils.cypherData(PASSWORD))
                .appendQueryParameter("codInstitucion", institution)
                .appendQueryParameter("check", SecurityUtils.createCheck(institution)).build().toString());
        // Any nonzero code fails the test here, so callers of login always get a token from a
        // successful reply.
        assertEquals(0, reply.getErrorCode());
        // Only the username and token are set on the saved user, which is enough for the later
        // UserBO.getToken read.
        UserDomain user = new UserDomain();
        user.setUsername(USER);
        user.setToken(reply.getToken());
        new UserBO(app).saveUser(user);
        return reply.getToken();
    }

    /** The server's plain address, url_path, then the given url_* resources. */
    private Uri.Builder api(int... resources) {
        // Uri.parse keeps the server's own scheme and host. appendEncodedPath adds each resource
        // without escaping it, so any slashes in a resource value stay as path separators.
        Uri.Builder builder = Uri.parse(server).buildUpon().appendPath(context.getString(R.string.url_path));
        for (int resource : resources) {
            builder.appendEncodedPath(context.getString(resource));
        }
        return builder;
    }
}
