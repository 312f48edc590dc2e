/*
 * Stand-in for the delivery server that the app talks to: seed.json state in memory, bearer tokens, the API at /api/
 * ({"code","msg","data"}, 401 = session ended), image upload, pages, the apk of the newest version. Args: <port> <seed.json>
 */
package deliveryserver;

import static java.nio.charset.StandardCharsets.*;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;

public final class DeliveryServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10, TOKEN_SECONDS = 7200;
    final JsonObject root;
    private final Map<String, long[]> access = new HashMap<>(); // access token -> {user id, expiry millis}
    private final Map<String, Integer> refresh = new HashMap<>(); // refresh token -> user id, used once
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    private final Path uploads;

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(400, msg); }
    static void check(boolean ok, String msg) { if (!ok) throw fail(msg); }

    static final class Req {
        final Map<String, String> p;
        final String site;
        JsonObject me;

        Req(Map<String, String> p, String site) { this.p = p; this.site = site; }
        String s(String k) { return p.getOrDefault(k, "").trim(); }
        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { throw fail("参数错误"); } }
        int page() { try { return Math.max(1, Integer.parseInt(s("page"))); } catch (NumberFormatException e) { return 1; } }
        int uid() { return num(me, "user_id"); }
    }

    interface Api { JsonElement call(Req r); }

    /** Seed times "@-2d 10:30", "@-15m", "@0d" are relative to now; missing texts are "", ids 1, 2, …; orders: Endpoints.normalize. */
    private DeliveryServer(int port, String seedPath) throws IOException {
        var now = LocalDateTime.now().withNano(0);
        var rel = Pattern.compile("\"@([+-]?\\d+)([dm])(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?\"");
        root = JsonParser.parseString(rel.matcher(Files.readString(Path.of(seedPath))).replaceAll(m -> {
            long n = Long.parseLong(m.group(1));
            var t = m.group(2).equals("d") ? now.plusDays(n) : now.plusMinutes(n);
            if (m.group(3) != null) {
                t = t.withHour(Integer.parseInt(m.group(3))).withMinute(Integer.parseInt(m.group(4))).withSecond(m.group(5) == null ? 0 : Integer.parseInt(m.group(5)));
            }
            return '"' + t.format(TIME) + '"';
        })).getAsJsonObject();
        for (var k : "riders shops orders notices withdrawals bills complaints".split(" ")) def(root, new JsonArray(), k);
        for (var r : rows("riders")) {
            def(r, "", "headimgurl", "alipay_number", "wechat_number", "duty");
            def(r, false, "zhi_ban");
            def(r, true, "share");
            def(r, new JsonArray(), "check_ins");
        }
        for (var o : rows("shops")) def(o, "", "logo", "group_name");
        for (var k : "notices withdrawals bills".split(" ")) for (int i = 0; i < list(k).size(); i++) def(list(k).get(i).getAsJsonObject(), i + 1, "id");
        for (var w : rows("withdrawals")) { // bank_name: 支付宝 with an account, else 微信
            def(w, "", "bank_card");
            def(w, str(w, "bank_card").isEmpty() ? "微信" : "支付宝", "bank_name");
            w.addProperty("money", money(dec(w, "money")));
        }
        for (var o : rows("orders")) Endpoints.normalize(this, o);
        uploads = Files.createTempDirectory("deliveryserver-uploads");
        Endpoints.register(routes, this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "text/plain; charset=utf-8", "服务器错误".getBytes(UTF_8)); } finally { ex.close(); }
        });
        http.start();
    }

    public static void main(String[] args) {
        if (args.length < 2) { System.err.println("usage: deliveryserver.DeliveryServer <port> <seed.json>"); System.exit(2); }
        var s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("delivery server on http://127.0.0.1:" + s.port() + "/ (uploads in " + s.uploads + ")");
    }

    /** Starts a server on the port (0 = any free one) with the seed's state. */
    public static DeliveryServer start(int port, String seedPath) {
        try { return new DeliveryServer(port, seedPath); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** Stops the server and deletes the uploaded files. */
    public void stop() {
        http.stop(0);
        try (var files = Files.list(uploads)) { files.forEach(f -> f.toFile().delete()); } catch (IOException ignored) { /* nothing more to clean */ }
        uploads.toFile().delete();
    }

    public int port() { return http.getAddress().getPort(); }
    public JsonObject state() { return root; }
    public JsonObject rider(int userId) { return find("riders", "user_id", userId); }
    public JsonObject order(int orderId) { return find("orders", "id", orderId); }
    public JsonArray complaints() { return list("complaints"); }
    public Path uploadDir() { return uploads; }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = ex.getRequestHeaders().getFirst("Content-Type");
        var q = form(ex.getRequestURI().getRawQuery());
        synchronized (root) {
            if (path.startsWith("/api/")) {
                if (type == null || !type.startsWith("multipart/")) q.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                String name = path.substring(5);
                try {
                    var a = routes.get(name);
                    if (a == null) throw new Fail(404, "接口不存在");
                    String h = ex.getRequestHeaders().getFirst("Host");
                    var r = new Req(q, "http://" + (h == null || h.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h) + "/");
                    if (!Set.of("login", "refresh_token", "static_share", "version").contains(name)) r.me = auth(ex.getRequestHeaders().getFirst("Authorization"));
                    json(ex, 200, "请求成功", a.call(r));
                } catch (Fail f) {
                    json(ex, f.code, f.getMessage(), null);
                }
            } else if (path.equals("/mobile/api/image")) {
                upload(ex, String.valueOf(type));
            } else if (path.startsWith("/uploads/")) {
                String name = path.substring(9), mime = URLConnection.guessContentTypeFromName(name);
                var f = uploads.resolve(name.matches("[A-Za-z0-9_.-]+") && !name.startsWith(".") ? name : "-");
                if (!Files.isRegularFile(f)) html(ex, 404, "图片不存在", "<p>图片不存在</p>");
                else send(ex, 200, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(f));
            } else {
                page(ex, path, q);
            }
        }
    }

    /** Stores every file part; data = ["uploads/<name>", …]. */
    private void upload(HttpExchange ex, String type) throws IOException {
        var paths = new JsonArray();
        var bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.startsWith("multipart/") && bm.find()) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, ISO_8859_1), delim = "--" + bm.group(1);
            for (int at = text.indexOf(delim); at >= 0 && at + delim.length() + 2 <= body.length && body[at + delim.length()] != '-'; ) {
                int head = at + delim.length() + 2, end = text.indexOf("\r\n\r\n", head), next = end < 0 ? -1 : text.indexOf(delim, end + 4);
                if (next < 0) break;
                var fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, head, end - head, UTF_8));
                if (fm.find()) {
                    String file = uuid().substring(0, 16) + fm.group(1).replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
                    Files.write(uploads.resolve(file), Arrays.copyOfRange(body, end + 4, next - 2));
                    paths.add("uploads/" + file);
                }
                at = next;
            }
        }
        if (paths.isEmpty()) json(ex, 400, "请选择图片", null);
        else json(ex, 200, "上传成功", paths);
    }

    private void page(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String id = path.replaceFirst("^/[a-z]+/", "");
        int n = id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1;
        JsonObject r = rider(q.getOrDefault("user_id", "").matches("\\d{1,9}") ? Integer.parseInt(q.get("user_id")) : -1),
                notice = find("notices", "id", n), shop = find("shops", "id", n);
        if (path.equals("/mobile/ClockIn/index") && r != null) {
            String duty = str(r, "duty"), today = Endpoints.todayCheckIn(r);
            var b = new StringBuilder("<h3>值班设置</h3><p>骑手：" + esc(str(r, "realname")) + "</p><p>值班时段：" + (duty.isEmpty() ? "暂无值班安排" : esc(duty))
                    + "</p><p>值班提醒：" + (Endpoints.zhiBan(r) ? "已开启" : "未开启") + "</p><p>今日打卡：" + (today.isEmpty() ? "未打卡" : today.substring(11)) + "</p><h4>打卡记录</h4><ul>");
            for (var e : r.getAsJsonArray("check_ins")) b.append("<li>").append(esc(e.getAsString())).append("</li>");
            html(ex, 200, "值班设置", b + "</ul>");
        } else if (path.startsWith("/notice/") && notice != null) {
            html(ex, 200, str(notice, "title"), "<h3>" + esc(str(notice, "title")) + "</h3><p class=g>" + esc(str(notice, "created_at")) + "</p><p>" + esc(str(notice, "content")) + "</p>");
        } else if (path.equals("/invite") && r != null) {
            html(ex, 200, "邀请好友", "<h3>邀请好友成为骑手</h3><p>" + esc(str(r, "realname")) + " 邀请您加入配送团队，注册时填写邀请码即可。</p><p>邀请码：<b>"
                    + num(r, "user_id") + "</b></p>");
        } else if (path.startsWith("/group/") && shop != null) {
            html(ex, 200, str(shop, "group_name"), "<h3>" + esc(str(shop, "group_name")) + "</h3><p>商家：" + esc(str(shop, "name")) + "</p><p>地址："
                    + esc(str(shop, "address")) + "</p><p>电话：" + esc(str(shop, "phone")) + "</p><p class=g>联系商家可加入骑手沟通群</p>");
        } else if (root.has("version") && path.equals("/" + str(root.getAsJsonObject("version"), "uri"))) {
            // The apk path gets status 200 with an empty body, where a real package download
            // carries the file, so an update a client fetches from here cannot be installed.
            send(ex, 200, "application/vnd.android.package-archive", new byte[0]);
        } else {
            html(ex, 404, "页面不存在", "<p>页面不存在</p>");
        }
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        send(ex, status, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;color:#333;padding:12px}.g{color:#999}h3{color:#FF6A00}</style></head><body>"
                + body + "</body></html>").getBytes(UTF_8));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (var pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return m;
    }

    private void json(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(obj("code", code, "msg", msg, "data", data)).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static JsonElement json(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString());
    }

    static void def(JsonObject o, Object v, String... keys) {
        for (var k : keys) if (!o.has(k)) o.add(k, json(v).deepCopy());
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    JsonObject issue(int userId) {
        String at = uuid(), rt = uuid();
        access.put(at, new long[]{userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000L});
        refresh.put(rt, userId);
        return obj("access_token", at, "token_type", "Bearer", "expires_in", TOKEN_SECONDS, "refresh_token", rt);
    }

    JsonObject renew(String refreshToken) {
        Integer id = refresh.remove(refreshToken);
        if (id == null || rider(id) == null) throw new Fail(401, "登录已失效");
        return issue(id);
    }

    JsonObject auth(String header) {
        String t = header == null ? "" : header.replaceFirst("(?i)^Bearer\\s+", "").trim();
        long[] v = access.get(t);
        if (v != null && v[1] < System.currentTimeMillis()) access.remove(t);
        var r = access.containsKey(t) ? rider((int) v[0]) : null;
        if (r == null) throw new Fail(401, "登录已失效");
        return r;
    }

    JsonArray list(String name) { return root.getAsJsonArray(name); }

    List<JsonObject> rows(String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (var e : list(list)) rows.add(e.getAsJsonObject());
        return rows;
    }

    JsonObject find(String list, String field, int value) {
        for (var o : rows(list)) if (num(o, field) == value) return o;
        return null;
    }

    /** Rows that pass, newest first by the time field (later rows first on a tie). */
    List<JsonObject> newestFirst(String list, String timeField, Predicate<JsonObject> keep) {
        var rows = rows(list);
        rows.removeIf(keep.negate());
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, timeField)).reversed());
        return rows;
    }

    JsonObject pageOf(String list, int uid, int page) { return page(newestFirst(list, "created_at", o -> num(o, "user_id") == uid), page); }

    static JsonObject page(List<? extends JsonElement> rows, int page) {
        var data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(rows.get(i));
        return obj("current_page", page, "data", data, "last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    /** Appends {id: next, …, created_at: now}. */
    JsonObject add(String list, Object... kv) {
        int max = 0;
        for (var o : rows(list)) max = Math.max(max, num(o, "id"));
        var o = put(put(obj("id", max + 1), kv), "created_at", now());
        list(list).add(o);
        return o;
    }

    static void credit(JsonObject rider, BigDecimal delta) { rider.addProperty("rider_money", money(dec(rider, "rider_money").add(delta))); }
    void addBill(int userId, String title, BigDecimal signed) { add("bills", "user_id", userId, "title", title, "money", (signed.signum() < 0 ? "" : "+") + money(signed)); }
    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String str(JsonObject o, String k) {
        var e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) { try { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; } catch (NumberFormatException e) { return 0; } }
    static BigDecimal dec(JsonObject o, String k) { return dec(str(o, k)); }
    static BigDecimal dec(String s) { try { return new BigDecimal(s); } catch (NumberFormatException e) { return BigDecimal.ZERO; } }
    static String uuid() { return UUID.randomUUID().toString().replace("-", ""); }
    static String now() { return LocalDateTime.now().withNano(0).format(TIME); }
    static LocalDateTime time(String s) { try { return s.isEmpty() ? null : LocalDateTime.parse(s, TIME); } catch (RuntimeException e) { return null; } }
    static boolean isToday(String t) { return t.startsWith(LocalDate.now().toString()); }
    static boolean isThisMonth(String t) { return t.startsWith(LocalDate.now().toString().substring(0, 7)); }
}
