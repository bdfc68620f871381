/*
 * Stand-in for the school's server (see SchoolServer): discovery, centres, login, push token,
 * error texts, logout, password recovery and the file-open report.
 */
package schoolserver;

import belnelix.alexia.cat.belnelix.utils.SecurityUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Request;

final class SessionCalls {

    private final SchoolServer s;

    SessionCalls(SchoolServer server) {
        s = server;
    }

    void register() {
        s.onSecure(this::discovery, "url_alternative_path", "url_function_get_dynamic_url");
        s.on(this::centres, "url_path", "url_function_center");
        s.on(this::login, "url_path", "url_function_login");
        s.on(this::pushToken, "url_path", "url_function_set_push");
        s.on(this::errors, "url_path", "url_function_error");
        s.on(this::logout, "url_path", "url_function_logout");
        s.on(this::recovery, "url_path", "url_path_put_recuperar_centros");
        s.on(this::download, "url_path", "url_function_download");
    }

    /** For the login (with nickname and password) and for the recovery (the code only). */
    private JsonObject discovery(Request q) {
        String code = q.get("codigoApp");
        if (code == null || code.trim().isEmpty()) {
            throw new Fail(1);
        }
        JsonObject institution = s.institution();
        if (!code.trim().equalsIgnoreCase(institution.get("codigoApp").getAsString())) {
            throw new Fail(2);
        }
        if (q.get("nickname") != null) {
            checkCredentials(q);
        }
        JsonObject reply = SchoolServer.ok();
        reply.add("Nombre", institution.get("Nombre"));
        reply.addProperty("Url", s.baseUrl);
        reply.addProperty("scheme", URI.create(s.baseUrl).getScheme());
        reply.add("IdInstitucion", institution.get("IdInstitucion"));
        return reply;
    }

    private JsonObject centres(Request q) {
        checkInstitution(q);
        checkCredentials(q);
        JsonArray centres = new JsonArray();
        for (JsonElement id : s.account().getAsJsonArray("centros")) {
            centres.add(s.centre(id.getAsInt()).deepCopy());
        }
        JsonObject reply = SchoolServer.ok();
        reply.add("Coleccion", centres);
        reply.addProperty("NumeroResultados", centres.size());
        reply.addProperty("ResultadosTotales", centres.size());
        reply.add("IsMultiVisibilidad", s.institution().get("IsMultiVisibilidad"));
        return reply;
    }

    private JsonObject login(Request q) {
        if (q.getInt("version", 0) < s.data.getAsJsonObject("ajustes").get("versionMinima").getAsInt()) {
            throw new Fail(27);
        }
        checkInstitution(q);
        checkCredentials(q);
        int centreId = q.getInt("idCentro", -1);
        if (!s.account().getAsJsonArray("centros").contains(new JsonPrimitive(centreId))) {
            throw new Fail(5);
        }
        JsonObject session = new JsonObject();
        session.addProperty("usuario", q.get("nickname"));
        session.addProperty("IdCentro", centreId);
        session.addProperty("tokenPush", q.get("tokenPush"));
        session.addProperty("inicio", SchoolServer.now());
        String token = UUID.randomUUID().toString();
        s.data.getAsJsonObject("sesiones").add(token, session);

        JsonObject perfil = new JsonObject();
        perfil.add("Idioma", s.account().get("Idioma"));
        perfil.add("Nickname", s.account().get("usuario"));
        JsonObject reply = SchoolServer.ok();
        reply.addProperty("Token", token);
        reply.add("Perfil", perfil);
        reply.add("CentroNombre", s.centre(centreId).get("Nombre"));
        return reply;
    }

    /** The phone's push token, kept on the session. */
    private JsonObject pushToken(Request q) {
        JsonObject session = s.session(q);
        session.addProperty("tokenPush", q.need("tokenPUSH"));
        return SchoolServer.ok();
    }

    private JsonObject errors(Request q) {
        s.session(q);
        List<JsonObject> errors = new ArrayList<>();
        for (JsonObject error : s.all("errores")) {
            errors.add(error.deepCopy());
        }
        return SchoolServer.page(SchoolServer.ok(), errors, q);
    }

    /** Ends the session; its token gets error 3 from then on. */
    private JsonObject logout(Request q) {
        s.session(q);
        s.data.getAsJsonObject("sesiones").remove(q.get("token"));
        return SchoolServer.ok();
    }

    /**
     * A known e-mail gets the instructions (counted on the account); an unknown one is told
     * so in Mensaje, which the app shows as an error when it mentions the e-mail.
     */
    private JsonObject recovery(Request q) {
        String code = q.get("CodInstitucion");
        if (code == null || code.isEmpty()) {
            throw new Fail(1);
        }
        if (!code.equals(s.institution().get("IdInstitucion").getAsString())) {
            throw new Fail(2);
        }
        JsonObject account = s.account();
        if (!q.need("Email").trim().equalsIgnoreCase(account.get("email").getAsString())) {
            return SchoolServer.ok("No hay ninguna cuenta con ese e-mail.");
        }
        int sent = account.has("recuperaciones") ? account.get("recuperaciones").getAsInt() : 0;
        account.addProperty("recuperaciones", sent + 1);
        return SchoolServer.ok("Te hemos enviado un correo con los pasos para cambiar la contraseña.");
    }

    /** A file the app opened, kept in "descargas". */
    private JsonObject download(Request q) {
        JsonObject session = s.session(q);
        JsonObject download = new JsonObject();
        download.addProperty("Url", q.need("Url"));
        download.add("usuario", session.get("usuario"));
        download.addProperty("Fecha", SchoolServer.now());
        s.list("descargas").add(download);
        return SchoolServer.ok("Descarga registrada.");
    }

    /** codInstitucion must be this institution's id (else 2) and check its SecurityUtils check (else 5). */
    private void checkInstitution(Request q) {
        String code = q.get("codInstitucion");
        if (!s.institution().get("IdInstitucion").getAsString().equals(code)) {
            throw new Fail(2);
        }
        if (!SecurityUtils.createCheck(code).equals(q.get("check"))) {
            throw new Fail(5);
        }
    }

    /** The account's user name and its password as SecurityUtils.cypherData sends it (else 4). */
    private void checkCredentials(Request q) {
        JsonObject account = s.account();
        if (!account.get("usuario").getAsString().equals(q.get("nickname"))
                || !SecurityUtils.cypherData(account.get("password").getAsString()).equals(q.get("password"))) {
            throw new Fail(4);
        }
    }
}
