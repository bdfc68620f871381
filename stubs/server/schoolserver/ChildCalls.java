/*
 * Stand-in for the school's server (see SchoolServer): the family's children, their profiles and
 * photo, documents and qualifications.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Request;

final class ChildCalls {

    private final SchoolServer s;

    ChildCalls(SchoolServer server) {
        s = server;
    }

    void register() {
        s.on(this::children, "url_path", "url_function_my_children_filter");
        s.on(this::profiles, "url_path", "url_function_my_children_profile");
        s.on(this::photo, "url_path", "url_function_send_image");
        s.on(this::documents, "url_path", "url_function_files");
        s.on(this::qualifications, "url_path", "url_path_qualifications", "url_path_get_qualifications");
        s.on(this::qualificationDetail, "url_path", "url_path_qualifications", "url_path_get_qualifications_detail");
    }

    private JsonObject children(Request q) {
        s.session(q);
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : s.all("alumnos")) {
            children.add(SchoolServer.pick(child, "child_id", "child_name", "child_image_url"));
        }
        return SchoolServer.page(SchoolServer.ok(), children, q);
    }

    private JsonObject profiles(Request q) {
        s.session(q);
        List<JsonObject> profiles = new ArrayList<>();
        for (JsonObject child : s.all("alumnos")) {
            profiles.add(SchoolServer.pick(child, "child_id", "Grupo", "UrlListadoHorario", "IsModificable", "Campos"));
        }
        return SchoolServer.page(SchoolServer.ok(), profiles, q);
    }

    /** Fichero holds the new photo in Base64, or "" to remove it; only editable profiles. */
    private JsonObject photo(Request q) {
        s.session(q);
        JsonObject child = s.child(q.get("GuidAlumno"));
        if (!child.get("IsModificable").getAsBoolean()) {
            throw new Fail(8);
        }
        String photo = q.get("Fichero");
        if (photo == null) {
            throw new Fail(5);
        }
        String current = SchoolServer.text(child, "child_image_url");
        if (photo.isEmpty()) {
            if (current != null) {
                s.uploads.remove(current);
            }
            child.add("child_image_url", JsonNull.INSTANCE);
            return SchoolServer.ok("Foto eliminada.");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(photo);
        } catch (IllegalArgumentException e) {
            throw new Fail(5);
        }
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        // A child's photo keeps its address: after an upload the app reloads the address it
        // already holds (EditProfileActivity.sentOk, the children list stored at login).
        String path = current != null ? current
                : SchoolServer.FILES + "foto-" + child.get("child_id").getAsString() + (png ? ".png" : ".jpg");
        s.uploads.put(path, bytes);
        child.addProperty("child_image_url", path);
        return SchoolServer.ok("Foto actualizada.");
    }

    private JsonObject documents(Request q) {
        s.session(q);
        JsonObject child = s.child(q.get("GuidAlumno"));
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject file : s.all("documentos")) {
            if (child.get("child_id").equals(file.get("GuidAlumno"))) {
                files.add(SchoolServer.pick(file, "Titulo", "Fecha", "Url", "TipoFichero"));
            }
        }
        SchoolServer.newestFirst(files);
        JsonArray ficheros = new JsonArray();
        files.forEach(ficheros::add);
        JsonObject reply = SchoolServer.ok(files.isEmpty() ? "Todavía no hay documentos." : "");
        reply.add("child_name", child.get("child_name"));
        reply.add("child_image_url", child.get("child_image_url"));
        reply.add("Ficheros", ficheros);
        return reply;
    }

    private JsonObject qualifications(Request q) {
        s.session(q);
        JsonObject child = s.child(q.get("GuidAlumno"));
        List<JsonObject> evaluations = new ArrayList<>();
        for (JsonObject evaluation : s.all("calificaciones")) {
            if (child.get("child_id").equals(evaluation.get("GuidAlumno"))) {
                JsonObject item = SchoolServer.pick(evaluation, "GuidEvaluacion", "Evaluacion");
                JsonArray marks = new JsonArray();
                for (JsonElement mark : evaluation.getAsJsonArray("Calificaciones")) {
                    marks.add(SchoolServer.pick(mark.getAsJsonObject(),
                            "Asignatura", "GuidAsignatura", "Nota", "Observaciones", "Profesor"));
                }
                item.add("Calificaciones", marks);
                evaluations.add(item);
            }
        }
        return SchoolServer.page(SchoolServer.ok(), evaluations, q);
    }

    /** One subject's marks, nested; a locked (Bloqueada) entry is sent without its mark. */
    private JsonObject qualificationDetail(Request q) {
        s.session(q);
        String child = s.child(q.get("GuidAlumno")).get("child_id").getAsString();
        for (JsonObject evaluation : s.all("calificaciones")) {
            if (child.equals(SchoolServer.text(evaluation, "GuidAlumno"))
                    && evaluation.get("GuidEvaluacion").getAsString().equals(q.get("guidEvaluacion"))) {
                for (JsonElement element : evaluation.getAsJsonArray("Calificaciones")) {
                    JsonObject mark = element.getAsJsonObject();
                    if (mark.get("GuidAsignatura").getAsString().equals(q.get("guidAsignatura"))) {
                        JsonObject reply = SchoolServer.ok();
                        reply.add("Mensaje", mark.get("Mensaje"));
                        reply.add("Asignatura", mark.get("Asignatura"));
                        reply.add("Evaluacion", evaluation.get("Evaluacion"));
                        reply.add("Nota", mark.get("Nota"));
                        reply.add("Profesor", mark.get("Profesor"));
                        reply.add("Detalles", details(mark.getAsJsonArray("Detalles")));
                        return reply;
                    }
                }
            }
        }
        throw new Fail(6);
    }

    private JsonArray details(JsonArray details) {
        JsonArray shown = new JsonArray();
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject item = SchoolServer.pick(detail, "Nombre", "Bloqueada");
            item.addProperty("Nota", detail.get("Bloqueada").getAsBoolean() ? "" : detail.get("Nota").getAsString());
            item.add("Detalles", details(detail.getAsJsonArray("Detalles")));
            shown.add(item);
        }
        return shown;
    }
}
