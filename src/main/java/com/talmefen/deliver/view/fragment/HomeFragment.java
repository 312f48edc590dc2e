/*
 * Home screen for a delivery rider: it fetches home statistics, the rider profile, notices and a
 * duty-setting flag from the server, shows them, and handles the on-screen switches, check-in,
 * avatar change and navigation. Each request goes through HttpClient with an integer action code,
 * and each reply comes back through dataBack, which switches on that code. Several replies start
 * further requests: 2 leads to 3, 4 leads to 8, 5 leads to 4, and 7 leads to 1. homeData,
 * headImage and noticeList carry state between the click handlers and the replies. The fragment
 * registers with EventBus in initView and unregisters in onDestroy, so event() only receives
 * messages while the fragment exists.
 */
package com.talmefen.deliver.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.base.BaseApi;
import com.talmefen.deliver.mode.bean.HomeData;
import com.talmefen.deliver.mode.bean.HomeNotice;
import com.talmefen.deliver.mode.bean.InvitationBean;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.EventBusUtil;
import com.talmefen.deliver.mode.utils.ImageUtil;
import com.talmefen.deliver.mode.utils.MyActivityGroup;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.MyTextUtil;
import com.talmefen.deliver.mode.utils.PictureSelectorUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.activity.BindAccountActivity;
import com.talmefen.deliver.view.activity.ComplaintsActivity;
import com.talmefen.deliver.view.activity.DeliveryStatisticsActivity;
import com.talmefen.deliver.view.activity.HistoryOrderActivity;
import com.talmefen.deliver.view.activity.MyWalletActivity;
import com.talmefen.deliver.view.activity.ProblemActivity;
import com.talmefen.deliver.view.activity.QRScanActivity;
import com.talmefen.deliver.view.activity.ShareWebActivity;
import com.talmefen.deliver.view.dialog.CallPhoneDialog;
import com.talmefen.deliver.view.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsky.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class implements CallPhoneDialog.DialogClickListener so the complaint dialog can hand a
 * number to startCallPhone; it is also passed as the listener to the exit CommonDialog, whose
 * confirmation reaches dialogSure.
 */
@SuppressLint("SetTextI18n")
public class HomeFragment extends BaseFragment implements CallPhoneDialog.DialogClickListener {


    /**
     * ButterKnife fills these view fields when the views are bound, so they are unusable before
     * binding.
     */
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_rider_name)
    TextView tvRiderName;
    @BindView(R.id.tv_rider_type)
    TextView tvRiderType;
    @BindView(R.id.cb_work_state)
    CheckBox cbWorkState;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.rl_my_wallet)
    TextView rlMyWallet;
    @BindView(R.id.tv_today_order_count)
    TextView tvTodayOrderCount;
    @BindView(R.id.tv_send_statistics)
    TextView tvSendStatistics;
    @BindView(R.id.tv_accuracy_rate)
    TextView tvAccuracyRate;
    @BindView(R.id.tv_work_switch)
    TextView tvWorkSwitch;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.rl_news)
    RelativeLayout rlNews;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.tv_bind_zfb)
    TextView tvBindZfb;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.cb_refresh_state)
    CheckBox cbRefreshState;
    @BindView(R.id.tv_refresh_status)
    TextView tvRefreshStatus;
    @BindView(R.id.tv_history_order)
    TextView tvHistoryOrder;
    @BindView(R.id.tv_zb_set)
    TextView tvZbSet;
    @BindView(R.id.tv_average_use_time)
    TextView tvAverageUseTime;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    /**
     * Set by the home-data reply (action 1) and read again when the check-in card is tapped, to
     * choose between a message and a check-in request.
     */
    private HomeData homeData;
    /**
     * Holds the URL returned by the upload (action 2) so that action 3 can write it into the saved
     * profile once the server accepts it.
     */
    private String headImage;
    /**
     * Replaced as a whole by action 6; the marquee click lambdas index into whichever list is
     * current when they run.
     */
    private List<HomeNotice> noticeList;


    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        // Starts empty so the field is non-null before the first notice reply arrives.
        noticeList = new ArrayList<>();
        getHomeData();
        // The duty-setting flag (action 9) is fetched only here, not on pull-to-refresh or on
        // event 10002.
        HttpClient.getInstance(getMContext()).haveZhiBanSet(this, 9);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Only pull-to-refresh is used; the spinner stops in finishBack through
        // setRefreshComplete.
        refresh.setEnableLoadMore(false);
        setOnRefreshListener(refresh);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull reloads the same three requests as the first load.
        getHomeData();
    }

    private void getHomeData() {
        // Three independent requests (actions 1, 4, 6) whose replies can arrive in any order; each
        // updates its own part of the screen.
        HttpClient.getInstance(getContext()).getHomeData(this, 1);
        HttpClient.getInstance(getContext()).getUserInfo(this, 4);
        HttpClient.getInstance(getContext()).getRiderNotice(this, 6);
    }

    @OnClick({R.id.tv_work_switch, R.id.rl_scan_code, R.id.rl_sign, R.id.rl_invite, R.id.tv_history_order, R.id.tv_send_statistics, R.id.tv_bind_zfb, R.id.tv_exit,
            R.id.img_head, R.id.cb_work_state, R.id.cb_refresh_state, R.id.rl_my_wallet, R.id.tv_complaints, R.id.rl_complaints, R.id.tv_zb_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //一键更换刷新状态
            case R.id.cb_refresh_state:
                // By the time the click fires, the checkbox has already toggled, so its new state
                // is stored as "1" or "0". showRefreshSwitch then redraws from the preference, and
                // event type 10004 is posted with true.
                if (cbRefreshState.isChecked()) {
                    PreferencesHelper.getInstance().saveAutoRefreshState("1");
                } else {
                    PreferencesHelper.getInstance().saveAutoRefreshState("0");
                }
                showRefreshSwitch();
                new EventBusUtil<Object>().post(10004, true);
                break;
            //更改接单状态
            case R.id.cb_work_state:
                // The toggled checkbox state is the requested state, sent as 1 or 0 under action
                // 5. Action 5 then refetches the profile, and initUserInfo resets the checkbox
                // from the server's work_status.
                if (cbWorkState.isChecked()) {
                    HttpClient.getInstance(getMContext()).startWork(1, this, 5);
                } else {
                    HttpClient.getInstance(getMContext()).startWork(0, this, 5);
                }
                break;
            //修改头像
            case R.id.img_head:
                // The picked image comes back through onActivityResult, which uploads it.
                PictureSelectorUtil.getInstance(this).openGallery(1, true);
                break;
            case R.id.tv_work_switch:
                // The label is compared with the exact two strings written by initUserInfo and
                // action 5. Any other text leaves the click without effect.
                if (MyTextUtil.getValueByTextView(tvWorkSwitch).equals("点击接单")) {
                    HttpClient.getInstance(getMContext()).startWork(1, this, 5);
                } else if (MyTextUtil.getValueByTextView(tvWorkSwitch).equals("点击休息")) {
                    HttpClient.getInstance(getMContext()).startWork(0, this, 5);
                }
                break;
            //打卡
            case R.id.rl_sign:
                // If the home data already marks a check-in, no request is sent; otherwise
                // riderSign replies as action 7.
                if (homeData.isIs_check_in_time()) {
                    showInfo("您已经打过卡了");
                } else {
                    HttpClient.getInstance(getContext()).riderSign(this, 7);
                }

                break;
            case R.id.rl_scan_code:
                // Camera permission is requested on each tap, and the scanner opens only when it
                // is granted.
                new RxPermissions(getMActivity()).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        SkipUtil.getInstance(getContext()).startNewActivity(QRScanActivity.class);
                    } else {
                        showInfo("请允许相机权限");
                    }
                });
                break;
            //拨打电话投诉
            case R.id.tv_complaints:
                // The call permission is requested first. The dialog gets this fragment as
                // listener, so a chosen number reaches startCallPhone.
                new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                    if (aBoolean){
                        CallPhoneDialog callPhoneDialog=new CallPhoneDialog(getContext());
                        callPhoneDialog.setTitle("是否拨打客户电话");
                        callPhoneDialog.setPhoneNumber("13800000000");
                        callPhoneDialog.setDialogClickListener(this);
                        callPhoneDialog.show();
                    }else {
                        showInfo("请允许拨打电话的权限");
                    }
                });
                break;
            case R.id.tv_exit:
                // Confirming this dialog runs dialogSure.
                CommonDialog dialog=new CommonDialog(getContext());
                dialog.setTitle("是否退出程序");
                dialog.setDialogClickListener(this);
                dialog.show();
                break;
            //跳转我的钱包
            case R.id.rl_my_wallet:
                SkipUtil.getInstance(getContext()).startNewActivity(MyWalletActivity.class);
                break;
            case R.id.tv_send_statistics:
                SkipUtil.getInstance(getContext()).startNewActivity(DeliveryStatisticsActivity.class);
                break;
            case R.id.tv_bind_zfb:
                SkipUtil.getInstance(getContext()).startNewActivity(BindAccountActivity.class);
                break;
            case R.id.rl_invite:
                SkipUtil.getInstance(getMContext()).startNewActivity(ShareWebActivity.class);
                break;
            case R.id.tv_history_order:
                SkipUtil.getInstance(getContext()).startNewActivity(HistoryOrderActivity.class);
                break;
            case R.id.rl_complaints:
                SkipUtil.getInstance(getContext()).startNewActivity(ComplaintsActivity.class);
                break;
            case R.id.tv_zb_set:
                // Needs a saved profile for user_id. For example, user_id 42 gives the base image
                // URL followed by "mobile/ClockIn/index?user_id=42".
                if(getUserInfo()==null){
                    return;
                } String url = BaseApi.getBaseImageUrl()+"mobile/ClockIn/index?user_id="+getUserInfo().getUser_id();
                SkipUtil.getInstance(getMContext()).startNewActivityWithTwoData(ProblemActivity.class, "值班设置", url);
                break;
                default:break;
        }
    }

    @Override
    public void dialogSure() {
        super.dialogSure();
        MyActivityGroup.exitLogin(getActivity());
    }

    @Override
    public void dataBack(Object data, int action) {
        super.dataBack(data, action);
        switch (action) {
            //首页数据
            case 1:
                // If parsing fails, the method returns and the previous values stay on screen.
                homeData = MyGsonUtil.getBeanByJson(data, HomeData.class);
                if (homeData == null) {
                    return;
                }
                tvTodayOrderCount.setText(String.valueOf(homeData.getOrder_month().getTotal_number()));
                tvAverageUseTime.setText(String.valueOf(homeData.getAverage_minute()));
                tvAccuracyRate.setText(homeData.getRate() + "%");
                // is_show 1 means the rider has a duty shift today, so the check-in card shows;
                // 0 hides it.
                if (homeData.getIs_show() == 0) {
                    rlSign.setVisibility(View.GONE);
                } else {
                    rlSign.setVisibility(View.VISIBLE);
                    // Once checked in, the card shows time_bucket; before that it shows
                    // check_in_time.
                    if (homeData.isIs_check_in_time()) {
                        tvSign.setText("已打卡");
                        tvSignTime.setText(homeData.getTime_bucket());
                    } else {
                        tvSign.setText("值班打卡");
                        tvSignTime.setText(homeData.getCheck_in_time());
                    }
                }
                break;
            case 2:
                // The upload reply is a list of URLs. Only the first is used, since the gallery
                // was opened for one image; an empty or unparsable list stops the chain.
                List<String> datas = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<String>>() {
                });
                if (datas == null || datas.size() < 1) {
                    return;
                }
                headImage = datas.get(0);
                HttpClient.getInstance(getMContext()).upDateHeadimg(headImage, this, 3);
                break;
            case 3:
                // After the server accepts the new avatar, the saved profile is patched locally
                // instead of refetched, and the header is redrawn.
                UserInfo userInfo = getUserInfo();
                userInfo.setHeadimgurl(headImage);
                PreferencesHelper.getInstance().saveUserInfo(userInfo);
                initUserInfo();
                break;
            case 4:
                // The fresh profile is saved before initUserInfo reads it back, event type 10001
                // is posted, and the invite info (action 8) is requested. This runs after every
                // profile reload, including the one after a work-state change.
                UserInfo newUserInfo = MyGsonUtil.getBeanByJson(data, UserInfo.class);
                PreferencesHelper.getInstance().saveUserInfo(newUserInfo);
                initUserInfo();
                new EventBusUtil<Object>().post(10001, true);
                HttpClient.getInstance(getContext()).getInviteShareInfo(this, 8);
                break;
            case 5:
                // The switch label follows the checkbox at once; the profile reload that follows
                // confirms the real state.
                if (cbWorkState.isChecked()) {
                    tvWorkSwitch.setText("点击休息");
                } else {
                    tvWorkSwitch.setText("点击接单");
                }
                HttpClient.getInstance(getContext()).getUserInfo(this, 4);
                break;
            case 6:
                // No notices, or an unparsable reply, hides the news bar.
                noticeList = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<HomeNotice>>() {
                });
                if (noticeList == null || noticeList.size() == 0) {
                    rlNews.setVisibility(View.GONE);
                    return;
                }
                rlNews.setVisibility(View.VISIBLE);
                //通过代码创建要轮询的View
                List<View> views = new ArrayList<>();
                for (int i = 0; i < noticeList.size(); i++) {
                    // Each notice gets its own inflated row. The final copy of i lets the click
                    // lambda open that notice's jump_url.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_item_layout, null);
                    TextView textView = view.findViewById(R.id.tv_news_content);
                    textView.setText(noticeList.get(i).getTitle());
                    views.add(view);
                    final int index = i;
                    textView.setOnClickListener(v -> SkipUtil.getInstance(getContext()).startNewActivityWithTwoData(ProblemActivity.class, "配送公告", noticeList.get(index).getJump_url()));
                }
                // setViews is given the full new set of rows each time, then flipping starts.
                marqueeView.setViews(views);
                marqueeView.startFlipping();
                break;
            case 7:
                showInfo("打卡成功");
                // Only the home data is reloaded, so the check-in card switches to its checked-in
                // text.
                HttpClient.getInstance(getContext()).getHomeData(this, 1);
                break;
            case 8:
                InvitationBean invitationBean = MyGsonUtil.getBeanByJson(data, InvitationBean.class);
                // The invite card shows only when status is true.
                rlInvite.setVisibility(invitationBean.getStatus() ? View.VISIBLE : View.GONE);
                break;
            case 9:
                // The reply is cast to String; parseBoolean gives true only for "true" in any
                // letter case, so any other value hides the duty-setting entry.
                boolean haveSet = Boolean.parseBoolean((String) data);
                tvZbSet.setVisibility(haveSet?View.VISIBLE:View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the header from the saved profile. A work_status of 1 sets the checkbox, the
     * selected state and both labels to working, and any other value sets them to resting. A
     * rider_type of 0 picks the first type label and any other value the second. The name falls
     * back to nickname when realname is null or empty.
     */
    public void initUserInfo() {
        UserInfo userInfo = getUserInfo();
        showRefreshSwitch();
        tvMyBalance.setText("¥" + userInfo.getRider_money());
        cbWorkState.setChecked(userInfo.getWork_status() == 1);
        tvWorkStatus.setSelected(userInfo.getWork_status() == 1);
        tvRiderType.setText(userInfo.getRider_type() == 0 ? "全职配送员" : "兼职配送员");
        tvWorkStatus.setText(userInfo.getWork_status() == 1 ? "接单中" : "休息中");
        tvWorkSwitch.setText(userInfo.getWork_status() == 1 ? "点击休息" : "点击接单");
        ImageUtil.getInstance().loadCircle(userInfo.getHeadimgurl(), imgHead, R.drawable.touxiang);
        tvRiderName.setText(TextUtils.isEmpty(userInfo.getRealname()) ? userInfo.getNickname() : userInfo.getRealname());
    }


    private void showRefreshSwitch() {
        // The checkbox, the selected state and the label are all driven by the auto-refresh
        // preference.
        cbRefreshState.setChecked(PreferencesHelper.getInstance().isAutoRefresh());
        tvRefreshStatus.setSelected(PreferencesHelper.getInstance().isAutoRefresh());
        tvRefreshStatus.setText(PreferencesHelper.getInstance().isAutoRefresh() ? "已开启" : "已关闭");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the pull-to-refresh indicator through setRefreshComplete from BaseFragment.
        setRefreshComplete(refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        switch (message.getType()) {
            //首页请求刷新数据
            case 10002:
                getHomeData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: result of the gallery picker opened from the avatar
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<String> paths = ImageUtil.getImageListByIntent(data);
            HttpClient.getInstance(getContext()).upLoadImages(paths,getCallBack(), 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startCallPhone(String phone) {
          // Receives the number chosen in the CallPhoneDialog and starts the call through
          // Tools.startCall.
          Tools.startCall(getMContext(), phone);
    }
}
