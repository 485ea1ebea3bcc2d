// Stands in for the shop's backend API, which can't be had here: a small HTTP server on
// 127.0.0.1 that serves the paths the app requests (https://api.example/api/..., the other
// placeholder hosts and the fixed IP), doing the work on an in-memory Store.
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API stand-in. {@code ApiStandIn.start()} serves on 127.0.0.1 and an ephemeral port; point
 * {@code RestClient.apiOrigin} at {@link #origin()}. {@link #store()} gives the data.
 */
public final class ApiStandIn {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();

    private ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiStandIn start() {
        try {
            return new ApiStandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** One request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        Map<String, Object> query;
        Map<String, Object> filter;
        JsonObject body = new JsonObject();
        byte[] raw;
        Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        String token;
        String userId;
        String guestId;

        /** The caller: the token's user, else the open-store guest id. */
        String actor() {
            return userId != null ? userId : guestId;
        }
    }

    /** An answer that is not JSON with status 200. */
    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] data;
        String location;

        static Resp json(int status, JsonElement body) {
            Resp r = new Resp();
            r.status = status;
            r.data = body.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(int status, String type, byte[] data) {
            Resp r = new Resp();
            r.status = status;
            r.type = type;
            r.data = data;
            return r;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = read(ex);
            synchronized (store) {
                store.log(r.method + " " + ex.getRequestURI().getRawPath()
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
                try {
                    Integer forced = store.forcedStatus(r.path);
                    String page = store.forcedPage(r.path);
                    if (forced != null && page == null) {
                        throw new ApiError(forced, forced == 515 ? "A new version of the app is available"
                                : forced == 505 || forced == 525 ? "This version of the app is no longer supported" : "Forced status " + forced);
                    }
                    if (r.path.startsWith("/api/")) checkToken(r);
                    Object out = page != null ? Resp.bytes(forced, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8))
                            : Routes.dispatch(store, r);
                    resp = out instanceof Resp ? (Resp) out : Resp.json(200, (JsonElement) out);
                } catch (ApiError e) {
                    resp = error(e.status, e.getMessage());
                } catch (RuntimeException e) {
                    resp = error(500, String.valueOf(e));
                }
            }
        } catch (RuntimeException e) {
            resp = error(400, "Malformed request: " + e.getMessage());
        }
        if (resp.location != null) ex.getResponseHeaders().set("Location", resp.location);
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.data.length == 0 ? -1 : resp.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.data);
        }
    }

    static Resp error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("statusCode", status);
        e.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", e);
        return Resp.json(status, body);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        String override = r.headers.getFirst("X-HTTP-Method-Override");
        r.method = (override != null ? override : ex.getRequestMethod()).toUpperCase();
        r.path = LoopBack.decode(ex.getRequestURI().getRawPath());
        r.query = LoopBack.parseQuery(ex.getRequestURI().getRawQuery());
        // LoopBack also accepts the whole filter as one JSON-encoded string (filter={...}). Such a
        // value reaches this line as a String, not a map, so map gives an empty filter here and
        // the request is answered as if it had no filter.
        r.filter = LoopBack.map(r.query.get("filter"));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        r.raw = buf.toByteArray();
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        if (r.raw.length > 0 && !type.startsWith("multipart/")) {
            JsonElement body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            if (body.isJsonObject()) r.body = body.getAsJsonObject();
        }
        String guest = r.headers.getFirst("openstoreid");
        r.guestId = guest == null || guest.trim().isEmpty() ? null : guest.trim();
        return r;
    }

    /** An Authorization header with a token the stand-in did not issue is answered 401; an empty one passes. */
    private void checkToken(Req r) {
        // Only the Authorization header is read here. LoopBack also finds the access token in the
        // access_token query parameter and the X-Access-Token header, so a token sent only in
        // those places counts here as no token.
        String auth = r.headers.getFirst("Authorization");
        if (auth == null || auth.trim().isEmpty()) return;
        r.token = auth.trim().replaceFirst("^Bearer\\s+", "");
        r.userId = store.userOfToken(r.token);
        if (r.userId == null) throw new ApiError(401, "Authorization Required");
    }
}
