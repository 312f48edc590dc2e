/* Stand-in for the delivery server: the API endpoints and their rules. */
package deliveryserver;

import static deliveryserver.DeliveryServer.*;

import com.google.gson.*;
import java.math.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;

final class Endpoints {
    static final int CANCEL_SECONDS = 300, DEADLINE_MINUTES = 30;
    /** A seed goods line: "name[ spec][ xNum] price[+specPrice]", e.g. "麻辣烫 微辣 x2 12+2". */
    static final Pattern GOODS = Pattern.compile("(\\S+)(?: (?!x\\d+ )(.+?))?(?: x(\\d+))? ([\\d.]+)(?:\\+([\\d.]+))?");

    static void register(Map<String, Api> m, DeliveryServer s) {
        m.put("login", r -> {
            String name = r.s("username"), pw = r.p.getOrDefault("password", "");
            check(!name.isEmpty() && !pw.isEmpty(), "请输入账号和密码");
            for (var o : s.rows("riders")) if (str(o, "username").equals(name) && str(o, "password").equals(pw)) return s.issue(num(o, "user_id"));
            throw fail("账号或密码错误");
        });
        m.put("refresh_token", r -> s.renew(r.s("refresh_token")));
        m.put("version", r -> { // the newest version in the seed; its uri is served under the site
            var v = s.root.getAsJsonObject("version");
            check(v != null, "暂无版本信息");
            return put(v.deepCopy(), "uri", r.site + str(v, "uri"));
        });
        m.put("user_info", r -> userInfo(r.me));
        m.put("change_info", r -> {
            check(r.p.containsKey("alipay_number") || r.p.containsKey("headimgurl") || r.p.containsKey("work_status"), "没有要修改的内容");
            if (r.p.containsKey("alipay_number")) check(!r.s("alipay_number").isEmpty(), "请输入支付宝账号");
            for (var k : List.of("alipay_number", "headimgurl")) if (r.p.containsKey(k)) r.me.addProperty(k, r.s(k));
            if (r.p.containsKey("work_status")) check(r.i("work_status") == 0 || r.i("work_status") == 1, "参数错误");
            if (r.p.containsKey("work_status")) r.me.addProperty("work_status", r.i("work_status"));
            return userInfo(r.me);
        });
        m.put("change_password", r -> {
            String pw = r.p.getOrDefault("password", "");
            check(!pw.isEmpty(), "密码不能为空");
            check(pw.equals(r.p.getOrDefault("password_confirmation", "")), "两次密码不一致");
            r.me.addProperty("password", pw);
            return new JsonObject();
        });
        m.put("delivery/index", r -> {
            var month = done(s, r, o -> isThisMonth(str(o, "finish_time")));
            String checkIn = todayCheckIn(r.me), duty = str(r.me, "duty");
            return obj("order_month", total(month, r.uid()), "average_minute", averageMinutes(month), "rate", onTimeRate(month), "is_show", duty.isEmpty() ? 0 : 1,
                    "is_check_in_time", !checkIn.isEmpty(), "time_bucket", duty, "check_in_time", checkIn.isEmpty() ? duty.split("-")[0] : checkIn.substring(11, 16));
        });
        m.put("delivery/check_in", r -> {
            check(!str(r.me, "duty").isEmpty(), "今日没有值班安排");
            check(todayCheckIn(r.me).isEmpty(), "今日已打卡");
            String now = now();
            r.me.getAsJsonArray("check_ins").add(now);
            return obj("check_in_time", now.substring(11, 16));
        });
        m.put("delivery/notice", r -> {
            var a = new JsonArray();
            for (var n : s.rows("notices")) a.add(obj("id", num(n, "id"), "title", str(n, "title"), "jump_url", r.site + "notice/" + num(n, "id")));
            return a;
        });
        m.put("delivery/zhi_ban", r -> json(String.valueOf(zhiBan(r.me))));
        m.put("static_share", r -> {
            var o = r.s("user_id").matches("\\d{1,9}") ? s.rider(Integer.parseInt(r.s("user_id"))) : null;
            return obj("status", o != null && o.get("share").getAsBoolean(), "url", o == null ? "" : r.site + "invite?user_id=" + num(o, "user_id"), "title", o == null ? "" : "邀请好友成为骑手");
        });
        m.put("delivery/award_visible", r -> obj("visible", award(s) != null && award(s).getAsJsonArray("user_list").size() < num(award(s), "send_num")));
        m.put("delivery/award", r -> {
            var a = award(s);
            check(a != null, "今日暂无红包活动");
            var users = new JsonArray();
            for (var e : a.getAsJsonArray("user_list")) {
                JsonObject u = e.getAsJsonObject(), o = s.rider(num(u, "user_id"));
                users.add(obj("user_id", num(u, "user_id"), "created_at", str(u, "created_at"), "ps_info", obj("realname", str(o, "realname"), "headimgurl", str(o, "headimgurl"))));
            }
            return obj("order_num", done(s, r, o -> isToday(str(o, "finish_time"))).size(), "award",
                    obj("condition", num(a, "condition"), "money", dec(a, "money").doubleValue(), "send_num", num(a, "send_num")), "user_list", users, "is_receive", refusal(s, r, a) == null);
        });
        m.put("delivery/receive", r -> {
            var a = award(s);
            check(a != null, "今日暂无红包活动");
            String no = refusal(s, r, a);
            check(no == null, no);
            a.getAsJsonArray("user_list").add(obj("user_id", r.uid(), "created_at", now()));
            credit(r.me, dec(a, "money"));
            s.addBill(r.uid(), "红包奖励", dec(a, "money"));
            return obj("money", money(dec(a, "money")));
        });
        m.put("withdrawal", r -> {
            var money = dec(r.s("money"));
            check(money.signum() > 0 && money.scale() <= 2, "请输入正确的提现金额");
            int type = r.s("type").equals("1") ? 1 : r.s("type").equals("2") ? 2 : 0;
            check(type != 0, "请选择提现方式");
            check(type != 2 || !r.s("account").isEmpty(), "请输入支付宝账号");
            check(money.compareTo(dec(r.me, "rider_money")) <= 0, "余额不足");
            credit(r.me, money.negate());
            var w = s.add("withdrawals", "user_id", r.uid(), "bank_name", type == 1 ? "微信" : "支付宝", "bank_card", r.s("account"), "status", 0, "money", money(money));
            s.addBill(r.uid(), "余额提现", money.negate());
            return w;
        });
        m.put("delivery/withdrawal_list", r -> s.pageOf("withdrawals", r.uid(), r.page()));
        m.put("delivery/user_bill", r -> s.pageOf("bills", r.uid(), r.page()));
        m.put("delivery/statistics", r -> {
            var month = done(s, r, o -> isThisMonth(str(o, "finish_time")));
            var chart = new JsonArray();
            for (int i = 5; i >= 0; i--) {
                String ym = LocalDate.now().withDayOfMonth(1).minusMonths(i).toString().substring(0, 7);
                chart.add(put(total(done(s, r, o -> str(o, "finish_time").startsWith(ym)), r.uid()), "month", ym));
            }
            return obj("other", obj("average", averageMinutes(month), "rate", onTimeRate(month), "task", num(r.me, "task")), "current_month", total(month, r.uid()), "chart", chart);
        });
        m.put("delivery/earnings", r -> {
            var rows = done(s, r, o -> true);
            rows.replaceAll(o -> obj("order_sn", str(o, "order_sn"), "created_at", str(o, "finish_time"), "income", money(share(o, r.uid()))));
            return page(rows, r.page());
        });
        m.put("delivery/history_order", r -> { // start_time/end_time (yyyy-MM-dd, inclusive) on created_at, search_keyword in order_sn
            String f = day(r.s("start_time")), t = day(r.s("end_time")), key = r.s("search_keyword");
            check(f.isEmpty() || t.isEmpty() || !LocalDate.parse(f).isAfter(LocalDate.parse(t)), "开始时间不能晚于结束时间");
            var rows = s.newestFirst("orders", "created_at", o -> {
                String d = str(o, "created_at").length() >= 10 ? str(o, "created_at").substring(0, 10) : "";
                return status(o) == 4 && mine(o, r.uid()) && str(o, "order_sn").contains(key) && (f.isEmpty() || d.compareTo(f) >= 0) && (t.isEmpty() || d.compareTo(t) <= 0);
            });
            rows.replaceAll(o -> view(s, o));
            return page(rows, r.page());
        });
        m.put("suggest_submit", r -> {
            check(!r.s("content").isEmpty(), "请输入投诉内容");
            var images = new JsonArray();
            for (var p : r.s("images").split(",")) if (!p.trim().isEmpty()) images.add(p.trim());
            return obj("id", num(s.add("complaints", "user_id", r.uid(), "type", r.s("type").matches("\\d{1,9}") ? Integer.parseInt(r.s("type")) : 0,
                    "content", r.s("content"), "images", images), "id"));
        });
        m.put("delivery/order_list", r -> {
            int type = r.i("type"), me = r.uid();
            boolean full = fullTime(r);
            check(type >= 0 && type <= 2, "参数错误");
            var rows = s.newestFirst("orders", "created_at", o -> type == 0 ? isNew(o, full) : full
                    ? num(o, "ps_id") == me && num(o, "shipping_status") == type - 1 && status(o) < 4
                    : num(o, "relay_id") == me && status(o) == type);
            rows.replaceAll(o -> view(s, o));
            return page(rows, r.page());
        });
        m.put("order_info", r -> {
            var o = order(s, r);
            check(mine(o, r.uid()) || isNew(o, fullTime(r)), "订单不存在");
            return view(s, o);
        });
        m.put("delivery/scramble", r -> act(s, r, true, o -> {
            check(num(r.me, "work_status") == 1, "休息中，请先开工");
            check(num(o, "ps_id") == 0 && status(o) == 0, "订单已被抢");
            put(o, "ps_id", r.uid(), "order_status", 1, "scramble_time", now());
        }));
        m.put("delivery/take_delivery", r -> act(s, r, true, o -> put(held(r, o, "订单已取餐"), "shipping_status", 1)));
        m.put("delivery/cancel_order", r -> act(s, r, true, o -> {
            var grabbed = time(str(held(r, o, "已取餐，无法取消"), "scramble_time"));
            check(grabbed != null && !LocalDateTime.now().isAfter(grabbed.plusSeconds(CANCEL_SECONDS)), "已超过可取消时间");
            put(o, "ps_id", 0, "order_status", 0, "scramble_time", "");
        }));
        m.put("delivery/scramble_order", r -> act(s, r, false, o -> {
            check(num(r.me, "work_status") == 1, "休息中，请先开工");
            check(num(o, "relay_id") == 0, "订单已被抢");
            check(num(o, "shipping_status") == 1 && status(o) == 1, "订单尚未取餐或已完成");
            put(o, "relay_id", r.uid(), "relay_time", now());
        }));
        m.put("delivery/scan_code", r -> {
            check(!fullTime(r), "仅兼职骑手可操作");
            String sn = r.s("order_sn");
            for (var o : s.rows("orders")) {
                if (!sn.isEmpty() && str(o, "order_sn").equals(sn) && num(o, "relay_id") == r.uid() && status(o) == 1) return view(s, put(o, "order_status", 2));
            }
            throw fail("订单不存在或不属于您");
        });
        m.put("delivery/confirm_connect", r -> act(s, r, false, o -> {
            check(num(o, "relay_id") == r.uid(), "订单不属于您");
            check(status(o) != 1, "请先扫码交接");
            check(status(o) == 2, "订单已完成");
            put(o, "order_status", 4, "finish_time", now());
            for (var k : List.of("ps_id", "relay_id")) {
                if (s.rider(num(o, k)) == null) continue;
                var part = share(o, num(o, k));
                credit(s.rider(num(o, k)), part);
                s.addBill(num(o, k), "订单收入 " + str(o, "order_sn"), part);
            }
        }));
        m.put("delivery/cancel_connect", r -> act(s, r, false, o -> {
            check(num(o, "relay_id") == r.uid(), "订单不属于您");
            check(status(o) == 1, "已交接，无法取消");
            put(o, "relay_id", 0, "relay_time", "");
        }));
        m.put("delivery/group", r -> {
            var a = new JsonArray();
            for (var p : s.rows("shops")) {
                if (!str(p, "group_name").isEmpty()) a.add(obj("shop_id", num(p, "id"), "group_name", str(p, "group_name"), "url", r.site + "group/" + num(p, "id")));
            }
            return a;
        });
    }

    /** Seed order defaults: order_sn "WM" + id, mobile "139" + id, pay_time = created_at, times "+Nm" after created_at, total = goods, statuses. */
    static void normalize(DeliveryServer s, JsonObject o) {
        int id = num(o, "id");
        def(o, String.format("WM%07d", id), "order_sn");
        def(o, String.format("139%08d", id), "mobile");
        def(o, "", "day_num", "consignee", "address", "remark", "created_at", "scramble_time", "relay_time", "finish_time");
        def(o, o.get("created_at"), "pay_time");
        var at = time(str(o, "created_at"));
        for (var k : List.of("scramble_time", "relay_time", "finish_time")) {
            if (str(o, k).matches("\\+\\d+m")) o.addProperty(k, at.plusMinutes(Long.parseLong(str(o, k).replaceAll("\\D", ""))).format(TIME));
        }
        def(o, new JsonArray(), "order_goods", "prom");
        var goods = new JsonArray();
        var sum = BigDecimal.ZERO;
        for (var e : o.getAsJsonArray("order_goods")) {
            var m = GOODS.matcher(e.getAsString());
            check(m.matches(), "goods line: " + e);
            int n = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
            BigDecimal price = new BigDecimal(m.group(4)), spec = new BigDecimal(m.group(5) == null ? "0" : m.group(5)), amount = price.add(spec).multiply(BigDecimal.valueOf(n));
            sum = sum.add(amount);
            goods.add(obj("goods_name", m.group(1), "spec_key_name", m.group(2) == null ? "" : m.group(2), "goods_num", n, "goods_amount", money(amount),
                    "details_figure", "", "goods_price", price.doubleValue(), "spec_price", spec.doubleValue()));
        }
        boolean done = !str(o, "finish_time").isEmpty();
        def(o, 0, "order_type", "delivery_type", "ps_id", "relay_id");
        def(o, done ? 4 : num(o, "ps_id") > 0 ? 1 : 0, "order_status");
        def(o, done || num(o, "relay_id") > 0 ? 1 : 0, "shipping_status");
        def(o, num(o, "shop_id"), "group_id");
        JsonObject shop = s.find("shops", "id", num(o, "shop_id")), v = obj("id", num(o, "shop_id"));
        for (var k : List.of("name", "address", "phone", "logo")) v.addProperty(k, str(shop, k));
        int key = num(o, "distribution_status");
        put(o, "order_goods", goods, "total_amount", money(o.has("total_amount") ? dec(o, "total_amount") : sum), "income", money(dec(o, "income")), "shop", v,
                "distribution_status", obj("key", key, "value", key == 0 ? "骑手配送" : "商家配送"));
    }

    static JsonObject view(DeliveryServer s, JsonObject o) {
        return put(o.deepCopy(), "ps_name", str(s.rider(num(o, "ps_id")), "realname"), "relay_name", str(s.rider(num(o, "relay_id")), "realname"));
    }

    static boolean mine(JsonObject o, int uid) { return num(o, "ps_id") == uid || num(o, "relay_id") == uid; }
    static int key(JsonObject o) { return num(o.getAsJsonObject("distribution_status"), "key"); }
    static int status(JsonObject o) { return num(o, "order_status"); }

    /** The rider's part of the income: half each when relayed (the full-time rider gets the odd cent). */
    static BigDecimal share(JsonObject o, int uid) {
        BigDecimal income = dec(o, "income"), half = income.divide(BigDecimal.valueOf(2), 2, RoundingMode.DOWN);
        return num(o, "ps_id") == 0 || num(o, "relay_id") == 0 ? income : uid == num(o, "relay_id") ? half : income.subtract(half);
    }

    static boolean fullTime(Req r) { return num(r.me, "rider_type") == 0; }

    static boolean isNew(JsonObject o, boolean fullTime) {
        return key(o) == 0 && (fullTime ? num(o, "ps_id") == 0 && status(o) == 0
                : num(o, "shipping_status") == 1 && num(o, "relay_id") == 0 && status(o) == 1);
    }

    static JsonObject order(DeliveryServer s, Req r) {
        var o = s.find("orders", "id", r.i("order_id"));
        check(o != null, "订单不存在");
        return o;
    }

    static JsonElement act(DeliveryServer s, Req r, boolean fullTimeOnly, Consumer<JsonObject> change) {
        var o = order(s, r);
        check(fullTime(r) == fullTimeOnly, fullTimeOnly ? "仅全职骑手可操作" : "仅兼职骑手可操作");
        check(key(o) == 0, "商家配送订单，无需骑手操作");
        change.accept(o);
        return view(s, o);
    }

    static JsonObject held(Req r, JsonObject o, String pickedUp) {
        check(num(o, "ps_id") == r.uid(), "订单不属于您");
        check(num(o, "shipping_status") == 0, pickedUp);
        check(status(o) == 1, "订单状态已变化");
        return o;
    }

    static JsonObject userInfo(JsonObject rider) {
        var o = new JsonObject();
        for (var k : "user_id nickname realname headimgurl rider_money work_status rider_type alipay_number wechat_number mobile".split(" ")) {
            o.add(k, rider.has(k) ? rider.get(k) : json(""));
        }
        return o;
    }

    static boolean zhiBan(JsonObject rider) { return rider.has("zhi_ban") && rider.get("zhi_ban").getAsBoolean(); }

    static String todayCheckIn(JsonObject rider) {
        for (var e : rider.getAsJsonArray("check_ins")) if (isToday(e.getAsString())) return e.getAsString();
        return "";
    }

    static String day(String d) { try { return d.isEmpty() ? "" : LocalDate.parse(d).toString(); } catch (DateTimeException e) { throw fail("日期格式错误"); } }

    static List<JsonObject> done(DeliveryServer s, Req r, Predicate<JsonObject> keep) {
        return s.newestFirst("orders", "finish_time", o -> status(o) == 4 && mine(o, r.uid()) && keep.test(o));
    }

    static JsonObject total(List<JsonObject> orders, int uid) {
        var sum = BigDecimal.ZERO;
        for (var o : orders) sum = sum.add(share(o, uid));
        return obj("total_number", orders.size(), "total_amount", sum.setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    /** Average minutes from scramble_time to finish_time; percent finished by pay_time + 30 minutes. */
    static long averageMinutes(List<JsonObject> orders) {
        long sum = 0, n = 0;
        for (var o : orders) {
            LocalDateTime a = time(str(o, "scramble_time")), b = time(str(o, "finish_time"));
            if (a != null && b != null) { sum += Duration.between(a, b).getSeconds(); n++; }
        }
        return n == 0 ? 0 : Math.round(sum / 60.0 / n);
    }

    static long onTimeRate(List<JsonObject> orders) {
        int on = 0;
        for (var o : orders) {
            LocalDateTime pay = time(str(o, "pay_time")), fin = time(str(o, "finish_time"));
            if (pay != null && fin != null && !fin.isAfter(pay.plusMinutes(DEADLINE_MINUTES))) on++;
        }
        return orders.isEmpty() ? 0 : Math.round(on * 100.0 / orders.size());
    }

    static JsonObject award(DeliveryServer s) {
        var a = s.root.getAsJsonObject("award");
        return a != null && isToday(str(a, "date")) ? a : null;
    }

    /** Why the rider may not claim now (send_num = packets on offer), or null. */
    static String refusal(DeliveryServer s, Req r, JsonObject a) {
        return received(a, r) ? "您已领取过" : done(s, r, o -> isToday(str(o, "finish_time"))).size() < num(a, "condition") ? "今日单量尚未达标"
                : a.getAsJsonArray("user_list").size() >= num(a, "send_num") ? "红包已领完" : null;
    }

    static boolean received(JsonObject award, Req r) {
        for (var e : award.getAsJsonArray("user_list")) if (num(e.getAsJsonObject(), "user_id") == r.uid()) return true;
        return false;
    }
}
