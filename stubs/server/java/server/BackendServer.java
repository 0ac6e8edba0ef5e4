/*
 * The stand-in for the app's backend, which cannot be had: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that answers the form POSTs of the app's ApiService under
 * /app, /home and /tbk with {code, message, data} in the shapes of the app's response classes.
 * State lives in memory (Store), seeded at each start from seed.json; the answers are worked out
 * from the request and that state (AccountCalls, MoneyCalls, GoodsCalls). It also serves the
 * images, web pages and the Taobao authorisation page that its answers link to.
 *
 * Tests: BackendServer server = BackendServer.start(0); point the app's "api_base_url" setting
 * at server.url(); server.smsCode(mobile) reads the last SMS code; server.stop().
 * Alone: java -cp <classes>:<gson>:stubs/server/resources server.BackendServer [port, default 8080]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    /** One call as the handlers see it: the form fields (or the JSON body's values) and the user. */
    static final class Call {
        final Map<String, String> params;
        final Store.User user;
        final String appVersion;

        Call(Map<String, String> params, Store.User user, String appVersion) {
            this.params = params;
            this.user = user;
            this.appVersion = appVersion;
        }

        /** The field, trimmed; "" when it was not sent. */
        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    interface Handler {
        JsonObject answer(Call call);
    }

    static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private volatile Store store;
    private final String url;
    private volatile Map<String, Route> routes;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts on the port (0 = a free one) with fresh state from the seed file. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            System.out.println("[backend] stand-in listening on " + server.url);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Drops every change and seeds fresh state, as a new start does. */
    public void reset() {
        Store fresh = new Store(url);
        Map<String, Route> freshRoutes = new HashMap<>();
        new AccountCalls(fresh).register(freshRoutes);
        new MoneyCalls(fresh).register(freshRoutes);
        new GoodsCalls(fresh).register(freshRoutes);
        store = fresh;
        routes = freshRoutes;
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent by SMS to this number (login, register or Alipay binding), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && routes.containsKey(path)) {
                answerApi(exchange, routes.get(path));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/img/")) {
                byte[] png = images.computeIfAbsent(path, BackendServer::png);
                send(exchange, 200, "image/png", png);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/h5/")) {
                String name = path.substring(4).replace(".html", "");
                String title = store.pages.get(name);
                if (title == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page(title, title).getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && path.equals("/tbk/oauth")) {
                String state = query(exchange).getOrDefault("state", "");
                String done;
                synchronized (store) {
                    done = GoodsCalls.authorise(store, state);
                }
                send(exchange, done == null ? 400 : 200, "text/html; charset=utf-8",
                        page("淘宝授权", done == null ? "授权链接已失效" : done).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject body = result(404, "接口不存在: " + path, JsonNull.INSTANCE);
                send(exchange, 404, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject body = result(500, "服务器错误", JsonNull.INSTANCE);
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerApi(HttpExchange exchange, Route route) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = query(exchange);
        if (text.trim().startsWith("{")) {
            // Only /app/collectionAdd sends JSON (a Material); its top-level values also go into
            // params so the handler reads item_id the same way.
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            params.putAll(form(text));
        }
        String token = firstNonEmpty(exchange, "token");
        String appVersion = firstNonEmpty(exchange, "appVersion");
        JsonObject answer;
        synchronized (store) {
            Store.User user = store.userByToken(token);
            if (route.needsUser && user == null) {
                answer = result(2001, "请先登录", JsonNull.INSTANCE);
            } else {
                if (user != null) {
                    user.activeDt = LocalDateTime.now();
                }
                answer = route.handler.answer(new Call(params, user, appVersion));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String firstNonEmpty(HttpExchange exchange, String header) {
        if (exchange.getRequestHeaders().get(header) != null) {
            for (String value : exchange.getRequestHeaders().get(header)) {
                if (value != null && !value.trim().isEmpty()) {
                    return value.trim();
                }
            }
        }
        return "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getRawQuery();
        return raw == null ? new HashMap<>() : form(raw);
    }

    /** application/x-www-form-urlencoded, UTF-8; a repeated field keeps its last value. */
    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ answers

    static JsonObject result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return result(0, "success", data);
    }

    static JsonObject ok(String message, String data) {
        return result(0, message, data == null ? JsonNull.INSTANCE : new JsonPrimitive(data));
    }

    static JsonObject fail(int code, String message) {
        return result(code, message, JsonNull.INSTANCE);
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A plain square PNG in a colour taken from the path, for every image the answers name. */
    private static byte[] png(String path) {
        int size = 160;
        int rgb = (path.hashCode() & 0x7F7F7F) + 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size);
            header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
