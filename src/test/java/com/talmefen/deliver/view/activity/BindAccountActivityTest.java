/*
 * Drives BindAccountActivity as rider1 against the test server, covering Alipay binding, password
 * change and version check. Each check reads the result on screen and also at the server, either
 * by logging in with a password or by fetching the download path.
 */
package com.talmefen.deliver.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.view.dialog.VersionUpDataDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BindAccountActivityTest extends ServerTestBase {
    private BindAccountActivity a;

    private void open() throws Exception {
        signIn("rider1");
        a = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // The tvWeixinNumber text reading as bound shows that the screen has received the account
        // state from the server.
        waitFor(() -> "已绑定".contentEquals(a.tvWeixinNumber.getText()));
    }

    /**
     * A single text goes into the Alipay field; two texts fill the password and confirm fields in
     * order, so sure(row, "111111", "222222") sets edit_password to "111111". The dialog is
     * returned so the caller can check whether it stayed open.
     */
    private Dialog sure(int row, String... texts) {
        a.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.edit_password, R.id.edit_password_affirm, R.id.edit_alipay};
        for (int i = 0; i < texts.length; i++) ((EditText) d.findViewById(ids[texts.length == 1 ? 2 : i])).setText(texts[i]);
        d.findViewById(R.id.tv_sure).performClick();
        return d;
    }

    /**
     * Asks the server directly whether rider1's login accepts this password.
     */
    private boolean logsIn(String pw) throws Exception {
        return post("api/login", "username=rider1&password=" + pw, null).contains("access_token");
    }

    @Test
    public void bindAlipayShowsItAndDisablesRowEmptyIsRefused() throws Exception {
        open();
        // An empty Alipay number is refused on the spot and the dialog stays open.
        Dialog d = sure(R.id.rl_bind_alipay, "");
        assertEquals("请输入支付宝号", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        sure(R.id.rl_bind_alipay, "zw@example.com");
        waitFor(() -> "zw@example.com".contentEquals(a.tvAlipayNumber.getText()));
        // Once bound, the row is disabled so the account cannot be bound again from this screen.
        assertFalse(a.rlBindAlipay.isEnabled());
    }

    @Test
    public void changePasswordNeedsTwoEqualPasswords() throws Exception {
        open();
        sure(R.id.tv_change_password, "111111", "222222");
        waitForToast("两次密码不一致");
        // A mismatch leaves the server password unchanged.
        assertFalse(logsIn("111111"));
        sure(R.id.tv_change_password, "654321", "654321");
        waitForToast("修改成功");
        assertTrue(logsIn("654321"));
        // The old password must stop working too.
        assertFalse(logsIn("123456"));
    }

    @Test
    public void checkVersionAsksServerDialogOnlyForHigherCodeAndUpdateOpensUri() throws Exception {
        open();
        a.findViewById(R.id.rl_check_version).performClick();
        // No toast appears right after the click, because the answer waits for the server's reply.
        assertNull(ShadowToast.getTextOfLatestToast());
        waitForToast("当前已是最新版本");
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpDataDialog);
        // One above the app's own version code, so the next check finds an update.
        server.state().getAsJsonObject("version").addProperty("version_code", Tools.getCurrentVersionCode() + 1);
        server.state().getAsJsonObject("version").addProperty("version_name", "1.1");
        a.findViewById(R.id.rl_check_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpDataDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", ((TextView) d.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("首个版本", ((TextView) d.findViewById(R.id.tv_version_content)).getText().toString());
        d.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString().endsWith("/download/deliver.apk"));
        // The download path is served with an empty body.
        assertEquals("", get("download/deliver.apk", null));
    }
}
