// Stand-in for the company server (trucks.example) and the maps web services (maps.googleapis.com) the app calls:
// routes each path to an area class, parses form-urlencoded and multipart bodies, stores uploads
// and serves them back, and answers JSON.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String HOST = "trucks.example";
    public static final String DRIVER = "/truck_v1/DriverServices/";
    public static final String BOOKING = "/truck_v1/BookingServices/";
    public static final String UPLOADS = "/truck_admin/uploads/";
    public static final String UPLOAD_URL = "https://" + HOST + UPLOADS;
    public static final String KEYSTORE = "stubs/server/maps.p12";
    public static final String KEYSTORE_PASSWORD = "mapsstub";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer running;
    private static State state;

    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StubServer start() throws Exception {
        if (running != null) {
            return running;
        }
        state = State.load();
        StubServer s = new StubServer();
        AuthApi.register(s.routes);
        NavbarApi.register(s.routes);
        BookingApi.register(s.routes);
        ThirdPartyApi.register(s.routes);
        PaymentApi.register(s.routes);
        InfoApi.register(s.routes);
        MapsApi.register(s.routes);
        InetAddress address = InetAddress.getByName(HOST);
        s.http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        s.https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{s.http, s.https}) {
            server.createContext("/", s::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        running = s;
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    /** Reloads the state from data.json (tests call it before each test). */
    public static synchronized void reset() throws IOException {
        state = State.load();
    }

    public static synchronized State state() {
        return state;
    }

    public InetSocketAddress address() {
        return http.getAddress();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(UPLOADS)) {
                serveUpload(ex, path.substring(UPLOADS.length()));
                return;
            }
            String tail = "";
            Function<Req, JsonObject> route = routes.get(path);
            int slash = path.lastIndexOf('/');
            if (route == null && slash > 0) {
                route = routes.get(path.substring(0, slash));
                tail = URLDecoder.decode(path.substring(slash + 1), "UTF-8");
            }
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(fail("Unknown action " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, tail);
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            parseBody(ex, req);
            JsonObject reply;
            synchronized (StubServer.class) {
                reply = route.apply(req);
            }
            log(ex.getRequestMethod() + " " + path + " " + req.params.keySet() + req.files.keySet() + " -> " + reply.get("status"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void log(String line) {
        if (Boolean.getBoolean("stubs.server.verbose")) {
            System.out.println(line);
        }
    }

    private static void serveUpload(HttpExchange ex, String name) throws IOException {
        Path file = State.UPLOAD_DIR.resolve(URLDecoder.decode(name, "UTF-8")).normalize();
        if (!file.startsWith(State.UPLOAD_DIR) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", ("No such file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Req req) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), req);
        }
    }

    private static void parseMultipart(byte[] body, byte[] delim, Req req) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name != null && filename != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                req.files.put(name, new Part(filename, ct, data));
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static JsonObject reply(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject ok(String message) {
        return reply(true, message);
    }

    public static JsonObject fail(String message) {
        return reply(false, message);
    }

    /** An uploaded file part. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: query and body fields in params, file parts in files. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String tail;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Req(String method, String path, String tail) {
            this.method = method;
            this.path = path;
            this.tail = tail;
        }

        /** The field's value, or "" when it was not sent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The first of the keys that is missing or blank, or null when all are there. */
        public String missing(String... keys) {
            for (String k : keys) {
                if (p(k).trim().isEmpty()) {
                    return k;
                }
            }
            return null;
        }

        /** Stores the file part (if sent and not empty) and returns its stored name, else null. */
        public String save(String field) {
            Part part = files.get(field);
            if (part == null || part.bytes.length == 0) {
                return null;
            }
            return state.saveUpload(field, part);
        }
    }
}
