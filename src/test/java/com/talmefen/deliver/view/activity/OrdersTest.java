/*
 * Robolectric tests of order handling across the main screen's order list, the order details
 * screen and the QR handover, each step checked in the UI and in the stub server's order and rider
 * JSON. openOrders signs a rider in and switches the main screen to its orders tab, tab picks a
 * status tab, and row finds a list row by day number such as "#21". clickRow waits for a row to
 * show an expected button text, presses it and waits for the toast, so a wrong state fails as a
 * timeout. details builds the details screen from an order in server state, and ticks with at
 * check countdown texts against OrderUtil's own formatting.
 */
package com.talmefen.deliver.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.OrderUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.LongFunction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends ServerTestBase {
    private MainActivity main;

    private void openOrders(String rider) throws Exception {
        signIn(rider);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rbt_order));
    }

    private void tab(int index) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
    }

    /**
     * Only the children laid out so far are searched, so a row outside them counts as absent and
     * the method returns null.
     */
    private View row(String day) {
        RecyclerView list = main.findViewById(R.id.rlv_order);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (day.equals(text(list.getChildAt(i), R.id.tv_day_number))) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window of the activity for the view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void clickRow(String day, String state, String toast) {
        waitFor(() -> row(day) != null && state.equals(text(row(day), R.id.bt_order_state)));
        click(row(day).findViewById(R.id.bt_order_state));
        waitForToast(toast);
    }

    private OrderDetailsNewActivity details(int id) {
        // The server's order JSON becomes an OrderBean through the app's Gson helper, passed under
        // data_key1 like the details intent the list starts.
        OrderBean bean = MyGsonUtil.getBeanByJson(server.order(id).toString(), OrderBean.class);
        Intent intent = new Intent().putExtra("data_key1", bean);
        return Robolectric.buildActivity(OrderDetailsNewActivity.class, intent).setup().get();
    }

    private void ticks(TextView view, String pre, long end, LongFunction<String> format) {
        // Each check advances the main looper by one second and compares the text with pre plus
        // format of the time left to end, taken from the wall clock, so a text a second behind
        // keeps waiting rather than failing.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            return view.getText().toString().equals(pre + format.apply(end - System.currentTimeMillis()));
        });
    }

    private long at(int order, String key, long plus) {
        // Parses the order's time field with OrderUtil and adds plus milliseconds; scramble_time
        // plus 300000 is five minutes on, and pay_time plus 1800000 is thirty minutes on.
        return OrderUtil.getTimeByString(server.order(order).get(key).getAsString()) + plus;
    }

    private int num(int order, String key) {
        return server.order(order).get(key).getAsInt();
    }

    @Test
    public void fullTimeRiderGrabsFromListThenPicksUpInDetails() throws Exception {
        openOrders("rider1");
        clickRow("#21", "抢单", "抢单成功");
        // The grabbed #21 leaves this tab, and #22 is still listed.
        waitFor(() -> row("#21") == null && row("#22") != null);
        // The order now carries rider1's id, 1, in ps_id.
        assertEquals(1, num(101, "ps_id"));
        tab(1);
        waitFor(() -> row("#21") != null);
        click(row("#21"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderDetailsNewActivity d = Robolectric.buildActivity(OrderDetailsNewActivity.class, intent).setup().get();
        // A freshly grabbed order still shows the cancel timer, which is hidden once pickup
        // succeeds and shipping_status becomes 1.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_cancel_timer).getVisibility());
        click(d.findViewById(R.id.bt_state_content));
        waitForToast("取餐成功");
        waitFor(() -> "等待交接".equals(text(d, R.id.bt_state_content)));
        assertEquals(View.GONE, d.findViewById(R.id.tv_cancel_timer).getVisibility());
        assertEquals(1, num(101, "shipping_status"));
    }

    @Test
    public void cancelWindowAndTimeTextsFollowOrderUtil() throws Exception {
        signIn("rider1");
        OrderDetailsNewActivity d = details(104);
        assertEquals("#19", text(d, R.id.tv_day_number));
        TextView cancel = d.findViewById(R.id.tv_cancel_timer);
        // Order 104 is within its cancel window: the timer counts down to scramble_time plus 5
        // minutes through timeTransformS, and the order time counts down to 30 minutes after
        // pay_time.
        ticks(cancel, "", at(104, "scramble_time", 300000), left -> "取消订单(" + OrderUtil.timeTransformS(left) + ")");
        ticks(d.findViewById(R.id.tv_order_time), "剩余", at(104, "pay_time", 1800000), OrderUtil::timeTransform);
        click(cancel);
        waitForToast("取消成功");
        waitFor(() -> "抢单".equals(text(d, R.id.bt_state_content)));
        // Cancelling sets ps_id back to 0, and the details button goes back to the grab state.
        assertEquals(0, num(104, "ps_id"));

        OrderDetailsNewActivity late = details(105);
        // Order 105 is past its window, so the text is fixed, a click is refused with a toast, and
        // ps_id stays 1.
        assertEquals("不可取消", text(late, R.id.tv_cancel_timer));
        click(late.findViewById(R.id.tv_cancel_timer));
        waitForToast("已超过可取消时间");
        assertEquals(1, num(105, "ps_id"));
        // For order 108 the 30 minutes are over, so the time left is negative and is negated
        // before formatting, with a different prefix.
        ticks(details(108).findViewById(R.id.tv_order_time), "超时", at(108, "pay_time", 1800000), left -> OrderUtil.timeTransform(-left));
    }

    @Test
    public void partTimeRiderRelaysScansAndConfirms() throws Exception {
        // rider3 gets work_status 1 and logs in through the API; its token then grabs order 107
        // first, so rider2's later grab of #16 is refused.
        server.rider(3).addProperty("work_status", 1);
        String token = MyGsonUtil.getBeanByJson(data(post("api/login", "username=rider3&password=123456", null)),
                AccountInfo.class).getAccess_token();
        openOrders("rider2");
        waitFor(() -> row("#16") != null);
        post("api/delivery/scramble_order", "order_id=107", token);
        clickRow("#16", "抢单", "订单已被抢");
        waitFor(() -> row("#16") == null);
        // The part-time claim is stored in relay_id, here rider3's id 3.
        assertEquals(3, num(107, "relay_id"));
        clickRow("#17", "抢单", "抢单成功");
        OrderDetailsNewActivity d = details(106);
        // Cancelling 106 from details clears relay_id, and grabbing it again from the details
        // button claims it back.
        click(d.findViewById(R.id.tv_cancel_timer));
        waitForToast("取消成功");
        assertEquals(0, num(106, "relay_id"));
        waitFor(() -> "抢单".equals(text(d, R.id.bt_state_content)));
        click(d.findViewById(R.id.bt_state_content));
        waitForToast("抢单成功");

        tab(1);
        waitFor(() -> row("#17") != null && "扫码交接".equals(text(row("#17"), R.id.bt_order_state)));
        click(row("#17").findViewById(R.id.bt_order_state));
        Intent scan = shadowOf(main).getNextStartedActivity();
        QRScanActivity qr = Robolectric.buildActivity(QRScanActivity.class, scan).setup().get();
        // The scan text goes straight to analyzeCallback as disubang_= followed by the order
        // number, so no camera frame is needed.
        qr.analyzeCallback.onAnalyzeSuccess(null, "disubang_=" + server.order(106).get("order_sn").getAsString());
        waitForToast("交接成功");
        // Passing the scan screen's result code back to main lets the list reload, after which #17
        // leaves this tab and order_status is 2.
        shadowOf(main).receiveResult(scan, shadowOf(qr).getResultCode(), null);
        waitFor(() -> row("#17") == null);
        assertEquals(2, num(106, "order_status"));

        tab(2);
        clickRow("#17", "确认送达", "确认送达成功");
        assertEquals(4, num(106, "order_status"));
        // Confirming delivery changes both riders' money: rider2 ends at 39.00 and rider1 at
        // 102.50.
        assertEquals("39.00", server.rider(2).get("rider_money").getAsString());
        assertEquals("102.50", server.rider(1).get("rider_money").getAsString());
        // A relay claim on order 108 can also be cancelled from details, which clears relay_id.
        click(details(108).findViewById(R.id.tv_cancel_timer));
        waitForToast("取消成功");
        assertEquals(0, num(108, "relay_id"));
    }

    @Test
    public void detailsCopyCallAndGroupButtons() throws Exception {
        signIn("rider1");
        OrderDetailsNewActivity d = details(104);
        click(d.findViewById(R.id.tv_copy_orderNumber));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare order number.
        assertEquals("WM0000104", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // CALL_PHONE is granted first, so the confirm dialog leads to a tel: intent with the
        // customer's number.
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d.findViewById(R.id.img_call_to_customer));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("tel:13900000104", shadowOf(d).getNextStartedActivity().getDataString());
        click(d.findViewById(R.id.img_weichat));
        // The group screen starts only after a reply, so the test waits with peek before taking
        // the intent; order 111 has no group and gets a toast instead.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent group = shadowOf(d).getNextStartedActivity();
        assertEquals("小杨生煎骑手群", group.getStringExtra("data_key1"));
        assertTrue(group.getStringExtra("data_key2").endsWith("group/2"));
        click(details(111).findViewById(R.id.img_weichat));
        waitForToast("暂无商家群");
    }

    @Test
    public void autoRefreshReloadsNewOrdersWhileShown() throws Exception {
        openOrders("rider1");
        waitFor(() -> row("#21") != null);
        server.order(101).addProperty("order_status", 1);
        // After order 101 is set to status 1, ticking the auto-refresh box does not reload the
        // list at once, but 30 seconds of idle does, and #21 disappears.
        click(main.findViewById(R.id.cb_refresh_state));
        assertNotNull(row("#21"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> row("#21") == null);
    }
}
