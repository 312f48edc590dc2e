/*
 * Shows the rider's daily red-packet award: today's order count against the award condition, the
 * packet amount, how many packets remain, and a list of claimers padded with blank entries for
 * unclaimed packets. On create it fetches the award info with request type 1. The claim button
 * sends request type 2, and on success the info is fetched again so the screen refreshes. Replies
 * arrive through the DataCallBack methods.
 */
package com.talmefen.deliver.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.RiderAwardInfo;
import com.talmefen.deliver.mode.bean.UserBean;
import com.talmefen.deliver.mode.utils.DialogUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.myInterface.DataCallBack;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.RedPacketAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class RedPacketActivity extends FragmentActivity implements DataCallBack {
    @BindView(R.id.tv_today_task_rate)
    TextView tvTodayTaskRate;
    @BindView(R.id.progress_rate)
    RoundCornerProgressBar progressRate;
    @BindView(R.id.tv_packet_money)
    TextView tvPacketMoney;
    @BindView(R.id.tv_red_packet_count)
    TextView tvRedPacketCount;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.tv_today_order_count)
    TextView tvTodayOrderCount;

    /**
     * Holds the latest award reply. It is null until the first type 1 reply arrives, so
     * showAwardInfo must only run after that.
     */
    private RiderAwardInfo awardInfo;
    /**
     * The adapter's backing list. It is cleared and refilled in place, so the adapter keeps the
     * same list reference.
     */
    private List<UserBean> beanList;
    private RedPacketAdapter redPacketAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // Binding must come after setContentView so the views exist, and before initData, which
        // uses lvData.
        ButterKnife.bind(this);
        initData();

    }


    /**
     * 初始化数据
     */
    private void initData() {
        beanList = new ArrayList<>();
        redPacketAdapter = new RedPacketAdapter(this, beanList);
        lvData.setAdapter(redPacketAdapter);
        getData();
    }

    @OnClick({R.id.tv_get, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                // Tag 2 sends the reply to the claim branch of dataBack.
                HttpClient.getInstance(this).getAward(this,2);
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }


    private void getData() {
        HttpClient.getInstance(this).getAwardInfo(this,1);
    }


    @Override
    public void dataBack(Object data, int type) {
        switch (type){
            case 1:
                awardInfo = MyGsonUtil.getBeanByJson(data, RiderAwardInfo.class);
                showAwardInfo();
                break;
            case 2:
                Tools.ShowInfo("领取成功");
                // Fetches again after a claim so the counts, list and button state reflect it.
                getData();
                break;
                default:
                    break;
        }
    }

    private void showAwardInfo() {
        // For example, 3 orders against a condition of 5 shows "3/5", and the bar fills 3 of 5.
        tvTodayTaskRate.setText(awardInfo.getOrder_num()+"/"+awardInfo.getAward().getCondition());
        progressRate.setMax(awardInfo.getAward().getCondition());
        progressRate.setProgress(awardInfo.getOrder_num());

        // The money value is cut to a whole number before display, so 8.9 shows as 8.
        tvPacketMoney.setText(String.valueOf((int) awardInfo.getAward().getMoney()));

        // Remaining packets are send_num minus the number of claimers. For example, 10 sent and 4
        // claimed shows "6/10".
        tvRedPacketCount.setText((awardInfo.getAward().getSend_num()-awardInfo.getUser_list().size())+
                "/"+awardInfo.getAward().getSend_num());

        // When is_receive is true, the button is enabled and reads "claim now". Otherwise it is
        // disabled and reads "already claimed" if the order count meets the condition, or "today's
        // orders not yet enough" if it does not.
        if (awardInfo.isIs_receive()){
            tvGet.setSelected(true);
            tvGet.setEnabled(true);
            tvGet.setText("立即领取");
        }else {
            if (awardInfo.getOrder_num()>=awardInfo.getAward().getCondition()){
                tvGet.setSelected(false);
                tvGet.setEnabled(false);
                tvGet.setText("已领取");
            }else {
                tvGet.setSelected(false);
                tvGet.setEnabled(false);
                tvGet.setText("今日单量尚未达标");
            }

        }

        List<UserBean> noList = new ArrayList<>();
        // Adds one blank UserBean per unclaimed packet. With 10 sent and 4 claimers, the list
        // shows 4 real rows and then 6 blanks; a zero or negative num adds none.
        int num = awardInfo.getAward().getSend_num()-awardInfo.getUser_list().size();
        for (int i = 0; i < num; i++) {
            noList.add(new UserBean());
        }
        beanList.clear();
        beanList.addAll(awardInfo.getUser_list());
        beanList.addAll(noList);
        redPacketAdapter.notifyDataSetChanged();

    }

    @Override
    public void finishBack() {
        // Hides the shared loading dialog when a request finishes.
        DialogUtil.getInstance().disMissDialog();
    }

    @Override
    public void errorBack(String msg) {

    }

    @Override
    public void failBack(Object msg, int type) {

    }

    @Override
    public void exitLogin() {

    }
}
