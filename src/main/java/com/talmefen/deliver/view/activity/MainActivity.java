/*
 * Hosts two bottom tabs, home and orders, as fragments that are added once and afterwards only
 * shown or hidden, so each keeps its state across switches. The radio buttons and the red packet
 * image all go through onViewClicked, which also sets the status bar colour for each tab. initData
 * requests the user info and the newest version, registers for events and starts a token refresh that reschedules itself;
 * network replies come back through dataBack, keyed by request code. An intent marked as coming
 * from a push opens the orders tab, whether it arrives at start or through onNewIntent, and
 * exiting with back takes two presses.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.AccountInfo;
import com.talmefen.deliver.mode.bean.AwardVisible;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.bean.Version;
import com.talmefen.deliver.mode.downapk.InstallUtils;
import com.talmefen.deliver.mode.utils.Debug;
import com.talmefen.deliver.mode.utils.EventBusUtil;
import com.talmefen.deliver.mode.utils.ImmersionBarUtil;
import com.talmefen.deliver.mode.utils.MyActivityGroup;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.dialog.VersionUpDataDialog;
import com.talmefen.deliver.view.fragment.HomeFragment;
import com.talmefen.deliver.view.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements VersionUpDataDialog.DialogClickListener{
    @BindView(R.id.rbt_order)
    RadioButton rbtOrder;
    @BindView(R.id.rbt_home)
    RadioButton rbtHome;
    /**
     * Tab asked for by the last click: 0 is home and 1 is orders, matching the order in which
     * initView fills the fragment list.
     */
    private int index;
    /**
     * Tab now on screen; it starts at 0 because initView shows home first.
     */
    private int currentTabIndex;
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    /**
     * Indexed by tab: home at 0 and orders at 1, in the order initView adds them.
     */
    private List<Fragment> fragments;
    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long startTime;
    @BindView(R.id.img_red_packet)
    ImageView imgRedPacket;
    private RefreshToken refreshToken;
    /**
     * Runs the token refresh and is kept as a field so the event handler can cancel the pending
     * run.
     */
    private Handler handler;
    @Override
    public void initView() {
        hideTitleBar();
        ImmersionBarUtil.setBarColor(getActivity(), R.color.theme_color);
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        orderFragment = new OrderFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Both fragments were just created, so these checks pass and both are added; that fixes
        // the list order the tab indexes rely on.
        if (!homeFragment.isAdded()) {
            ft.add(R.id.fragment_container, homeFragment);
            fragments.add(homeFragment);
        }
        if (!orderFragment.isAdded()) {
            ft.add(R.id.fragment_container, orderFragment);
            fragments.add(orderFragment);
        }
        ft.show(homeFragment).hide(orderFragment);
        ft.commit();
    }

    @Override
    public void initData() {
        handler=new Handler();
        comeFromJPush(getIntent());
        refreshToken=new RefreshToken();
        // Pairs with the unregister in onDestroy; without it, the type 10000 message could not
        // stop the refresh.
        EventBus.getDefault().register(this);
        HttpClient.getInstance(getContext()).getUserInfo(this, 1);
        HttpClient.getInstance(getContext()).checkVersion(this, 4);
        // The delay is expires_in minus 500, in seconds, converted to ms. With expires_in 7200,
        // the first refresh runs after 6700 s, which is 6,700,000 ms, about 500 s before that span
        // runs out.
        handler.postDelayed(refreshToken, (getAccountInfo().getExpires_in()-500L)*1000L);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
       // A running instance reused for a new launch gets the intent here, so a push that arrives
       // now also opens the orders tab.
       comeFromJPush(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpClient.getInstance(this).awardVisible(this, 5);
    }

    private void comeFromJPush(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("come_from")))
            if (intent.getStringExtra("come_from").equals("JPush")) {
                // Posting defers the switch until the current main-thread work finishes. The
                // button is checked by hand because calling onViewClicked directly does not change
                // the radio state.
                new Handler().post(() -> {
                    onViewClicked(rbtOrder);
                    rbtOrder.setChecked(true);
                });
            }
    }
    @OnClick({R.id.rbt_order, R.id.rbt_home, R.id.img_red_packet})
    public void onViewClicked(View view) {
        // The red packet case opens another screen and leaves index unchanged, so the tab switch
        // below is skipped.
        switch (view.getId()) {
            case R.id.rbt_order:
                index = 1;
                // The orders tab reloads each time it is selected and gets a white bar with dark
                // text instead of the theme colour.
                orderFragment.startRefresh();
                ImmersionBarUtil.setBarColorAndDarkTextColor(getActivity(), R.color.white, true);
                break;
            case R.id.rbt_home:
                index = 0;
                ImmersionBarUtil.setBarColorAndDarkTextColor(getActivity(), R.color.theme_color, false);
                break;
            case R.id.img_red_packet:
                SkipUtil.getInstance(getContext()).startNewActivity(RedPacketActivity.class);
                break;
        }
        // Fragments change only when the tab really changes: the current one is hidden, the target
        // is attached if needed, and then it is shown. For example, tapping orders while on home
        // sets index 1, so home is hidden and orders is shown.
        if (currentTabIndex != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments.get(currentTabIndex));
            // 然后在切换
            if (fragments.get(index) != null)
                if (!fragments.get(index).isAdded()) {
                    ft.add(R.id.fragment_container, fragments.get(index));
                }
            ft.show(fragments.get(index)).hide(fragments.get(currentTabIndex)).commit();
        }
        // Recorded even when unchanged, so the next click compares against the tab actually on
        // screen.
        currentTabIndex = index;
    }

    @Override
    public void dataBack(Object data, int code) {
        super.dataBack(data, code);
        switch (code) {
            // Reply to the request in initData; the saved user info is then read again by both
            // fragments.
            case 1:
                UserInfo userInfo = MyGsonUtil.getBeanByJson(data, UserInfo.class);
                PreferencesHelper.getInstance().saveUserInfo(userInfo);
                homeFragment.initUserInfo();
                orderFragment.initUserInfo();
                break;
            case 2:
                Debug.logI("JPush", "更新极光id到服务器成功");
                break;
            // Reply to the refresh sent by RefreshToken; the new account info is stored for later
            // calls.
            case 3:
                AccountInfo accountInfo = MyGsonUtil.getBeanByJson(data, AccountInfo.class);
                PreferencesHelper.getInstance().saveAccountInfo(accountInfo);
                break;
            case 4:
                Version version = MyGsonUtil.getBeanByJson(data, Version.class);
                // The dialog appears only when the server's version code is strictly higher than
                // the installed one; an equal or lower code does nothing. The dialog's update
                // click comes back through startUpDate.
                if (version.getVersion_code() > Tools.getCurrentVersionCode()) {
                    VersionUpDataDialog versionUpDataDialog = new VersionUpDataDialog(getContext());
                    versionUpDataDialog.initData(version);
                    versionUpDataDialog.setDialogClickListener(this);
                    versionUpDataDialog.show();
                }
                break;
            // Reply to the request made in onResume, so the red packet button follows the server
            // each time the screen returns.
            case 5:
                AwardVisible awardVisible=MyGsonUtil.getBeanByJson(data,AwardVisible.class);
                imgRedPacket.setVisibility(awardVisible.isVisible()?View.VISIBLE:View.GONE);
                break;
        }
    }


    /**
     * Lets other code switch to the home tab as if the user had tapped it; the call is posted for
     * the same reason as the push jump.
     */
    public void rbtHomeClick() {
        new Handler().post(() -> {
            onViewClicked(rbtHome);
            rbtHome.setChecked(true);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void startUpDate(Version version) {
        InstallUtils.updateApk(getActivity(),version.getUri());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message){
        // Type 10000 removes the pending refresh, which ends the self-rescheduling chain.
        if (message.getType()==10000){
            handler.removeCallbacks(refreshToken);
        }
    }
        class RefreshToken implements Runnable{

            @Override
            public void run() {
                HttpClient.getInstance(getContext()).refreshToken(getCallBack(),3);
                // Reschedules itself with the same formula and reads expires_in again on every
                // run, so refreshes continue until they are removed.
                handler.postDelayed(this,(getAccountInfo().getExpires_in()-500L)*1000L);
            }
        }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            // Two back presses within 2000 ms exit. A press at 10000 ms stores that time; a press
            // at 11500 ms gives 1500 < 2000 and exits, while one at 12500 ms would show the hint
            // again.
            if ((currentTime - startTime) >= 2000) {
                showInfo("再按一次退出应用");
                startTime = currentTime;
            } else {
                MyActivityGroup.exitApp();
            }
            // Back is always consumed here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
       super.onDestroy();
       EventBus.getDefault().unregister(this);
       handler.removeCallbacks(refreshToken);
    }
}
