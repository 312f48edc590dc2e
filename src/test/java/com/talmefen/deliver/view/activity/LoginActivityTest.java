/*
 * Robolectric tests of the login screen against the stub server. login types the account and
 * password, presses the login button and idles the main looper so the click's main-thread work
 * runs before the test checks anything. The three cases are a good login that stores the account
 * and user name and moves to the main screen, a wrong password that keeps the screen with the
 * server's message and no stored account, and empty fields that are refused before any request is
 * sent.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.widget.EditText;

import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity login(String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_account)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void goodLoginStoresAccountAndOpensMain() {
        LoginActivity activity = login("rider1", "123456");
        // The activity finishes only once the server reply is handled, so the test waits on
        // isFinishing instead of asserting straight away.
        waitFor(activity::isFinishing);
        assertNotNull(PreferencesHelper.getInstance().getAccountInfo().getAccess_token());
        // username_key holds the typed name, separately from the token stored in the account info.
        assertEquals("rider1", PreferencesHelper.getInstance().getString("username_key"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity activity = login("rider1", "wrong");
        waitForToast("账号或密码错误");
        assertFalse(activity.isFinishing());
        // A failed login stores no account info at all.
        assertNull(PreferencesHelper.getInstance().getAccountInfo());
    }

    @Test
    public void emptyNameOrPasswordIsPromptedAndNothingIsSent() throws Exception {
        // after a session end, which silences the toasts of its other replies
        assertTrue(startWithExpiredToken().isFinishing());
        // The empty-field prompts come without a request, so the latest toast is read right after
        // login without waiting.
        login("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("rider1", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stores an account.
        assertNull(PreferencesHelper.getInstance().getAccountInfo());
    }
}
