/*
 * Stand-in for the school's server (see SchoolServer): the wall, its card details, justifying an
 * incidence and authorizing by SMS code.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Request;

final class WallCalls {

    /** The keys of the app's EventDomain. */
    private static final String[] WALL_KEYS = {"Remitente", "SubTitulo", "TieneAdjuntos", "Fecha",
            "DescripcionCorta", "Tipo", "ImagenesGaleria", "Descripcion", "TipoFichero", "EstadoEntrevista",
            "IsContestable", "ReferenteA", "NombreReferenteA", "IsJustificada", "IsJustificable", "Thumbnail",
            "UrlDocumento", "IsRealizable", "IsEntrevistaPropia", "IsCancelable", "IsAceptable", "GuidEvaluacion",
            "GuidAsignatura", "AutorizacionEstado", "FechaExpiracion", "Nota", "GuidObjeto", "GuidRemitente",
            "Titulo", "TipoReferenteA"};

    /** The keys of the app's CardDetailDomain (besides the error code). */
    private static final String[] DETAIL_KEYS = {"Titulo", "SubTitulo", "TipoReferenteA", "NombreReferenteA",
            "Fecha", "Evaluacion", "Nota", "Hora", "IsJustificada", "IsJustificable", "ObservacionesJustificacion",
            "AutorizacionEstado", "DigitosTelefono", "Adjuntos", "Descripcion"};

    private static final int INCIDENCE = 89;
    private static final int AUTHORIZATION = 207;
    private static final int GALLERY = 54;
    private static final int IMAGE = 2;
    private static final int PENDING = 1;
    private static final int AUTHORIZED = 2;

    private final SchoolServer s;
    private final SecureRandom random = new SecureRandom();

    WallCalls(SchoolServer server) {
        s = server;
    }

    void register() {
        s.on(this::wall, "url_path", "url_path_communication", "url_function_wall_data");
        s.on(this::detail, "url_path", "url_path_communication", "url_function_wall_data_detail");
        s.on(this::justify, "url_path", "url_function_justificar");
        s.on(this::requestCode, "url_path", "url_path_communication", "url_path_get_authorization_code");
        s.on(this::authorize, "url_path", "url_function_set_authorization_code");
    }

    /**
     * The session's events, newest first. filtraAlumno (child ids) and filtraCentro=true (the
     * centre's own events) together choose whom the events are about; filtraTipo the types.
     */
    private JsonObject wall(Request q) {
        List<String> children = split(q.get("filtraAlumno"));
        List<String> types = split(q.get("filtraTipo"));
        boolean centre = "true".equals(q.get("filtraCentro"));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject event : events(s.session(q))) {
            boolean about = (!centre && children.isEmpty())
                    || (centre && "0".equals(SchoolServer.text(event, "TipoReferenteA")))
                    || children.contains(SchoolServer.text(event, "ReferenteA"));
            if (about && (types.isEmpty() || types.contains(event.get("Tipo").getAsString()))) {
                shown.add(SchoolServer.pick(event, WALL_KEYS));
            }
        }
        return SchoolServer.page(SchoolServer.ok(), shown, q);
    }

    /** One card of the session's wall, by guidObjeto and tipoObjeto. */
    private JsonObject detail(Request q) {
        String referent = q.get("guidReferenteA");
        for (JsonObject event : events(s.session(q))) {
            if (event.get("GuidObjeto").getAsString().equals(q.get("guidObjeto"))
                    && event.get("Tipo").getAsString().equals(q.get("tipoObjeto"))
                    && (referent == null || referent.isEmpty() || referent.equals(SchoolServer.text(event, "ReferenteA")))) {
                JsonObject reply = SchoolServer.pick(event, DETAIL_KEYS);
                reply.addProperty("CodigoError", 0);
                return reply;
            }
        }
        throw new Fail(6);
    }

    /** A justifiable incidence becomes justified, with the family's remarks. */
    private JsonObject justify(Request q) {
        s.session(q);
        JsonObject incidence = event(q.get("GuidIncidencia"), INCIDENCE);
        if (!incidence.get("IsJustificable").getAsBoolean()) {
            throw new Fail(8);
        }
        incidence.addProperty("IsJustificada", true);
        incidence.addProperty("IsJustificable", false);
        incidence.addProperty("ObservacionesJustificacion", q.get("Observaciones"));
        return SchoolServer.ok("La incidencia se ha justificado.");
    }

    /**
     * A new 6-digit code for a pending authorization, kept with it and sent by SMS to the
     * account's phone.
     */
    private JsonObject requestCode(Request q) {
        s.session(q);
        JsonObject authorization = pending(event(q.get("guidAutorizacion"), AUTHORIZATION));
        String code = String.format("%06d", random.nextInt(1_000_000));
        authorization.addProperty("CodigoSMS", code);
        s.sms(s.account().get("telefono").getAsString(),
                "Escola: el código para firmar la autorización es " + code);
        return SchoolServer.ok();
    }

    /** The latest code requested for a pending authorization authorizes it (else 7). */
    private JsonObject authorize(Request q) {
        s.session(q);
        JsonObject authorization = pending(event(q.get("guidAutorizacion"), AUTHORIZATION));
        String code = q.get("codigo");
        if (code == null || !code.equals(SchoolServer.text(authorization, "CodigoSMS"))) {
            throw new Fail(7);
        }
        authorization.addProperty("AutorizacionEstado", AUTHORIZED);
        return SchoolServer.ok("Autorización firmada.");
    }

    private JsonObject pending(JsonObject authorization) {
        if (authorization.get("AutorizacionEstado").getAsInt() != PENDING) {
            throw new Fail(8);
        }
        return authorization;
    }

    /** A stored wall event (the state's own object) of this type: Fail 6 when there is none. */
    private JsonObject event(String guid, int type) {
        for (JsonObject event : s.all("muro")) {
            if (event.get("GuidObjeto").getAsString().equals(guid) && event.get("Tipo").getAsInt() == type) {
                return event;
            }
        }
        throw new Fail(6);
    }

    /**
     * The session's events, newest first, completed from the state: the stored ones (the centre's
     * own only for the session's centre) and one per interview.
     */
    private List<JsonObject> events(JsonObject session) {
        int centre = session.get("IdCentro").getAsInt();
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject stored : s.all("muro")) {
            JsonObject event = stored.deepCopy();
            if ("0".equals(SchoolServer.text(event, "TipoReferenteA"))) {
                if (event.get("IdCentro").getAsInt() != centre) {
                    continue;
                }
                event.addProperty("ReferenteA", "");
                event.add("NombreReferenteA", s.centre(centre).get("Nombre"));
            } else {
                event.add("NombreReferenteA", s.child(SchoolServer.text(event, "ReferenteA")).get("child_name"));
            }
            events.add(event);
        }
        for (JsonObject interview : s.all("entrevistas")) {
            JsonObject event = InterviewCalls.wallEvent(interview);
            event.add("NombreReferenteA", s.child(SchoolServer.text(event, "ReferenteA")).get("child_name"));
            event.add("SubTitulo", s.staff(SchoolServer.text(event, "GuidRemitente")).get("Nombre"));
            events.add(event);
        }
        for (JsonObject event : events) {
            event.add("Remitente", s.staff(SchoolServer.text(event, "GuidRemitente")).get("Nombre"));
            event.addProperty("DescripcionCorta", SchoolServer.shortText(SchoolServer.text(event, "Descripcion")));
            event.addProperty("TieneAdjuntos", event.has("Adjuntos") && event.getAsJsonArray("Adjuntos").size() > 0);
            int type = event.get("Tipo").getAsInt();
            if (type == GALLERY) {
                addImages(event, s.find("galerias", "GuidGaleria", SchoolServer.text(event, "GuidObjeto")));
            } else if (type == AUTHORIZATION) {
                String phone = s.account().get("telefono").getAsString();
                event.addProperty("DigitosTelefono", Integer.parseInt(phone.substring(phone.length() - 2)));
            }
        }
        SchoolServer.newestFirst(events);
        return events;
    }

    /** A gallery card shows the gallery's images, the first one as its thumbnail. */
    private static void addImages(JsonObject event, JsonObject gallery) {
        JsonArray images = new JsonArray();
        for (JsonElement element : gallery.getAsJsonArray("Recursos")) {
            JsonObject resource = element.getAsJsonObject();
            if (resource.get("TipoRecurso").getAsInt() == IMAGE) {
                JsonObject image = new JsonObject();
                image.add("Url", resource.get("FileUrl"));
                image.add("Titulo", resource.get("Titulo"));
                images.add(image);
            }
        }
        event.add("ImagenesGaleria", images);
        if (images.size() > 0) {
            event.add("Thumbnail", images.get(0).getAsJsonObject().get("Url"));
        }
    }

    private static List<String> split(String list) {
        return list == null || list.isEmpty() ? Collections.emptyList() : Arrays.asList(list.split(","));
    }
}
