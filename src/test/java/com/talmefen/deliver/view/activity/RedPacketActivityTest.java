/*
 * Drives the red-packet screen in Robolectric against the server of ServerTestBase: sign in as a
 * rider, change or read server state, open the activity, then check its labels, claim button and
 * claimer list. open() must come after signIn and any state edits, because it replaces the field a
 * that text() and claimers() read.
 */
package com.talmefen.deliver.view.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.bean.UserBean;
import com.talmefen.deliver.mode.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketActivityTest extends ServerTestBase {
    private RedPacketActivity a;

    private void open() {
        a = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        // A count other than 0/0 is taken as the sign that the screen has loaded its figures.
        waitFor(() -> !text(R.id.tv_red_packet_count).equals("0/0"));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String claimers() {
        ListView list = a.findViewById(R.id.lv_data);
        StringBuilder ids = new StringBuilder();
        // Ids are joined in list order with no separator, e.g. users 2, 1 and 0 give "210".
        for (int i = 0; i < list.getCount(); i++) ids.append(((UserBean) list.getAdapter().getItem(i)).getUser_id());
        return ids.toString();
    }

    @Test
    public void belowConditionTheButtonIsOff() throws Exception {
        signIn("rider1");
        // A target of 2 puts rider1's single order, shown as 1/2, below the condition.
        server.state().getAsJsonObject("award").addProperty("condition", 2);
        open();
        assertEquals("1/2", text(R.id.tv_today_task_rate));
        assertEquals("今日单量尚未达标", text(R.id.tv_get));
        assertFalse(a.findViewById(R.id.tv_get).isEnabled());
        assertEquals("000", claimers());
    }

    @Test
    public void claimAddsRiderCountsDownAndOnlyOnce() throws Exception {
        signIn("rider2");
        get("api/delivery/receive", PreferencesHelper.getInstance().getAccountInfo().getAccess_token());
        signIn("rider1");
        open();
        assertEquals("2/3", text(R.id.tv_red_packet_count));
        assertEquals("立即领取", text(R.id.tv_get));
        assertTrue(a.findViewById(R.id.tv_get).isEnabled());
        a.findViewById(R.id.tv_get).performClick();
        shadowOf(getMainLooper()).idle();
        waitFor(() -> text(R.id.tv_get).equals("已领取"));
        assertEquals("1/3", text(R.id.tv_red_packet_count));
        assertEquals("210", claimers());
        assertFalse(a.findViewById(R.id.tv_get).isEnabled());
        assertEquals("105.00", server.rider(1).get("rider_money").getAsString());
        String again = get("api/delivery/receive", PreferencesHelper.getInstance().getAccountInfo().getAccess_token());
        assertTrue(again, again.contains("您已领取过"));
    }
}
