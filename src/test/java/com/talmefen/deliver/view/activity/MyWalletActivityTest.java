/*
 * Robolectric tests of the wallet screen: the balance, the withdrawal dialog, the withdrawal
 * records tab (fragment 0) and the transactions tab (fragment 1). open registers the test on the
 * default EventBus, so events collects the type of each EventBusUtil.Message posted while the
 * screen runs. A good withdrawal can then be shown to post one event and a refused one none. open
 * also waits until the balance text is no longer 0.00 and the records tab's LoadingLayout has left
 * the loading state. view, list and record reach a tab's widgets and items by fragment index, so
 * they rely on that fragment order.
 */
package com.talmefen.deliver.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.bean.BillBean;
import com.talmefen.deliver.mode.bean.WithdrawalBean;
import com.talmefen.deliver.mode.utils.EventBusUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ezy.ui.layout.LoadingLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWalletActivityTest extends ServerTestBase {
    /**
     * Filled by onEvent and read by the assertions; JUnit makes a new instance for each test, so
     * each test starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();
    private MyWalletActivity a;

    @Subscribe
    public void onEvent(EventBusUtil.Message<?> m) {
        // EventBus calls this for every EventBusUtil.Message, whatever its type argument, on the
        // posting thread by default.
        events.add(m.getType());
    }

    private void open(String rider) throws Exception {
        signIn(rider);
        EventBus.getDefault().register(this);
        a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance and the records tab are checked separately, because the balance can arrive
        // while the records fragment is still loading.
        waitFor(() -> !balance().equals("0.00") && ((LoadingLayout) view(0, R.id.loading)).getState() != LoadingLayout.STATE_LOADING);
    }

    private View view(int tab, int id) {
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
    }

    private ListView list(int tab) {
        return (ListView) view(tab, R.id.lv_data);
    }

    private WithdrawalBean record(int i) {
        return (WithdrawalBean) list(0).getAdapter().getItem(i);
    }

    private String balance() {
        return ((TextView) a.findViewById(R.id.tv_balance)).getText().toString();
    }

    /**
     * Opens the dialog from bt_get_cash, types the amount and confirms; the idle after each click
     * lets the dialog appear and the request start before the test goes on.
     */
    private void withdraw(String money) {
        a.findViewById(R.id.bt_get_cash).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_money)).setText(money);
        d.findViewById(R.id.tv_sure).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void withdrawalLowersBalanceAddsTopRecordAndRefreshesHome() throws Exception {
        open("rider1");
        assertEquals("100.00", balance());
        waitFor(() -> list(1).getCount() == 6);
        withdraw("30");
        // 100.00 - 30 = 70.00, and the new record comes first with two decimals, "30.00".
        waitFor(() -> balance().equals("70.00") && record(0).getMoney().equals("30.00"));
        assertEquals("微信", record(0).getBank_name());
        // After the withdrawal the records list holds one page of 10, not 11.
        assertEquals(10, list(0).getCount());
        waitFor(() -> list(1).getCount() == 7);
        assertEquals("余额提现", ((BillBean) list(1).getAdapter().getItem(0)).getTitle());
        // Exactly one event is posted, of type 10002.
        assertEquals(List.of(10002), events);
    }

    @Test
    public void withdrawalAboveBalanceIsRefusedAndChangesNothing() throws Exception {
        open("rider1");
        // 100.01 is one cent above the 100.00 balance.
        withdraw("100.01");
        waitForToast("余额不足");
        shadowOf(getMainLooper()).idle();
        assertEquals("100.00", balance());
        assertEquals("10.00", record(0).getMoney());
        // The server still holds 14 withdrawals, so the refused request wrote no record.
        assertEquals(14, server.state().getAsJsonArray("withdrawals").size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void recordsPageAppendsAndRefreshReplaces() throws Exception {
        open("rider1");
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(0, R.id.refreshLayout);
        assertEquals(10, list(0).getCount());
        int port = server.port();
        // With the server stopped the load more fails; waiting until loading ends makes sure the
        // failure is handled before the next attempt.
        server.stop();
        refresh.autoLoadMore();
        waitFor(() -> !refresh.isLoading());
        // The server restarts on the same port with the seed state, so rider1 has to sign in
        // again.
        server = deliveryserver.DeliveryServer.start(port, "stubs/server/seed.json");
        signIn("rider1");
        refresh.autoLoadMore();
        // One load more now appends the 3 remaining records, 13 in all, the last of them 50.00.
        waitFor(() -> list(0).getCount() == 13);
        assertEquals("50.00", record(12).getMoney());
        // A withdrawal of 5 made straight through the API becomes the newest record, so a refresh
        // that starts over shows it first and cuts the list back to 10.
        post("api/withdrawal", "money=5&type=1", a.getAccountInfo().getAccess_token());
        refresh.autoRefresh();
        waitFor(() -> list(0).getCount() == 10);
        assertEquals("5.00", record(0).getMoney());
    }

    @Test
    public void noRecordsShowsEmptyView() throws Exception {
        open("rider3");
        // rider3 has no withdrawals, so the records tab ends in the empty state.
        assertEquals(LoadingLayout.STATE_EMPTY, ((LoadingLayout) view(0, R.id.loading)).getState());
    }

    @Test
    public void transactionsTabListsTheBill() throws Exception {
        open("rider1");
        a.findViewById(R.id.rbt_transaction_record).performClick();
        shadowOf(getMainLooper()).idle();
        // Switching tabs hides fragment 0 instead of removing it, so the indexes used by view stay
        // valid.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).isHidden());
        waitFor(() -> list(1).getCount() == 6 && list(1).isShown());
        assertEquals("订单收入 WM0000120", ((BillBean) list(1).getAdapter().getItem(0)).getTitle());
    }
}
