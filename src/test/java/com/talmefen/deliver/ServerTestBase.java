package com.talmefen.deliver;

import android.net.Uri;
import android.os.Looper;

import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.DialogUtil;
import com.talmefen.deliver.mode.utils.MyActivityGroup;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import deliveryserver.DeliveryServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the delivery server stand-in on the port of R.string.server_url for each test, resets the
 * app's singletons, and waits for replies by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected DeliveryServer server;

    @Before
    public void startServer() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // ButterKnife drops clicks until a posted reset runs; a test may end before it does.
        field = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        field.setAccessible(true);
        field.set(null, true);
        PreferencesHelper.getInstance().clear();
        MyActivityGroup.finishAllActivity();
        Tools.openShowInfo();
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        server = DeliveryServer.start(port, "stubs/server/seed.json");
    }

    @After
    public void stopServer() {
        DialogUtil.getInstance().disMissDialog();
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the given text has been toasted. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in straight at the server and stores the account and user info as the app does. */
    protected UserInfo signIn(String username) throws Exception {
        String account = post("api/login", "username=" + username + "&password=123456", null);
        AccountInfo accountInfo = MyGsonUtil.getBeanByJson(data(account), AccountInfo.class);
        PreferencesHelper.getInstance().saveAccountInfo(accountInfo);
        UserInfo userInfo = MyGsonUtil.getBeanByJson(data(get("api/user_info", accountInfo.getAccess_token())), UserInfo.class);
        PreferencesHelper.getInstance().saveUserInfo(userInfo);
        return userInfo;
    }

    /** Starts MainActivity as rider1 with an expired token; its replies are handled at once, so the session has ended on return. */
    protected MainActivity startWithExpiredToken() throws Exception {
        signIn("rider1");
        PreferencesHelper.getInstance().put("account_key", "{\"access_token\":\"expired\",\"expires_in\":7200}");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return main;
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** A call at the server outside the app (another rider, or a check of its state). */
    protected String post(String path, String form, String token) throws Exception {
        HttpURLConnection connection = open(path, token);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return read(connection);
    }

    protected String get(String path, String token) throws Exception {
        return read(open(path, token));
    }

    private HttpURLConnection open(String path, String token) throws Exception {
        String root = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(root + path).openConnection();
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws Exception {
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
             Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    protected static String data(String body) {
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data").toString();
    }
}
