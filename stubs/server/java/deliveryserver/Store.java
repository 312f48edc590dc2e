/*
 * Stand-in for the delivery server that the app talks to: the state (riders, shops, orders,
 * notices, award, withdrawals, bills, complaints) loaded from seed.json and kept in memory, the
 * bearer tokens, and the helpers the endpoints share.
 */
package deliveryserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;
    static final int TOKEN_SECONDS = 7200;
    /** A seed time relative to the load: "@-2d 10:30", "@-15m", "@0d". */
    private static final Pattern REL = Pattern.compile("@([+-]?\\d+)([dhm])(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");
    private static final String[] LISTS = {"riders", "shops", "orders", "notices", "withdrawals", "bills", "complaints"};

    final JsonObject root;
    /** access token → {user id, expiry millis} */
    private final Map<String, long[]> access = new HashMap<>();
    /** refresh token → user id; a refresh token is used once */
    private final Map<String, Integer> refresh = new HashMap<>();

    Store(String seedPath) throws IOException {
        try (Reader in = Files.newBufferedReader(Path.of(seedPath), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        resolve(root, LocalDateTime.now());
        for (String k : LISTS) {
            if (!root.has(k)) {
                root.add(k, new JsonArray());
            }
        }
        for (JsonElement r : list("riders")) {
            if (!r.getAsJsonObject().has("check_ins")) {
                r.getAsJsonObject().add("check_ins", new JsonArray());
            }
        }
        for (JsonElement o : list("orders")) {
            OrderApi.normalize(this, o.getAsJsonObject());
        }
    }

    /** Turns every "@…" relative time of the seed into "yyyy-MM-dd HH:mm:ss". */
    private static JsonElement resolve(JsonElement e, LocalDateTime now) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                o.add(k, resolve(o.get(k), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                long n = Long.parseLong(m.group(1));
                LocalDateTime t = switch (m.group(2)) {
                    case "d" -> now.plusDays(n);
                    case "h" -> now.plusHours(n);
                    default -> now.plusMinutes(n);
                };
                if (m.group(3) != null) {
                    t = t.withHour(Integer.parseInt(m.group(3))).withMinute(Integer.parseInt(m.group(4)))
                            .withSecond(m.group(5) == null ? 0 : Integer.parseInt(m.group(5)));
                }
                return new JsonPrimitive(t.withNano(0).format(TIME));
            }
        }
        return e;
    }

    // ---- tokens ----

    JsonObject issue(int userId) {
        String at = UUID.randomUUID().toString().replace("-", "");
        String rt = UUID.randomUUID().toString().replace("-", "");
        access.put(at, new long[]{userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000L});
        refresh.put(rt, userId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", at);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", TOKEN_SECONDS);
        o.addProperty("refresh_token", rt);
        return o;
    }

    JsonObject renew(String refreshToken) {
        Integer id = refresh.remove(refreshToken);
        if (id == null || rider(id) == null) {
            throw new DeliveryServer.Fail(401, "登录已失效");
        }
        return issue(id);
    }

    /** The rider of an "Authorization: Bearer …" header, or 401. */
    JsonObject auth(String header) {
        String t = header == null ? "" : header.replaceFirst("(?i)^Bearer\\s+", "").trim();
        long[] v = access.get(t);
        if (v != null && v[1] < System.currentTimeMillis()) {
            access.remove(t);
            v = null;
        }
        JsonObject r = v == null ? null : rider((int) v[0]);
        if (r == null) {
            throw new DeliveryServer.Fail(401, "登录已失效");
        }
        return r;
    }

    // ---- look-ups ----

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    JsonObject find(String list, String field, int value) {
        for (JsonElement e : list(list)) {
            if (num(e.getAsJsonObject(), field) == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject rider(int id) {
        return find("riders", "user_id", id);
    }

    /** Rows of a list that pass the filter, newest first by the time field (later entries first on a tie). */
    List<JsonObject> newestFirst(String list, String timeField, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (keep.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, timeField)).reversed());
        return rows;
    }

    static JsonObject page(List<? extends JsonElement> rows, int page) {
        int last = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("last_page", last);
        return o;
    }

    static int nextId(JsonArray a) {
        int max = 0;
        for (JsonElement e : a) {
            max = Math.max(max, num(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    // ---- money ----

    /** Adds (or with a negative amount takes) money to a rider's balance. */
    static void credit(JsonObject rider, BigDecimal delta) {
        rider.addProperty("rider_money", money(dec(rider, "rider_money").add(delta)));
    }

    void addBill(int userId, String title, BigDecimal signed) {
        JsonObject b = new JsonObject();
        b.addProperty("id", nextId(list("bills")));
        b.addProperty("user_id", userId);
        b.addProperty("title", title);
        b.addProperty("money", (signed.signum() < 0 ? "" : "+") + money(signed));
        b.addProperty("created_at", now());
        list("bills").add(b);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round2(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- fields and times ----

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static BigDecimal dec(JsonObject o, String k) {
        try {
            return new BigDecimal(str(o, k));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    /** null for an empty or malformed time */
    static LocalDateTime time(String s) {
        try {
            return s.isEmpty() ? null : LocalDateTime.parse(s, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isToday(String t) {
        return t.startsWith(LocalDate.now().toString());
    }

    static boolean isThisMonth(String t) {
        return t.startsWith(LocalDate.now().toString().substring(0, 7));
    }
}
