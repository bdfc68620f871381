/*
 * Stand-in for the school's server: the discovery service (over TLS) and the families' API (plain
 * HTTP) that the app calls through domain.ws.RestCall, plus the files the replies list. One
 * institution lives in memory, seeded from stubs/school-server.json; every reply is computed from
 * that state and the request, and the calls that change something change the state.
 *
 * The TLS certificate is stubs/localhost.p12 (password "servidor"), made once with:
 *   keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 36500 \
 *     -dname "CN=localhost" -ext "SAN=dns:localhost,ip:127.0.0.1" -storetype PKCS12 \
 *     -keystore stubs/localhost.p12 -storepass servidor -keypass servidor
 * The test JVM trusts it through surefire's argLine (javax.net.ssl.trustStore).
 *
 * The paths served are the app's own settings, read from its url_* resources (urls.xml).
 * Paths are relative to the working directory, the project's root under Maven.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SchoolServer {

    /** The data file: the stand-in's settings and the seed of its state. */
    public static final Path DATA_FILE = Paths.get("stubs", "school-server.json");

    /** Where the served files live, under the plain-HTTP address. */
    static final String FILES = "/ficheros/";

    /** JVM-wide mark (Robolectric loads this class once per sandbox): the plain-HTTP address. */
    private static final String STARTED = "schoolserver.url";
    /** JVM-wide outbox: the last SMS sent to a phone, under this prefix and its number. */
    private static final String SMS = "schoolserver.sms.";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** The state: the seed, changed by the calls. Guarded by this. */
    final JsonObject data;
    /** The address every later call goes to, e.g. http://localhost:18080. */
    final String baseUrl;
    /** Files the app uploaded (child photos, message attachments), by path. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private final JsonObject settings;
    private final Map<String, String> urls = new HashMap<>();
    private final Map<String, Call> plainRoutes = new HashMap<>();
    private final Map<String, Call> secureRoutes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One call: the reply to a request, or a Fail. */
    interface Call {
        JsonObject answer(Request request);
    }

    /** An error the app is told about: its code in the reply, with the text from "errores". */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super("error " + code);
            this.code = code;
        }
    }

    /**
     * Starts the stand-in once per JVM; later calls return its address at once.
     *
     * @return the plain-HTTP address, e.g. http://localhost:18080
     */
    public static String start() {
        synchronized (System.getProperties()) {
            String running = System.getProperty(STARTED);
            if (running != null) {
                return running;
            }
            try {
                SchoolServer server = new SchoolServer(DATA_FILE);
                server.listen();
                System.setProperty(STARTED, server.baseUrl);
                return server.baseUrl;
            } catch (Exception e) {
                throw new IllegalStateException("No se pudo arrancar el servidor de pruebas", e);
            }
        }
    }

    /** The last SMS "sent" to phone, as the phone would receive it; null when none was. */
    public static String lastSms(String phone) {
        return System.getProperty(SMS + phone);
    }

    /** "Sends" an SMS: prints it to the log and keeps it as the phone's last one. */
    void sms(String phone, String text) {
        System.err.println("[servidor] SMS a " + phone + ": " + text);
        System.setProperty(SMS + phone, text);
    }

    private SchoolServer(Path dataFile) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        data.add("sesiones", new JsonObject());
        data.add("descargas", new JsonArray());
        settings = data.getAsJsonObject("ajustes");
        baseUrl = "http://" + settings.get("host").getAsString() + ":" + settings.get("puerto").getAsInt();
        readUrls(Paths.get(settings.get("recursosUrl").getAsString()));
        new SessionCalls(this).register();
        new ChildCalls(this).register();
        new WallCalls(this).register();
        new MessageCalls(this).register();
        new InterviewCalls(this).register();
    }

    /** The app's url_* settings: name to value. */
    private void readUrls(Path urlsXml) throws Exception {
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(urlsXml.toFile()).getElementsByTagName("string");
        for (int i = 0; i < strings.getLength(); i++) {
            Element string = (Element) strings.item(i);
            urls.put(string.getAttribute("name"), string.getTextContent().trim());
        }
    }

    /** Serves call at the path the app builds from these url_* names, on the plain-HTTP port. */
    void on(Call call, String... urlNames) {
        plainRoutes.put(path(urlNames), call);
    }

    /** The same on the TLS port (discovery). */
    void onSecure(Call call, String... urlNames) {
        secureRoutes.put(path(urlNames), call);
    }

    private String path(String... urlNames) {
        StringBuilder path = new StringBuilder();
        for (String name : urlNames) {
            String value = urls.get(name);
            if (value == null) {
                throw new IllegalStateException("Falta el recurso " + name + " en urls.xml");
            }
            path.append('/').append(value);
        }
        return path.toString();
    }

    private void listen() throws Exception {
        InetAddress host = InetAddress.getByName(settings.get("host").getAsString());
        char[] password = settings.get("claveAlmacen").getAsString().toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(settings.get("almacenClaves").getAsString()))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer secure = HttpsServer.create(new InetSocketAddress(host, settings.get("puertoSeguro").getAsInt()), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/", exchange -> handle(exchange, secureRoutes));
        HttpServer plain = HttpServer.create(new InetSocketAddress(host, settings.get("puerto").getAsInt()), 0);
        plain.createContext("/", exchange -> handle(exchange, plainRoutes));
        for (HttpServer server : new HttpServer[]{secure, plain}) {
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "servidor-escuela");
                thread.setDaemon(true);
                return thread;
            }));
        }
        // Started from a daemon thread, so that their dispatcher threads (which inherit it) do
        // not keep the JVM alive.
        Thread starter = new Thread(() -> {
            secure.start();
            plain.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void handle(HttpExchange exchange, Map<String, Call> routes) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (routes == plainRoutes && path.startsWith(FILES)) {
                FileCalls.serve(this, exchange, path);
                return;
            }
            Call call = routes.get(path);
            if (call == null) {
                JsonObject unknown = error(5);
                unknown.addProperty("Descripcion", "Servicio desconocido: " + path);
                send(exchange, 404, unknown);
                return;
            }
            Request request = new Request(exchange);
            JsonObject reply;
            synchronized (this) {
                try {
                    reply = call.answer(request);
                } catch (Fail fail) {
                    reply = error(fail.code);
                }
                reply = absolute(reply.deepCopy()).getAsJsonObject();
            }
            System.err.println("[servidor] " + exchange.getRequestMethod() + " " + path + " -> "
                    + reply.get("CodigoError"));
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject broken = error(5);
            broken.addProperty("Descripcion", String.valueOf(e));
            send(exchange, 500, broken);
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Server-relative file paths become absolute URLs on the plain-HTTP address. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith(FILES)) {
            return new JsonPrimitive(baseUrl + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                member.setValue(absolute(member.getValue()));
            }
        }
        return element;
    }

    // ---- the request --------------------------------------------------------------------------

    /** Query parameters (GET) and the JSON body (POST). */
    static final class Request {
        private final Map<String, String> query = new HashMap<>();
        final JsonObject body;

        Request(HttpExchange exchange) throws IOException {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            JsonElement parsed = bytes.length == 0 ? null
                    : JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        /** A value from the query, else from the body; null when absent. */
        String get(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** A value that must be there: Fail 5 when absent or empty. */
        String need(String key) {
            String value = get(key);
            if (value == null || value.isEmpty()) {
                throw new Fail(5);
            }
            return value;
        }

        int getInt(String key, int otherwise) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    // ---- replies ------------------------------------------------------------------------------

    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("CodigoError", 0);
        return reply;
    }

    static JsonObject ok(String mensaje) {
        JsonObject reply = ok();
        reply.addProperty("Mensaje", mensaje);
        return reply;
    }

    JsonObject error(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("CodigoError", code);
        for (JsonElement error : list("errores")) {
            if (error.getAsJsonObject().get("ID").getAsInt() == code) {
                reply.add("Descripcion", error.getAsJsonObject().get("Descripcion"));
            }
        }
        return reply;
    }

    /**
     * Adds to reply the page of items the request asks for (pagina from 1, pageSize, 30 when not
     * sent) and the paging fields.
     */
    static JsonObject page(JsonObject reply, List<JsonObject> items, Request request) {
        int size = Math.max(1, request.getInt("pageSize", 30));
        int page = Math.max(1, request.getInt("pagina", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray coleccion = new JsonArray();
        items.subList(from, to).forEach(coleccion::add);
        reply.add("Coleccion", coleccion);
        reply.addProperty("NumeroResultados", to - from);
        reply.addProperty("ResultadosTotales", items.size());
        reply.addProperty("NumeroPaginas", (items.size() + size - 1) / size);
        reply.addProperty("PaginaActual", page);
        return reply;
    }

    /** A copy of from with only the given keys (absent ones left out). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                copy.add(key, from.get(key).deepCopy());
            }
        }
        return copy;
    }

    /** The text of a (possibly HTML) description, cut for a list. */
    static String shortText(String text) {
        String plain = text == null ? "" : text.replaceAll("<[^>]*>", "").trim();
        return plain.length() <= 100 ? plain : plain.substring(0, 99) + "…";
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE);
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Newest first, by the "Fecha" strings (yyyy-MM-dd'T'HH:mm:ss sorts as text). */
    static void newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparing((JsonObject item) -> text(item, "Fecha")).reversed());
    }

    // ---- the state ----------------------------------------------------------------------------

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The objects of a state list as a mutable Java list (the elements are the state's own). */
    List<JsonObject> all(String name) {
        List<JsonObject> items = new ArrayList<>();
        list(name).forEach(item -> items.add(item.getAsJsonObject()));
        return items;
    }

    /** The object of a state list whose key has this value: Fail 6 when there is none. */
    JsonObject find(String name, String key, String value) {
        for (JsonObject item : all(name)) {
            if (value != null && value.equals(text(item, key))) {
                return item;
            }
        }
        throw new Fail(6);
    }

    JsonObject account() {
        return data.getAsJsonObject("cuenta");
    }

    JsonObject institution() {
        return data.getAsJsonObject("institucion");
    }

    JsonObject centre(int id) {
        for (JsonElement centre : institution().getAsJsonArray("centros")) {
            if (centre.getAsJsonObject().get("IdCentro").getAsInt() == id) {
                return centre.getAsJsonObject();
            }
        }
        throw new Fail(6);
    }

    JsonObject child(String guid) {
        return find("alumnos", "child_id", guid);
    }

    JsonObject staff(String guid) {
        return find("personal", "GuidColectivo", guid);
    }

    /** The session of the request's token: Fail 3 when there is none (never given or ended). */
    JsonObject session(Request request) {
        String token = request.get("token");
        JsonObject sessions = data.getAsJsonObject("sesiones");
        if (token == null || !sessions.has(token)) {
            throw new Fail(3);
        }
        return sessions.getAsJsonObject(token);
    }
}
