/*
 * Checks the home fragment of MainActivity against the test server: rider figures, notices, avatar
 * upload, the work switch, check-in, the auto-refresh setting, logout and the screens its links
 * start. home() signs in, builds a new MainActivity, takes its first fragment's view and waits
 * until the rider name and the news row show. It also overwrites the shared field main, so
 * started() and shadowOf(main) refer to the last activity home() built. click() idles the main
 * looper after each click, so posted work runs before the assertions that follow.
 */
package com.talmefen.deliver.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.view.activity.ComplaintsActivity;
import com.talmefen.deliver.view.activity.LoginActivity;
import com.talmefen.deliver.view.activity.MainActivity;
import com.talmefen.deliver.view.activity.MyWalletActivity;
import com.talmefen.deliver.view.activity.ProblemActivity;
import com.talmefen.deliver.view.activity.QRScanActivity;
import com.talmefen.deliver.view.activity.ShareWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ServerTestBase {
    private MainActivity main;

    private View home(String rider) throws Exception {
        signIn(rider);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment at index 0 is taken as the home screen, and its root view is what the
        // helpers search.
        View v = main.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> text(v, R.id.tv_rider_name).length() > 0 && v.findViewById(R.id.rl_news).isShown());
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Runs what the click posted on the main thread, such as showing a dialog or starting an
        // intent, before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsRiderBalanceAndServerFigures() throws Exception {
        View v = home("rider1");
        // Reads the index figures straight from the server so the expected values below are not
        // hard-coded.
        JsonObject d = JsonParser.parseString(data(get("api/delivery/index",
                PreferencesHelper.getInstance().getAccountInfo().getAccess_token()))).getAsJsonObject();
        // A second wait is needed because home() only waits for the name and the news row.
        waitFor(() -> v.findViewById(R.id.tv_zb_set).isShown() && v.findViewById(R.id.rl_invite).isShown());
        assertEquals("张伟", text(v, R.id.tv_rider_name));
        assertEquals("¥100.00", text(v, R.id.tv_my_balance));
        assertEquals(d.getAsJsonObject("order_month").get("total_number").getAsString(), text(v, R.id.tv_today_order_count));
        assertEquals(d.get("average_minute").getAsString(), text(v, R.id.tv_average_use_time));
        // The rate is shown with a percent sign appended to the server value.
        assertEquals(d.get("rate").getAsString() + "%", text(v, R.id.tv_accuracy_rate));
        assertEquals("值班打卡", text(v, R.id.tv_sign));
        assertTrue(v.findViewById(R.id.rl_sign).isShown());
        ViewFlipper notices = v.findViewById(R.id.marqueeView);
        assertTrue(notices.isFlipping());
        assertEquals(3, notices.getChildCount());
        // Clicking the first notice must start a page whose data_key2 extra ends in /notice/1.
        click(notices.getChildAt(0), R.id.tv_news_content);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("data_key2").endsWith("/notice/1"));
    }

    @Test
    public void inviteRowStaysHiddenForRiderWithSharingOff() throws Exception {
        // Runs io-scheduler work on the calling thread so the rider's sharing setting is applied
        // within home(); reset() in finally keeps this from reaching other tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            View v = home("rider3");
            // GONE is required, not just INVISIBLE.
            assertEquals(View.GONE, v.findViewById(R.id.rl_invite).getVisibility());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void avatarFromGalleryIsUploadedAndSaved() throws Exception {
        View v = home("rider1");
        click(v, R.id.img_head);
        File f = File.createTempFile("head", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // Answers the pending gallery request with a three-byte temp file, passed back as a file
        // Uri.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        // First waits for the server to store an uploads/ path, then for the locally saved user
        // info to hold the same path.
        waitFor(() -> server.rider(1).get("headimgurl").getAsString().startsWith("uploads/"));
        waitFor(() -> server.rider(1).get("headimgurl").getAsString().equals(PreferencesHelper.getInstance().getUserInfo().getHeadimgurl()));
    }

    @Test
    public void workSwitchChangesServerStatusAndLabel() throws Exception {
        View v = home("rider1");
        click(v, R.id.cb_work_state);
        // cb_work_state turns work off (status 0, 休息中), and tv_work_switch turns it back on
        // (status 1, 接单中).
        waitFor(() -> server.rider(1).get("work_status").getAsInt() == 0 && text(v, R.id.tv_work_status).equals("休息中"));
        assertEquals("点击接单", text(v, R.id.tv_work_switch));
        click(v, R.id.tv_work_switch);
        waitFor(() -> server.rider(1).get("work_status").getAsInt() == 1 && text(v, R.id.tv_work_status).equals("接单中"));
        assertEquals("点击休息", text(v, R.id.tv_work_switch));
    }

    @Test
    public void checkInOnceThenRefused() throws Exception {
        View v = home("rider1");
        // A second MainActivity built before the check-in still shows its sign row, so it can be
        // clicked after v has checked in; it must give a different toast than a repeat click on v.
        View stale = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> stale.findViewById(R.id.rl_sign).isShown());
        click(v, R.id.rl_sign);
        waitFor(() -> text(v, R.id.tv_sign).equals("已打卡"));
        click(stale, R.id.rl_sign);
        waitForToast("今日已打卡");
        click(v, R.id.rl_sign);
        waitForToast("您已经打过卡了");
        // The test expects three entries in check_ins after the three clicks.
        assertEquals(3, server.rider(1).getAsJsonArray("check_ins").size());
    }

    @Test
    public void autoRefreshSwitchIsStoredPerRider() throws Exception {
        View v = home("rider1");
        // Turning auto-refresh on for rider1 must not carry over to rider2 and must come back when
        // rider1 signs in again.
        click(v, R.id.cb_refresh_state);
        assertEquals("已开启", text(v, R.id.tv_refresh_status));
        assertEquals("已关闭", text(home("rider2"), R.id.tv_refresh_status));
        assertEquals("已开启", text(home("rider1"), R.id.tv_refresh_status));
    }

    @Test
    public void exitConfirmsAndLandsOnLoginWithAccountCleared() throws Exception {
        View v = home("rider1");
        click(v, R.id.tv_exit);
        // Confirms the exit dialog; afterwards the stored account must be null and the activity
        // finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(PreferencesHelper.getInstance().getAccountInfo());
        assertTrue(main.isFinishing());
    }

    /**
     * Pops the next started intent, so each call consumes one and must follow the click it checks.
     */
    private String started() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void linksOpenTheirScreensAndPages() throws Exception {
        View v = home("rider1");
        waitFor(() -> v.findViewById(R.id.rl_invite).isShown());
        click(v, R.id.rl_my_wallet);
        assertEquals(MyWalletActivity.class.getName(), started());
        click(v, R.id.rl_complaints);
        assertEquals(ComplaintsActivity.class.getName(), started());
        click(v, R.id.tv_zb_set);
        Intent duty = shadowOf(main).getNextStartedActivity();
        assertEquals(ProblemActivity.class.getName(), duty.getComponent().getClassName());
        assertTrue(duty.getStringExtra("data_key2").endsWith("mobile/ClockIn/index?user_id=1"));
        // Grants camera and call permissions so the scan and call clicks start their intents
        // instead of asking.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE);
        click(v, R.id.rl_scan_code);
        assertEquals(QRScanActivity.class.getName(), started());
        click(v, R.id.tv_complaints);
        // The complaints text opens a confirm dialog, and only its sure button dials.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("tel:13800000000", shadowOf(main).getNextStartedActivity().getDataString());
        click(v, R.id.rl_invite);
        assertEquals(ShareWebActivity.class.getName(), started());
        // Robolectric does not launch the started activity, so a ShareWebActivity is built
        // directly; its WebView must load the invite page for user 1.
        ShareWebActivity share = Robolectric.buildActivity(ShareWebActivity.class).setup().get();
        waitFor(() -> shadowOf((android.webkit.WebView) share.findViewById(R.id.web)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((android.webkit.WebView) share.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/invite?user_id=1"));
    }
}
