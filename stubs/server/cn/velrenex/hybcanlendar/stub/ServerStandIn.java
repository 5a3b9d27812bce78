/*
 * Server stand-in: stands in for the app's API server (ApiPaths.API_HOST) and the OSS endpoint
 * in tests and in the start. Not part of the app.
 */
package cn.velrenex.hybcanlendar.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: a small in-memory HTTP server on a free loopback port. {@link #start()} brings
 * it up once per class loader and points the app's hosts at it through the system properties
 * {@link #API_HOST_PROPERTY}, {@link #OSS_ENDPOINT_PROPERTY} and {@link #IMG_HOST_PROPERTY}.
 * Requests are routed by path (e.g. "api/v1/user/smscode"), their GET query and form parameters
 * are parsed as UTF-8, every request is recorded, and the answer is JSON in the shape the app's
 * Feed beans read: {"status":1,"msg":"...","data":...} plus any top-level fields. A PUT to a path
 * no route knows is an OSS upload ("bucket/key"): its bytes and content type are kept, and a GET
 * of that path answers them. Any other path no route knows answers HTTP 404. The store holds
 * tables of rows, seeded from the "tables" of stubs/server/seed.json, and the uploads.
 */
public final class ServerStandIn {

    public static final String API_HOST_PROPERTY = "hyb.api.host";
    public static final String OSS_ENDPOINT_PROPERTY = "hyb.oss.endpoint";
    /** Where the app says an uploaded picture is found (ApiPaths.IMG_HOST): the bucket hyb-imgs here. */
    public static final String IMG_HOST_PROPERTY = "hyb.img.host";
    /** Seed file, relative to the project directory unless set otherwise. */
    public static final String SEED_PROPERTY = "hyb.stub.seed";

    private static ServerStandIn running;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    private final List<Received> received = new ArrayList<Received>();
    private Map<String, List<Map<String, Object>>> tables;
    /** Uploads by "bucket/key": the content type and the bytes put. */
    private final Map<String, Object[]> uploads = new LinkedHashMap<String, Object[]>();
    private long lastId = 1000;

    /** Answers one request; the server is handed in for its store. */
    public interface Route {
        Answer answer(Received request, ServerStandIn server);
    }

    /** A request as it arrived: method, path without the leading slash, params, raw body. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;

        Received(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    /** The JSON answer: status, msg, data, and any top-level fields a Feed reads. */
    public static final class Answer {
        final Map<String, Object> json = new LinkedHashMap<String, Object>();

        public static Answer ok(Object data) {
            Answer a = new Answer().put("status", 1).put("msg", "成功");
            return data == null ? a : a.put("data", data);
        }

        public static Answer fail(String msg) {
            return new Answer().put("status", 0).put("msg", msg);
        }

        public Answer put(String key, Object value) {
            json.put(key, value);
            return this;
        }
    }

    private ServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        loadSeed();
        server.start();
    }

    /** Starts the stand-in (once) and points the app's hosts at it. */
    public static synchronized ServerStandIn start() {
        if (running == null) {
            try {
                running = new ServerStandIn();
                SyncRoutes.install(running);
                PagesRoutes.install(running);
                SocialRoutes.install(running);
                RecordsRoutes.install(running);
                PointsRoutes.install(running);
                AccountRoutes.install(running);
                CommunityRoutes.install(running);
                CalRoutes.install(running);
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
            System.setProperty(API_HOST_PROPERTY, running.baseUrl());
            System.setProperty(OSS_ENDPOINT_PROPERTY, "http://127.0.0.1:" + running.port());
            System.setProperty(IMG_HOST_PROPERTY, running.baseUrl() + "hyb-imgs/");
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/", the value given to {@link #API_HOST_PROPERTY}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Adds a route. A path ending in "/" also answers every path below it, e.g. "api/v1/news/"
     * answers "api/v1/news/found_skill"; the longest such prefix wins.
     */
    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Every request received since the start or the last reset, oldest first. */
    public synchronized List<Received> received() {
        return new ArrayList<Received>(received);
    }

    /** The last request received on the path, or null. */
    public synchronized Received last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    /** Forgets the received requests and reloads the store from the seed; routes stay. */
    public synchronized void reset() {
        received.clear();
        uploads.clear();
        loadSeed();
    }

    /** The rows of a table of the store, made empty when new. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<Map<String, Object>>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A new id for a stored row, above 1000 (seeded ids stay below it). */
    public synchronized long nextId() {
        return ++lastId;
    }

    private void loadSeed() {
        File seed = new File(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json"));
        tables = new LinkedHashMap<String, List<Map<String, Object>>>();
        if (seed.isFile()) {
            try {
                JsonObject read = gson.fromJson(
                        new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), JsonObject.class);
                Map<String, List<Map<String, Object>>> rows = gson.fromJson(read.get("tables"),
                        new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() { }.getType());
                tables.putAll(rows);
            } catch (IOException e) {
                throw new IllegalStateException("seed not readable: " + seed, e);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Received request = new Received(exchange.getRequestMethod(), path, params, body);
        Route route;
        Object[] upload;
        synchronized (this) {
            received.add(request);
            route = find(path);
            if (route == null && request.method.equals("PUT")) {
                uploads.put(path, new Object[] {type, body});
            }
            upload = uploads.get(path);
        }
        if (route == null) {
            // An upload's GET answers its bytes, its PUT nothing; an unknown path is not found.
            if (upload != null && request.method.equals("GET")) {
                exchange.getResponseHeaders().set("Content-Type", String.valueOf(upload[0]));
                exchange.sendResponseHeaders(200, ((byte[]) upload[1]).length);
                exchange.getResponseBody().write((byte[]) upload[1]);
            } else {
                exchange.sendResponseHeaders(upload != null ? 200 : 404, -1);
            }
            exchange.close();
            return;
        }
        Answer answer;
        synchronized (this) {
            answer = route.answer(request, this);
        }
        byte[] out = gson.toJson(answer.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private Route find(String path) {
        Route route = routes.get(path);
        String best = null;
        if (route == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith("/") && path.startsWith(key)
                        && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
            route = best == null ? null : routes.get(best);
        }
        return route;
    }

    private static void parseForm(String form, Map<String, String> into)
            throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
