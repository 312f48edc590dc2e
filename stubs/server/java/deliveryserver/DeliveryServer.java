/*
 * Stand-in for the delivery server that the app talks to: the HTTP side (JDK HttpServer). The API
 * lives under /api/ and always answers HTTP 200 with {"code":…,"msg":…,"data":…} (401 = session
 * ended); the image upload at /mobile/api/image, uploaded files at /uploads/<name>, and the web
 * pages (duty settings, notices, invite, merchant groups) at the site root.
 * Start: java -cp <classes>:<gson.jar> deliveryserver.DeliveryServer <port> <seed.json>
 */
package deliveryserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeliveryServer {
    /** A refusal: the envelope's code and msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    /** One API request: its query and form fields, the signed-in rider and the Host header. */
    static final class Req {
        final Map<String, String> p;
        final String host;
        JsonObject me;

        Req(Map<String, String> p, String host) {
            this.p = p;
            this.host = host;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(s("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        int uid() {
            return Store.num(me, "user_id");
        }

        String site() {
            return "http://" + host + "/";
        }
    }

    interface Api {
        JsonElement call(Req r);
    }

    private static final Set<String> OPEN = Set.of("login", "refresh_token", "static_share");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    final Store store;
    private final Path uploads;

    private DeliveryServer(int port, String seedPath) throws IOException {
        store = new Store(seedPath);
        uploads = Files.createTempDirectory("deliveryserver-uploads");
        RiderApi.register(routes, store);
        OrderApi.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", "服务器错误".getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("usage: deliveryserver.DeliveryServer <port> <seed.json>");
            System.exit(2);
        }
        DeliveryServer s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("delivery server on http://127.0.0.1:" + s.port() + "/ (uploads in " + s.uploads + ")");
    }

    /** Starts a server on the port (0 = any free port) with the state of the seed file. */
    public static DeliveryServer start(int port, String seedPath) {
        try {
            return new DeliveryServer(port, seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live state (riders, shops, orders, notices, award, withdrawals, bills, complaints). */
    public JsonObject state() {
        return store.root;
    }

    public JsonObject rider(int userId) {
        return store.rider(userId);
    }

    public JsonObject order(int orderId) {
        return store.find("orders", "id", orderId);
    }

    public JsonArray complaints() {
        return store.list("complaints");
    }

    public Path uploadDir() {
        return uploads;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        synchronized (store) {
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5), q);
            } else if (path.equals("/mobile/api/image")) {
                upload(ex);
            } else if (path.startsWith("/uploads/")) {
                file(ex, path.substring(9));
            } else {
                Pages.page(this, ex, path, q);
            }
        }
    }

    private void api(HttpExchange ex, String name, Map<String, String> query) throws IOException {
        Map<String, String> p = new LinkedHashMap<>(query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonObject env = new JsonObject();
        try {
            Api a = routes.get(name);
            if (a == null) {
                throw new Fail(404, "接口不存在");
            }
            Req r = new Req(p, host(ex));
            if (!OPEN.contains(name)) {
                r.me = store.auth(ex.getRequestHeaders().getFirst("Authorization"));
            }
            JsonElement data = a.call(r);
            env.addProperty("code", 200);
            env.addProperty("msg", "请求成功");
            env.add("data", data);
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.add("data", null);
        }
        json(ex, env);
    }

    /** Multipart upload: every file part is stored; data = ["uploads/<name>", …]. */
    private void upload(HttpExchange ex) throws IOException {
        JsonObject env = new JsonObject();
        JsonArray paths = new JsonArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.startsWith("multipart/") && bm.find()) {
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0 && at + delim.length + 2 <= body.length && body[at + delim.length] != '-') {
                int head = at + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
                if (headEnd < 0) {
                    break;
                }
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) {
                    break;
                }
                String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (fm.find()) {
                    String ext = fm.group(1).replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
                    String file = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext.toLowerCase();
                    Files.write(uploads.resolve(file), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                    paths.add("uploads/" + file);
                }
                at = next;
            }
        }
        if (paths.isEmpty()) {
            env.addProperty("code", 400);
            env.addProperty("msg", "请选择图片");
            env.add("data", null);
        } else {
            env.addProperty("code", 200);
            env.addProperty("msg", "上传成功");
            env.add("data", paths);
        }
        json(ex, env);
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path f = uploads.resolve(SAFE_NAME.matcher(name).matches() && !name.startsWith(".") ? name : "-");
        if (!Files.isRegularFile(f)) {
            Pages.html(ex, 404, "图片不存在", "<p>图片不存在</p>");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    // ---- plumbing ----

    static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null || h.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private void json(HttpExchange ex, JsonObject env) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
