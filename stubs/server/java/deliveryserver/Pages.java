/*
 * Stand-in for the delivery server that the app talks to: the web pages the app opens in its
 * WebViews (duty settings, notices, invite, merchant groups).
 */
package deliveryserver;

import static deliveryserver.Store.num;
import static deliveryserver.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Pages {
    private Pages() {
    }

    static void page(DeliveryServer server, HttpExchange ex, String path, Map<String, String> q) throws IOException {
        Store s = server.store;
        String id = path.replaceFirst("^/[a-z]+/", "");
        int n = id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1;
        int user = q.getOrDefault("user_id", "").matches("\\d{1,9}") ? Integer.parseInt(q.get("user_id")) : -1;
        if (path.equals("/mobile/ClockIn/index") && s.rider(user) != null) {
            duty(ex, s.rider(user));
        } else if (path.startsWith("/notice/") && s.find("notices", "id", n) != null) {
            JsonObject notice = s.find("notices", "id", n);
            html(ex, 200, str(notice, "title"), "<h3>" + esc(str(notice, "title")) + "</h3><p class=g>"
                    + esc(str(notice, "created_at")) + "</p><p>" + esc(str(notice, "content")) + "</p>");
        } else if (path.equals("/invite") && s.rider(user) != null) {
            JsonObject r = s.rider(user);
            html(ex, 200, "邀请好友", "<h3>邀请好友成为骑手</h3><p>" + esc(str(r, "realname"))
                    + " 邀请您加入配送团队，注册时填写邀请码即可。</p><p>邀请码：<b>" + num(r, "user_id") + "</b></p>");
        } else if (path.startsWith("/group/") && s.find("shops", "id", n) != null) {
            JsonObject shop = s.find("shops", "id", n);
            html(ex, 200, str(shop, "group_name"), "<h3>" + esc(str(shop, "group_name")) + "</h3><p>商家："
                    + esc(str(shop, "name")) + "</p><p>地址：" + esc(str(shop, "address")) + "</p><p>电话："
                    + esc(str(shop, "phone")) + "</p><p class=g>联系商家可加入骑手沟通群</p>");
        } else {
            html(ex, 404, "页面不存在", "<p>页面不存在</p>");
        }
    }

    /** The rider's duty settings: time bucket, duty switch, today's and earlier check-ins. */
    private static void duty(HttpExchange ex, JsonObject r) throws IOException {
        String duty = str(r, "duty");
        String today = RiderApi.todayCheckIn(r);
        StringBuilder b = new StringBuilder("<h3>值班设置</h3><p>骑手：").append(esc(str(r, "realname")))
                .append("</p><p>值班时段：").append(duty.isEmpty() ? "暂无值班安排" : esc(duty))
                .append("</p><p>值班提醒：").append(r.has("zhi_ban") && r.get("zhi_ban").getAsBoolean() ? "已开启" : "未开启")
                .append("</p><p>今日打卡：").append(today.isEmpty() ? "未打卡" : today.substring(11))
                .append("</p><h4>打卡记录</h4><ul>");
        for (JsonElement e : r.getAsJsonArray("check_ins")) {
            b.append("<li>").append(esc(e.getAsString())).append("</li>");
        }
        html(ex, 200, "值班设置", b.append("</ul>").toString());
    }

    static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title><style>"
                + "body{font-family:sans-serif;color:#333;padding:12px}.g{color:#999}h3{color:#FF6A00}</style>"
                + "</head><body>" + body + "</body></html>";
        DeliveryServer.send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
