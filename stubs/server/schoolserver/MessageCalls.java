/*
 * Stand-in for the school's server (see SchoolServer): messages (list, detail, recipients,
 * sending) and galleries.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Request;

final class MessageCalls {

    private static final int RECEIVED = 2;
    private static final int SENT = 3;

    private final SchoolServer s;

    MessageCalls(SchoolServer server) {
        s = server;
    }

    void register() {
        s.on(this::messages, "url_path", "url_path_communication", "url_path_get_communications");
        s.on(this::message, "url_path", "url_path_communication", "url_path_get_message_detail");
        s.on(this::contacts, "url_path", "url_path_communication", "url_path_get_destinatarios");
        s.on(this::send, "url_path", "url_function_send_message");
        s.on(this::galleries, "url_path", "url_path_communication", "url_path_get_galleries");
        s.on(this::gallery, "url_path", "url_path_communication", "url_path_get_gallery_detail");
    }

    /** tipoCarga 1 all, 2 received, 3 sent; newest first. */
    private JsonObject messages(Request q) {
        s.session(q);
        int load = q.getInt("tipoCarga", 1);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject message : s.all("comunicados")) {
            boolean sent = message.get("IsEnviado").getAsBoolean();
            if (load == SENT && !sent || load == RECEIVED && sent) {
                continue;
            }
            JsonObject item = complete(message);
            item.addProperty("DescripcionCorta", SchoolServer.shortText(SchoolServer.text(message, "Descripcion")));
            item.remove("Descripcion");
            item.remove("Adjuntos");
            shown.add(item);
        }
        SchoolServer.newestFirst(shown);
        JsonObject reply = SchoolServer.page(SchoolServer.ok(), shown, q);
        reply.addProperty("IsEnviado", load == SENT);
        return reply;
    }

    /** The whole message; reading it marks it read. */
    private JsonObject message(Request q) {
        s.session(q);
        JsonObject message = s.find("comunicados", "GuidComunicado", q.get("guidComunicado"));
        message.addProperty("IsLeido", true);
        JsonObject reply = complete(message);
        reply.add("Mensaje", message.get("Descripcion"));
        reply.addProperty("CodigoError", 0);
        return reply;
    }

    /** Whom the family can write to: each staff member once per child they teach, grouped by centre. */
    private JsonObject contacts(Request q) {
        s.session(q);
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject staff : s.all("personal")) {
            List<String> children = new ArrayList<>();
            staff.getAsJsonArray("Alumnos").forEach(child -> children.add(child.getAsString()));
            if (children.isEmpty()) {
                children.add("");
            }
            for (String child : children) {
                JsonObject contact = SchoolServer.pick(staff, "GuidColectivo", "Nombre", "Rol", "IdCentro", "FotoURL");
                contact.addProperty("GuidAlumnoRelacionado", child);
                contact.add("CentroNombre", s.centre(staff.get("IdCentro").getAsInt()).get("Nombre"));
                contacts.add(contact);
            }
        }
        contacts.sort(Comparator.comparingInt(contact -> contact.get("IdCentro").getAsInt()));
        return SchoolServer.page(SchoolServer.ok(), contacts, q);
    }

    /** The message goes into the sent list; an attachment becomes a served file. */
    private JsonObject send(Request q) {
        s.session(q);
        JsonElement recipients = q.body.get("GuidsDestinatarios");
        if (recipients == null || !recipients.isJsonArray() || recipients.getAsJsonArray().size() == 0) {
            throw new Fail(5);
        }
        for (JsonElement recipient : recipients.getAsJsonArray()) {
            s.staff(recipient.getAsString());
        }
        JsonObject message = new JsonObject();
        message.addProperty("GuidComunicado", "com-" + UUID.randomUUID());
        message.add("GuidRemitente", s.account().get("guid"));
        message.add("Destinatarios", recipients.deepCopy());
        message.addProperty("Titulo", q.need("Asunto"));
        message.addProperty("Descripcion", q.get("Descripcion") == null ? "" : q.get("Descripcion"));
        message.addProperty("Fecha", SchoolServer.now());
        message.addProperty("IsContestable", false);
        message.addProperty("IsLeido", true);
        message.addProperty("IsEnviado", true);
        JsonArray attachments = new JsonArray();
        String file = q.get("Adjuntos");
        if (file != null && !file.isEmpty()) {
            String alias = q.get("AdjuntosAlias") == null ? "adjunto" : q.get("AdjuntosAlias");
            String path = SchoolServer.FILES + "adjunto-" + (s.uploads.size() + 1) + "-"
                    + alias.replaceAll("[^A-Za-z0-9._-]", "_");
            try {
                s.uploads.put(path, Base64.getDecoder().decode(file));
            } catch (IllegalArgumentException e) {
                throw new Fail(5);
            }
            JsonObject attachment = new JsonObject();
            attachment.addProperty("Nombre", alias);
            attachment.addProperty("Alias", alias);
            attachment.addProperty("URL", path);
            attachments.add(attachment);
        }
        message.add("Adjuntos", attachments);
        s.list("comunicados").add(message);
        return SchoolServer.ok("Comunicado enviado.");
    }

    /**
     * A message as the app reads it: the sender's and the recipients' names from the state (a
     * received message is addressed to the family, a sent one comes from it).
     */
    private JsonObject complete(JsonObject message) {
        JsonObject item = SchoolServer.pick(message, "GuidComunicado", "GuidRemitente", "Titulo", "Descripcion",
                "Fecha", "IsContestable", "IsLeido", "IsEnviado", "Adjuntos");
        String family = s.account().get("nombre").getAsString();
        if (message.get("IsEnviado").getAsBoolean()) {
            List<String> names = new ArrayList<>();
            for (JsonElement recipient : message.getAsJsonArray("Destinatarios")) {
                names.add(s.staff(recipient.getAsString()).get("Nombre").getAsString());
            }
            item.addProperty("Remitente", family);
            item.addProperty("Destinatarios", String.join(", ", names));
        } else {
            item.add("Remitente", s.staff(SchoolServer.text(message, "GuidRemitente")).get("Nombre"));
            item.addProperty("Destinatarios", family);
        }
        item.addProperty("TieneAdjuntos", message.getAsJsonArray("Adjuntos").size() > 0);
        return item;
    }

    /** Newest first; each with its number of resources and the first as thumbnail. */
    private JsonObject galleries(Request q) {
        s.session(q);
        List<JsonObject> galleries = new ArrayList<>();
        for (JsonObject gallery : s.all("galerias")) {
            JsonObject item = SchoolServer.pick(gallery, "GuidGaleria", "Fecha", "Titulo");
            JsonArray resources = gallery.getAsJsonArray("Recursos");
            item.addProperty("DescripcionCorta", SchoolServer.shortText(SchoolServer.text(gallery, "Descripcion")));
            item.addProperty("NumeroRecursos", resources.size());
            if (resources.size() > 0) {
                item.add("Thumbnail", resources.get(0).getAsJsonObject().get("Thumbnail"));
                item.add("TipoThumbnail", resources.get(0).getAsJsonObject().get("TipoRecurso"));
            }
            galleries.add(item);
        }
        SchoolServer.newestFirst(galleries);
        return SchoolServer.page(SchoolServer.ok(), galleries, q);
    }

    /** A gallery with one page of its resources. */
    private JsonObject gallery(Request q) {
        s.session(q);
        JsonObject gallery = s.find("galerias", "GuidGaleria", q.get("guidGaleria"));
        List<JsonObject> resources = new ArrayList<>();
        for (JsonElement resource : gallery.getAsJsonArray("Recursos")) {
            resources.add(resource.getAsJsonObject().deepCopy());
        }
        JsonObject reply = SchoolServer.ok();
        reply.add("Titulo", gallery.get("Titulo"));
        reply.add("Mensaje", gallery.get("Descripcion"));
        reply.add("Descripcion", gallery.get("Descripcion"));
        reply.add("Recursos", SchoolServer.page(new JsonObject(), resources, q));
        return reply;
    }
}
