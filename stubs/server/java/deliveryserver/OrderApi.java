/*
 * Stand-in for the delivery server that the app talks to: the order endpoints. Full-time riders
 * grab new orders and pick them up; part-time riders take picked-up orders over (relay), scan the
 * handover code and confirm the delivery, which splits the income between both riders.
 */
package deliveryserver;

import static deliveryserver.DeliveryServer.fail;
import static deliveryserver.Store.num;
import static deliveryserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import deliveryserver.DeliveryServer.Api;
import deliveryserver.DeliveryServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class OrderApi {
    static final int CANCEL_SECONDS = 300;
    static final int DEADLINE_MINUTES = 30;
    private static final String[] STRINGS = {"order_sn", "day_num", "consignee", "mobile", "address", "remark",
            "total_amount", "income", "created_at", "pay_time", "scramble_time", "relay_time", "finish_time"};
    private static final String[] INTS = {"order_type", "delivery_type", "ps_id", "relay_id", "order_status",
            "shipping_status"};

    private OrderApi() {
    }

    static void register(Map<String, Api> m, Store s) {
        m.put("delivery/order_list", r -> list(s, r));
        m.put("order_info", r -> view(s, visible(s, r)));
        m.put("delivery/scramble", r -> scramble(s, r));
        m.put("delivery/take_delivery", r -> takeDelivery(s, r));
        m.put("delivery/cancel_order", r -> cancel(s, r));
        m.put("delivery/scramble_order", r -> relayScramble(s, r));
        m.put("delivery/scan_code", r -> scan(s, r));
        m.put("delivery/confirm_connect", r -> confirm(s, r));
        m.put("delivery/cancel_connect", r -> cancelConnect(s, r));
        m.put("delivery/group", r -> groups(s, r));
    }

    /** Fills the defaults of a seed order; shop_id → shop, a number distribution_status → {key, value}. */
    static void normalize(Store s, JsonObject o) {
        for (String k : STRINGS) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        for (String k : INTS) {
            if (!o.has(k)) {
                o.addProperty(k, 0);
            }
        }
        for (String k : new String[]{"order_goods", "prom"}) {
            if (!o.has(k)) {
                o.add(k, new JsonArray());
            }
        }
        if (!o.has("shop")) {
            JsonObject shop = s.find("shops", "id", num(o, "shop_id"));
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "name", "address", "phone", "logo"}) {
                v.addProperty(k, shop == null ? "" : str(shop, k));
            }
            v.addProperty("id", num(o, "shop_id"));
            o.add("shop", v);
        }
        if (!o.has("group_id")) {
            o.addProperty("group_id", num(o, "shop_id"));
        }
        if (!o.has("distribution_status") || o.get("distribution_status").isJsonPrimitive()) {
            int key = num(o, "distribution_status");
            JsonObject d = new JsonObject();
            d.addProperty("key", key);
            d.addProperty("value", key == 0 ? "骑手配送" : "商家配送");
            o.add("distribution_status", d);
        }
    }

    /** The order as the app gets it: the stored fields plus the riders' names. */
    static JsonObject view(Store s, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject ps = s.rider(num(o, "ps_id"));
        JsonObject relay = s.rider(num(o, "relay_id"));
        v.addProperty("ps_name", ps == null ? "" : str(ps, "realname"));
        v.addProperty("relay_name", relay == null ? "" : str(relay, "realname"));
        return v;
    }

    static boolean mine(JsonObject o, int uid) {
        return num(o, "ps_id") == uid || num(o, "relay_id") == uid;
    }

    private static int key(JsonObject o) {
        return num(o.getAsJsonObject("distribution_status"), "key");
    }

    /** Completed orders of the rider (full-time or part-time) that pass the filter, newest finish first. */
    static List<JsonObject> completed(Store s, int uid, Predicate<JsonObject> keep) {
        return s.newestFirst("orders", "finish_time", o -> num(o, "order_status") == 4 && mine(o, uid) && keep.test(o));
    }

    /** The rider's part of an order's income: half each when relayed (the full-time rider gets the odd cent). */
    static BigDecimal share(JsonObject o, int uid) {
        BigDecimal income = Store.dec(o, "income");
        if (num(o, "ps_id") > 0 && num(o, "relay_id") > 0) {
            BigDecimal half = income.divide(BigDecimal.valueOf(2), 2, RoundingMode.DOWN);
            return uid == num(o, "relay_id") ? half : income.subtract(half);
        }
        return income;
    }

    private static boolean fullTime(Req r) {
        return num(r.me, "rider_type") == 0;
    }

    /** New orders a rider of this type may take. */
    private static boolean isNew(JsonObject o, boolean fullTime) {
        if (key(o) != 0) {
            return false;
        }
        return fullTime ? num(o, "ps_id") == 0 && num(o, "order_status") == 0
                : num(o, "shipping_status") == 1 && num(o, "relay_id") == 0 && num(o, "order_status") == 1;
    }

    private static JsonElement list(Store s, Req r) {
        int type = r.i("type");
        int me = r.uid();
        boolean full = fullTime(r);
        Predicate<JsonObject> keep;
        if (type == 0) {
            keep = o -> isNew(o, full);
        } else if (type == 1) {
            keep = full ? o -> num(o, "ps_id") == me && num(o, "shipping_status") == 0 && num(o, "order_status") < 4
                    : o -> num(o, "relay_id") == me && num(o, "order_status") == 1;
        } else if (type == 2) {
            keep = full ? o -> num(o, "ps_id") == me && num(o, "shipping_status") == 1 && num(o, "order_status") < 4
                    : o -> num(o, "relay_id") == me && num(o, "order_status") == 2;
        } else {
            throw fail("参数错误");
        }
        List<JsonObject> rows = s.newestFirst("orders", "created_at", keep);
        rows.replaceAll(o -> view(s, o));
        return Store.page(rows, r.page());
    }

    private static JsonObject order(Store s, Req r) {
        JsonObject o = s.find("orders", "id", r.i("order_id"));
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** An order the rider holds or may take. */
    private static JsonObject visible(Store s, Req r) {
        JsonObject o = order(s, r);
        if (!mine(o, r.uid()) && !isNew(o, fullTime(r))) {
            throw fail("订单不存在");
        }
        return o;
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw fail(msg);
        }
    }

    private static void canAct(Req r, JsonObject o, boolean fullTimeOnly) {
        check(fullTime(r) == fullTimeOnly, fullTimeOnly ? "仅全职骑手可操作" : "仅兼职骑手可操作");
        check(key(o) == 0, "商家配送订单，无需骑手操作");
    }

    // ---- full-time rider ----

    private static JsonElement scramble(Store s, Req r) {
        JsonObject o = order(s, r);
        canAct(r, o, true);
        check(num(r.me, "work_status") == 1, "休息中，请先开工");
        check(num(o, "ps_id") == 0 && num(o, "order_status") == 0, "订单已被抢");
        o.addProperty("ps_id", r.uid());
        o.addProperty("order_status", 1);
        o.addProperty("scramble_time", Store.now());
        return view(s, o);
    }

    private static JsonElement takeDelivery(Store s, Req r) {
        JsonObject o = order(s, r);
        canAct(r, o, true);
        check(num(o, "ps_id") == r.uid(), "订单不属于您");
        check(num(o, "shipping_status") == 0, "订单已取餐");
        check(num(o, "order_status") == 1, "订单状态已变化");
        o.addProperty("shipping_status", 1);
        return view(s, o);
    }

    private static JsonElement cancel(Store s, Req r) {
        JsonObject o = order(s, r);
        canAct(r, o, true);
        check(num(o, "ps_id") == r.uid(), "订单不属于您");
        check(num(o, "shipping_status") == 0, "已取餐，无法取消");
        check(num(o, "order_status") == 1, "订单状态已变化");
        LocalDateTime grabbed = Store.time(str(o, "scramble_time"));
        check(grabbed != null && !LocalDateTime.now().isAfter(grabbed.plusSeconds(CANCEL_SECONDS)), "已超过可取消时间");
        o.addProperty("ps_id", 0);
        o.addProperty("order_status", 0);
        o.addProperty("scramble_time", "");
        return view(s, o);
    }

    // ---- part-time rider ----

    private static JsonElement relayScramble(Store s, Req r) {
        JsonObject o = order(s, r);
        canAct(r, o, false);
        check(num(r.me, "work_status") == 1, "休息中，请先开工");
        check(num(o, "relay_id") == 0, "订单已被抢");
        check(num(o, "shipping_status") == 1 && num(o, "order_status") == 1, "订单尚未取餐或已完成");
        o.addProperty("relay_id", r.uid());
        o.addProperty("relay_time", Store.now());
        return view(s, o);
    }

    private static JsonElement scan(Store s, Req r) {
        check(!fullTime(r), "仅兼职骑手可操作");
        String sn = r.s("order_sn");
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!sn.isEmpty() && str(o, "order_sn").equals(sn) && num(o, "relay_id") == r.uid()
                    && num(o, "order_status") == 1) {
                o.addProperty("order_status", 2);
                return view(s, o);
            }
        }
        throw fail("订单不存在或不属于您");
    }

    private static JsonElement confirm(Store s, Req r) {
        JsonObject o = order(s, r);
        canAct(r, o, false);
        check(num(o, "relay_id") == r.uid(), "订单不属于您");
        check(num(o, "order_status") != 1, "请先扫码交接");
        check(num(o, "order_status") == 2, "订单已完成");
        o.addProperty("order_status", 4);
        o.addProperty("finish_time", Store.now());
        for (String k : new String[]{"ps_id", "relay_id"}) {
            JsonObject rider = s.rider(num(o, k));
            if (rider != null) {
                BigDecimal part = share(o, num(o, k));
                Store.credit(rider, part);
                s.addBill(num(o, k), "订单收入 " + str(o, "order_sn"), part);
            }
        }
        return view(s, o);
    }

    private static JsonElement cancelConnect(Store s, Req r) {
        JsonObject o = order(s, r);
        canAct(r, o, false);
        check(num(o, "relay_id") == r.uid(), "订单不属于您");
        check(num(o, "order_status") == 1, "已交接，无法取消");
        o.addProperty("relay_id", 0);
        o.addProperty("relay_time", "");
        return view(s, o);
    }

    /** Every shop's rider group: [{shop_id, group_name, url}], url = /group/<shop_id>. */
    private static JsonElement groups(Store s, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!str(shop, "group_name").isEmpty()) {
                JsonObject g = new JsonObject();
                g.addProperty("shop_id", num(shop, "id"));
                g.addProperty("group_name", str(shop, "group_name"));
                g.addProperty("url", r.site() + "group/" + num(shop, "id"));
                a.add(g);
            }
        }
        return a;
    }
}
