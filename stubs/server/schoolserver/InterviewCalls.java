/*
 * Stand-in for the school's server (see SchoolServer): interviews (list, detail, accept or
 * cancel, whom to ask, their free slots, asking for one).
 *
 * States: C convened (by the school, or asked for by the family: Propia), A accepted, R held,
 * X cancelled. The family accepts a convened interview the school called, and cancels (or
 * rejects) a convened or accepted one.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Request;

final class InterviewCalls {

    private static final int INTERVIEW = 58;

    private final SchoolServer s;

    InterviewCalls(SchoolServer server) {
        s = server;
    }

    void register() {
        s.on(this::interviews, "url_path", "url_path_entrevistas", "url_path_get_entrevistas");
        s.on(this::interview, "url_path", "url_path_entrevistas", "url_path_get_entrevista_detail");
        s.on(this::changeState, "url_path", "url_path_get_entrevistas_update", "url_path_get_entrevistas_change_state");
        s.on(this::staff, "url_path", "url_path_entrevistas", "url_path_get_entrevistas_responsables");
        s.on(this::freeSlots, "url_path", "url_path_entrevistas", "url_path_get_entrevistas_horarios");
        s.on(this::ask, "url_path", "url_path_get_entrevistas_update", "url_path_set_entrevistas_solicitar");
    }

    /** One child's interviews, newest first. */
    private JsonObject interviews(Request q) {
        s.session(q);
        JsonObject child = s.child(q.get("GuidAlumno"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject interview : s.all("entrevistas")) {
            if (child.get("child_id").equals(interview.get("GuidAlumno"))) {
                items.add(SchoolServer.pick(describe(interview), "GuidEntrevista", "Fecha", "Estado", "Observaciones",
                        "Participantes", "Hora", "IsAceptable", "IsCancelable", "IsRealizable", "IsEntrevistaPropia",
                        "Responsable"));
            }
        }
        SchoolServer.newestFirst(items);
        return SchoolServer.page(SchoolServer.ok(), items, q);
    }

    private JsonObject interview(Request q) {
        s.session(q);
        JsonObject interview = describe(s.find("entrevistas", "GuidEntrevista", q.get("guidEntrevista")));
        interview.add("Alumno", SchoolServer.pick(s.child(SchoolServer.text(interview, "GuidAlumno")),
                "child_id", "child_name", "child_image_url"));
        JsonObject reply = SchoolServer.pick(interview, "GuidEntrevista", "Fecha", "Estado", "Observaciones", "Hora",
                "Alumno", "Responsable", "CargoResponsable", "UrlFotoResponsable", "IsAceptable", "IsCancelable",
                "IsRealizable", "IsEntrevistaPropia", "Participantes");
        reply.addProperty("Mensaje", "");
        reply.addProperty("CodigoError", 0);
        return reply;
    }

    /** NuevoEstado A accepts, X cancels; only where the interview's state allows it (else 8). */
    private JsonObject changeState(Request q) {
        s.session(q);
        JsonObject interview = s.find("entrevistas", "GuidEntrevista", q.get("GuidEntrevista"));
        String state = q.need("NuevoEstado");
        JsonObject before = describe(interview);
        if (!state.equals("A") && !state.equals("X")) {
            throw new Fail(5);
        }
        if (!before.get(state.equals("A") ? "IsAceptable" : "IsCancelable").getAsBoolean()) {
            throw new Fail(8);
        }
        interview.addProperty("Estado", state);
        JsonObject reply = SchoolServer.pick(describe(interview),
                "IsAceptable", "IsCancelable", "IsRealizable", "IsEntrevistaPropia");
        reply.addProperty("NuevoEstado", state);
        reply.addProperty("Mensaje", state.equals("A") ? "Entrevista aceptada." : "Entrevista cancelada.");
        reply.addProperty("CodigoError", 0);
        return reply;
    }

    /** The staff a child's family can ask for an interview. */
    private JsonObject staff(Request q) {
        s.session(q);
        JsonObject child = s.child(q.get("GuidAlumno"));
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject member : s.all("personal")) {
            if (member.getAsJsonArray("Alumnos").contains(child.get("child_id"))) {
                staff.add(SchoolServer.pick(member, "Nombre", "Rol", "GuidColectivo", "FotoURL", "Alumnos"));
            }
        }
        return SchoolServer.page(SchoolServer.ok(), staff, q);
    }

    /** A staff member's free slots, soonest first. */
    private JsonObject freeSlots(Request q) {
        s.session(q);
        JsonObject member = s.staff(q.get("GuidResponsable"));
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject slot : s.all("horarios")) {
            if (member.get("GuidColectivo").equals(slot.get("GuidResponsable"))) {
                slots.add(SchoolServer.pick(slot, "Fecha", "HoraInicio", "HoraFin"));
            }
        }
        slots.sort(Comparator.comparing((JsonObject slot) -> SchoolServer.text(slot, "Fecha"))
                .thenComparing(slot -> SchoolServer.text(slot, "HoraInicio")));
        return SchoolServer.page(SchoolServer.ok(), slots, q);
    }

    /** Takes a free slot of someone who teaches the child; the new interview is convened (8 when the slot is gone). */
    private JsonObject ask(Request q) {
        s.session(q);
        JsonObject child = s.child(q.get("GuidAlumno"));
        JsonObject member = s.staff(q.get("GuidResponsable"));
        if (!member.getAsJsonArray("Alumnos").contains(child.get("child_id"))) {
            throw new Fail(8);
        }
        JsonObject taken = null;
        for (JsonObject slot : s.all("horarios")) {
            if (member.get("GuidColectivo").equals(slot.get("GuidResponsable"))
                    && slot.get("Fecha").getAsString().equals(q.get("Fecha"))
                    && slot.get("HoraInicio").getAsString().equals(q.get("HoraInicio"))
                    && slot.get("HoraFin").getAsString().equals(q.get("HoraFin"))) {
                taken = slot;
            }
        }
        if (taken == null) {
            throw new Fail(8);
        }
        s.list("horarios").remove(taken);
        JsonObject interview = new JsonObject();
        interview.addProperty("GuidEntrevista", "ent-" + UUID.randomUUID());
        interview.add("GuidAlumno", child.get("child_id"));
        interview.add("GuidResponsable", member.get("GuidColectivo"));
        interview.addProperty("Fecha", taken.get("Fecha").getAsString().substring(0, 11) + taken.get("HoraInicio").getAsString() + ":00");
        interview.addProperty("Hora", taken.get("HoraInicio").getAsString() + " - " + taken.get("HoraFin").getAsString());
        interview.addProperty("Estado", "C");
        interview.addProperty("Propia", true);
        interview.addProperty("Observaciones", q.get("Observaciones") == null ? "" : q.get("Observaciones"));
        s.list("entrevistas").add(interview);
        return SchoolServer.ok("Hemos enviado la solicitud de entrevista.");
    }

    /** An interview with what follows from its state and people: the flags and the names. */
    private JsonObject describe(JsonObject interview) {
        JsonObject described = flags(interview);
        JsonObject member = s.staff(SchoolServer.text(interview, "GuidResponsable"));
        described.add("Responsable", member.get("Nombre"));
        described.add("CargoResponsable", member.get("Rol"));
        described.add("UrlFotoResponsable", member.get("FotoURL"));
        described.addProperty("Participantes", s.account().get("nombre").getAsString() + "," + member.get("Nombre").getAsString());
        return described;
    }

    /** A copy of the interview with the four flags its state gives. */
    private static JsonObject flags(JsonObject interview) {
        JsonObject flagged = interview.deepCopy();
        String state = interview.get("Estado").getAsString();
        boolean own = interview.get("Propia").getAsBoolean();
        flagged.addProperty("IsAceptable", state.equals("C") && !own);
        flagged.addProperty("IsCancelable", state.equals("C") || state.equals("A"));
        flagged.addProperty("IsRealizable", state.equals("A"));
        flagged.addProperty("IsEntrevistaPropia", own);
        return flagged;
    }

    /** The wall card of an interview (the wall completes the names: the card's SubTitulo is the teacher). */
    static JsonObject wallEvent(JsonObject interview) {
        JsonObject flagged = flags(interview);
        JsonObject event = SchoolServer.pick(flagged, "Fecha", "Hora", "Observaciones",
                "IsAceptable", "IsCancelable", "IsRealizable", "IsEntrevistaPropia");
        event.addProperty("Tipo", INTERVIEW);
        event.add("GuidObjeto", interview.get("GuidEntrevista"));
        event.addProperty("TipoReferenteA", "1");
        event.add("ReferenteA", interview.get("GuidAlumno"));
        event.add("GuidRemitente", interview.get("GuidResponsable"));
        event.addProperty("Titulo", "Entrevista");
        event.add("Descripcion", interview.get("Observaciones"));
        event.add("EstadoEntrevista", interview.get("Estado"));
        return event;
    }
}
