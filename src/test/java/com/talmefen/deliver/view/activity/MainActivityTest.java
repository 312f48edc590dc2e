/*
 * Robolectric tests of the main screen's start-up and background work, each run against stub
 * server state that the test edits before or during the run. They cover the red packet button
 * following the award count on resume, the update dialog for a higher version code, logout on an
 * expired token, and the token refresh timer. They also cover opening on the orders tab from a
 * push, and leaving with two back presses. Time is moved with the main looper's idleFor, so timers
 * fire without real waiting.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.view.dialog.VersionUpDataDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestBase {

    @Test
    public void redPacketButtonFollowsAwardVisible() throws Exception {
        signIn("rider1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View packet = c.get().findViewById(R.id.img_red_packet);
        waitFor(packet::isShown);
        // While the award's send_num is above zero the button is shown, and clicking it starts
        // RedPacketActivity.
        packet.performClick();
        assertEquals(RedPacketActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // Setting send_num to 0 and then running pause and resume makes the screen read the award
        // again, after which the button is GONE.
        server.state().getAsJsonObject("award").addProperty("send_num", 0);
        c.pause().resume();
        waitFor(() -> packet.getVisibility() == View.GONE);
    }

    @Test
    public void startOffersAHigherVersion() throws Exception {
        signIn("rider1");
        server.state().getAsJsonObject("version").addProperty("version_code", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // All shown dialogs are scanned, so the check passes as long as any VersionUpDataDialog is
        // showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionUpDataDialog && d.isShowing()));
    }

    @Test
    public void expiredTokenLogsOutOnce() throws Exception {
        MainActivity main = startWithExpiredToken();
        assertTrue(main.isFinishing());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertNull(PreferencesHelper.getInstance().getAccountInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returning null shows that login was started only once.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tokenIsRefreshedBeforeItExpires() throws Exception {
        signIn("rider1");
        AccountInfo old = PreferencesHelper.getInstance().getAccountInfo();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling 7200 - 500 = 6700 seconds lets the refresh timer fire, and the stored access
        // token must then differ from the one saved at sign-in.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7200 - 500));
        waitFor(() -> !old.getAccess_token().equals(PreferencesHelper.getInstance().getAccountInfo().getAccess_token()));
        // The old refresh token now gets a 401, so each refresh token works only once.
        assertTrue(post("api/refresh_token", "refresh_token=" + old.getRefresh_token(), null).contains("\"code\":401"));
        String last = PreferencesHelper.getInstance().getAccountInfo().getAccess_token();
        c.pause().stop().destroy();
        // After destroy the io scheduler is swapped for trampoline, so any scheduled work would
        // run during the next idle. An unchanged token then shows that destroy stopped the timer.
        // reset puts the default handlers back for the other tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7200));
        RxJavaPlugins.reset();
        assertEquals(last, PreferencesHelper.getInstance().getAccountInfo().getAccess_token());
    }

    @Test
    public void pushOpensOrdersAndTwoBackPressesExit() throws Exception {
        signIn("rider1");
        // come_from set to JPush must select the orders radio button and show the fragment at
        // index 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("come_from", "JPush")).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbt_order)).isChecked());
        assertFalse(main.getSupportFragmentManager().getFragments().get(1).isHidden());
        // The first back press only shows a toast, and a second one right after it finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
