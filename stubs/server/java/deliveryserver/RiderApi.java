/*
 * Stand-in for the delivery server that the app talks to: the rider endpoints (account, home,
 * check-in, notices, invite, red packet, wallet, statistics, history, complaints).
 */
package deliveryserver;

import static deliveryserver.DeliveryServer.fail;
import static deliveryserver.Store.dec;
import static deliveryserver.Store.num;
import static deliveryserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import deliveryserver.DeliveryServer.Api;
import deliveryserver.DeliveryServer.Req;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RiderApi {
    private static final String[] USER_FIELDS = {"user_id", "nickname", "realname", "headimgurl", "rider_money",
            "work_status", "rider_type", "alipay_number", "wechat_number", "mobile"};

    private RiderApi() {
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("login", r -> login(s, r));
        m.put("refresh_token", r -> s.renew(r.s("refresh_token")));
        m.put("user_info", r -> userInfo(r.me));
        m.put("change_info", RiderApi::changeInfo);
        m.put("change_password", RiderApi::changePassword);
        m.put("delivery/index", r -> home(s, r));
        m.put("delivery/check_in", RiderApi::checkIn);
        m.put("delivery/notice", r -> notices(s, r));
        m.put("delivery/zhi_ban", r -> new JsonPrimitive(String.valueOf(r.me.has("zhi_ban") && r.me.get("zhi_ban").getAsBoolean())));
        m.put("static_share", r -> share(s, r));
        m.put("delivery/award_visible", r -> awardVisible(s));
        m.put("delivery/award", r -> award(s, r));
        m.put("delivery/receive", r -> receive(s, r));
        m.put("withdrawal", r -> withdraw(s, r));
        m.put("delivery/withdrawal_list", r -> Store.page(s.newestFirst("withdrawals", "created_at", w -> num(w, "user_id") == r.uid()), r.page()));
        m.put("delivery/user_bill", r -> Store.page(s.newestFirst("bills", "created_at", b -> num(b, "user_id") == r.uid()), r.page()));
        m.put("delivery/statistics", r -> statistics(s, r));
        m.put("delivery/earnings", r -> earnings(s, r));
        m.put("delivery/history_order", r -> history(s, r));
        m.put("suggest_submit", r -> suggest(s, r));
    }

    // ---- account ----

    private static JsonElement login(Store s, Req r) {
        String name = r.s("username");
        String pw = r.p.getOrDefault("password", "");
        if (name.isEmpty() || pw.isEmpty()) {
            throw fail("请输入账号和密码");
        }
        for (JsonElement e : s.list("riders")) {
            JsonObject rider = e.getAsJsonObject();
            if (str(rider, "username").equals(name) && str(rider, "password").equals(pw)) {
                return s.issue(num(rider, "user_id"));
            }
        }
        throw fail("账号或密码错误");
    }

    static JsonObject userInfo(JsonObject rider) {
        JsonObject o = new JsonObject();
        for (String k : USER_FIELDS) {
            o.add(k, rider.has(k) ? rider.get(k) : new JsonPrimitive(""));
        }
        return o;
    }

    private static JsonElement changeInfo(Req r) {
        boolean any = false;
        if (r.p.containsKey("alipay_number")) {
            if (r.s("alipay_number").isEmpty()) {
                throw fail("请输入支付宝账号");
            }
            r.me.addProperty("alipay_number", r.s("alipay_number"));
            any = true;
        }
        if (r.p.containsKey("headimgurl")) {
            r.me.addProperty("headimgurl", r.s("headimgurl"));
            any = true;
        }
        if (r.p.containsKey("work_status")) {
            int w = r.i("work_status");
            if (w != 0 && w != 1) {
                throw fail("参数错误");
            }
            r.me.addProperty("work_status", w);
            any = true;
        }
        if (!any) {
            throw fail("没有要修改的内容");
        }
        return userInfo(r.me);
    }

    private static JsonElement changePassword(Req r) {
        String pw = r.p.getOrDefault("password", "");
        if (pw.isEmpty()) {
            throw fail("密码不能为空");
        }
        if (!pw.equals(r.p.getOrDefault("password_confirmation", ""))) {
            throw fail("两次密码不一致");
        }
        r.me.addProperty("password", pw);
        return new JsonObject();
    }

    // ---- home ----

    private static JsonElement home(Store s, Req r) {
        List<JsonObject> month = OrderApi.completed(s, r.uid(), o -> Store.isThisMonth(str(o, "finish_time")));
        JsonObject o = new JsonObject();
        o.add("order_month", total(month, r.uid()));
        o.addProperty("average_minute", averageMinutes(month));
        o.addProperty("rate", onTimeRate(month));
        String checkIn = todayCheckIn(r.me);
        o.addProperty("is_show", str(r.me, "duty").isEmpty() ? 0 : 1);
        o.addProperty("is_check_in_time", !checkIn.isEmpty());
        o.addProperty("time_bucket", str(r.me, "duty"));
        o.addProperty("check_in_time", checkIn.isEmpty() ? "" : checkIn.substring(11, 16));
        return o;
    }

    /** {total_number, total_amount}: the count and the rider's income of the orders. */
    private static JsonObject total(List<JsonObject> orders, int uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(OrderApi.share(o, uid));
        }
        JsonObject t = new JsonObject();
        t.addProperty("total_number", orders.size());
        t.addProperty("total_amount", Store.round2(sum));
        return t;
    }

    /** Average minutes from the grab (scramble_time) to the delivery (finish_time), rounded. */
    static long averageMinutes(List<JsonObject> orders) {
        long sum = 0;
        int n = 0;
        for (JsonObject o : orders) {
            LocalDateTime a = Store.time(str(o, "scramble_time"));
            LocalDateTime b = Store.time(str(o, "finish_time"));
            if (a != null && b != null) {
                sum += Duration.between(a, b).getSeconds();
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / 60.0 / n);
    }

    /** Percent of the orders finished by pay_time + 30 minutes, rounded. */
    static long onTimeRate(List<JsonObject> orders) {
        int on = 0;
        for (JsonObject o : orders) {
            LocalDateTime pay = Store.time(str(o, "pay_time"));
            LocalDateTime fin = Store.time(str(o, "finish_time"));
            if (pay != null && fin != null && !fin.isAfter(pay.plusMinutes(OrderApi.DEADLINE_MINUTES))) {
                on++;
            }
        }
        return orders.isEmpty() ? 0 : Math.round(on * 100.0 / orders.size());
    }

    static String todayCheckIn(JsonObject rider) {
        for (JsonElement e : rider.getAsJsonArray("check_ins")) {
            if (Store.isToday(e.getAsString())) {
                return e.getAsString();
            }
        }
        return "";
    }

    private static JsonElement checkIn(Req r) {
        if (str(r.me, "duty").isEmpty()) {
            throw fail("今日没有值班安排");
        }
        if (!todayCheckIn(r.me).isEmpty()) {
            throw fail("今日已打卡");
        }
        String now = Store.now();
        r.me.getAsJsonArray("check_ins").add(now);
        JsonObject o = new JsonObject();
        o.addProperty("check_in_time", now.substring(11, 16));
        return o;
    }

    private static JsonElement notices(Store s, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("notices")) {
            JsonObject n = new JsonObject();
            n.addProperty("id", num(e.getAsJsonObject(), "id"));
            n.addProperty("title", str(e.getAsJsonObject(), "title"));
            n.addProperty("jump_url", r.site() + "notice/" + num(e.getAsJsonObject(), "id"));
            a.add(n);
        }
        return a;
    }

    private static JsonElement share(Store s, Req r) {
        JsonObject rider = r.s("user_id").matches("\\d{1,9}") ? s.rider(Integer.parseInt(r.s("user_id"))) : null;
        JsonObject o = new JsonObject();
        o.addProperty("status", rider != null);
        o.addProperty("url", rider == null ? "" : r.site() + "invite?user_id=" + num(rider, "user_id"));
        o.addProperty("title", rider == null ? "" : "邀请好友成为骑手");
        return o;
    }

    // ---- red packet ----

    /** Today's award, or null. */
    private static JsonObject todayAward(Store s) {
        JsonObject a = s.root.getAsJsonObject("award");
        return a != null && Store.isToday(str(a, "date")) ? a : null;
    }

    private static boolean received(JsonObject award, int uid) {
        for (JsonElement e : award.getAsJsonArray("user_list")) {
            if (num(e.getAsJsonObject(), "user_id") == uid) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement awardVisible(Store s) {
        JsonObject a = todayAward(s);
        JsonObject o = new JsonObject();
        o.addProperty("visible", a != null && num(a, "send_num") > 0);
        return o;
    }

    private static JsonElement award(Store s, Req r) {
        JsonObject a = todayAward(s);
        if (a == null) {
            throw fail("今日暂无红包活动");
        }
        JsonObject info = new JsonObject();
        info.addProperty("condition", num(a, "condition"));
        info.addProperty("money", dec(a, "money").doubleValue());
        info.addProperty("send_num", num(a, "send_num"));
        JsonArray users = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("user_list")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject rider = s.rider(num(u, "user_id"));
            JsonObject ps = new JsonObject();
            ps.addProperty("realname", rider == null ? "" : str(rider, "realname"));
            ps.addProperty("headimgurl", rider == null ? "" : str(rider, "headimgurl"));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", num(u, "user_id"));
            row.addProperty("created_at", str(u, "created_at"));
            row.add("ps_info", ps);
            users.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_num", OrderApi.completed(s, r.uid(), x -> Store.isToday(str(x, "finish_time"))).size());
        o.add("award", info);
        o.add("user_list", users);
        o.addProperty("is_receive", received(a, r.uid()));
        return o;
    }

    private static JsonElement receive(Store s, Req r) {
        JsonObject a = todayAward(s);
        if (a == null) {
            throw fail("今日暂无红包活动");
        }
        if (received(a, r.uid())) {
            throw fail("您已领取过");
        }
        if (OrderApi.completed(s, r.uid(), x -> Store.isToday(str(x, "finish_time"))).size() < num(a, "condition")) {
            throw fail("今日单量尚未达标");
        }
        if (num(a, "send_num") <= 0) {
            throw fail("红包已领完");
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", r.uid());
        u.addProperty("created_at", Store.now());
        a.getAsJsonArray("user_list").add(u);
        a.addProperty("send_num", num(a, "send_num") - 1);
        BigDecimal money = dec(a, "money");
        Store.credit(r.me, money);
        s.addBill(r.uid(), "红包奖励", money);
        JsonObject o = new JsonObject();
        o.addProperty("money", Store.money(money));
        return o;
    }

    // ---- wallet ----

    private static JsonElement withdraw(Store s, Req r) {
        BigDecimal money;
        try {
            money = new BigDecimal(r.s("money"));
        } catch (NumberFormatException e) {
            money = null;
        }
        if (money == null || money.signum() <= 0 || money.scale() > 2) {
            throw fail("请输入正确的提现金额");
        }
        int type = r.s("type").equals("1") ? 1 : r.s("type").equals("2") ? 2 : 0;
        if (type == 0) {
            throw fail("请选择提现方式");
        }
        if (type == 2 && r.s("account").isEmpty()) {
            throw fail("请输入支付宝账号");
        }
        if (money.compareTo(dec(r.me, "rider_money")) > 0) {
            throw fail("余额不足");
        }
        Store.credit(r.me, money.negate());
        JsonObject w = new JsonObject();
        w.addProperty("id", Store.nextId(s.list("withdrawals")));
        w.addProperty("user_id", r.uid());
        w.addProperty("bank_name", type == 1 ? "微信" : "支付宝");
        w.addProperty("bank_card", r.s("account"));
        w.addProperty("status", 0);
        w.addProperty("money", Store.money(money));
        w.addProperty("created_at", Store.now());
        s.list("withdrawals").add(w);
        s.addBill(r.uid(), "余额提现", money.negate());
        return w;
    }

    // ---- statistics and history ----

    private static JsonElement statistics(Store s, Req r) {
        List<JsonObject> month = OrderApi.completed(s, r.uid(), o -> Store.isThisMonth(str(o, "finish_time")));
        JsonObject other = new JsonObject();
        other.addProperty("average", averageMinutes(month));
        other.addProperty("rate", onTimeRate(month));
        other.addProperty("task", num(r.me, "task"));
        JsonArray chart = new JsonArray();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        for (int i = 5; i >= 0; i--) {
            String ym = first.minusMonths(i).toString().substring(0, 7);
            JsonObject point = total(OrderApi.completed(s, r.uid(), o -> str(o, "finish_time").startsWith(ym)), r.uid());
            point.addProperty("month", ym);
            chart.add(point);
        }
        JsonObject o = new JsonObject();
        o.add("other", other);
        o.add("current_month", total(month, r.uid()));
        o.add("chart", chart);
        return o;
    }

    private static JsonElement earnings(Store s, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : OrderApi.completed(s, r.uid(), o -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("order_sn", str(o, "order_sn"));
            row.addProperty("created_at", str(o, "finish_time"));
            row.addProperty("income", Store.money(OrderApi.share(o, r.uid())));
            rows.add(row);
        }
        return Store.page(rows, r.page());
    }

    /** Completed orders of the rider; start_time/end_time (yyyy-MM-dd, inclusive) on created_at; search_keyword in order_sn. */
    private static JsonElement history(Store s, Req r) {
        String from = r.s("start_time");
        String to = r.s("end_time");
        try {
            if (!from.isEmpty() && !to.isEmpty() && LocalDate.parse(from).isAfter(LocalDate.parse(to))) {
                throw fail("开始时间不能晚于结束时间");
            }
            from = from.isEmpty() ? "" : LocalDate.parse(from).toString();
            to = to.isEmpty() ? "" : LocalDate.parse(to).toString();
        } catch (DateTimeParseException e) {
            throw fail("日期格式错误");
        }
        String f = from;
        String t = to;
        String key = r.s("search_keyword");
        List<JsonObject> rows = s.newestFirst("orders", "created_at", o -> {
            String day = str(o, "created_at").length() >= 10 ? str(o, "created_at").substring(0, 10) : "";
            return num(o, "order_status") == 4 && OrderApi.mine(o, r.uid()) && str(o, "order_sn").contains(key)
                    && (f.isEmpty() || day.compareTo(f) >= 0) && (t.isEmpty() || day.compareTo(t) <= 0);
        });
        rows.replaceAll(o -> OrderApi.view(s, o));
        return Store.page(rows, r.page());
    }

    // ---- complaints ----

    private static JsonElement suggest(Store s, Req r) {
        if (r.s("content").isEmpty()) {
            throw fail("请输入投诉内容");
        }
        JsonArray images = new JsonArray();
        for (String p : r.s("images").split(",")) {
            if (!p.trim().isEmpty()) {
                images.add(p.trim());
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(s.list("complaints")));
        c.addProperty("user_id", r.uid());
        c.addProperty("type", r.s("type").matches("\\d{1,9}") ? Integer.parseInt(r.s("type")) : 0);
        c.addProperty("content", r.s("content"));
        c.add("images", images);
        c.addProperty("created_at", Store.now());
        s.list("complaints").add(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        return o;
    }
}
