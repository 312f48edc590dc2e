/*
 * Order details: the order comes from the intent's data_key1 (an OrderBean) and is shown at once,
 * then order_info replaces it. While the order is open the screen counts the time left to its
 * deadline, offers the same next step as the order's row in the list, and the cancel button
 * while the full-time rider's 5-minute cancel window runs (the part-time rider's until the
 * handover); a completed order shows how it ended. Calls go
 * through CallPhoneDialog, the copy buttons put the numbers on the clipboard, and the group button
 * opens the shop's merchant group page. Tags: 1 order_info, 2 a step, 3 cancel, 4 group list.
 */
package com.talmefen.deliver.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.bean.OrderDetails;
import com.talmefen.deliver.mode.bean.OrderGoodsBean;
import com.talmefen.deliver.mode.bean.PromBean;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.ImageUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.OrderUtil;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.OrderGoodsAdapter;
import com.talmefen.deliver.view.adapter.OrderPromAdapter;
import com.talmefen.deliver.view.customview.CancelTimeView;
import com.talmefen.deliver.view.customview.OrderTimeView;
import com.talmefen.deliver.view.customview.ShowAllListView;
import com.talmefen.deliver.view.dialog.CallPhoneDialog;
import com.talmefen.deliver.view.viewholder.OrderViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The class implements the dialog listener so that CallPhoneDialog hands the chosen number back to
 * startCallPhone. The i18n lint is suppressed because texts are built in code.
 */
@SuppressLint("SetTextI18n")
public class OrderDetailsNewActivity extends BaseActivity implements CallPhoneDialog.DialogClickListener {
    /**
     * Request code of the handover scan started by the state button.
     */
    private static final int REQUEST_SCAN = 101;

    @BindView(R.id.tv_order_time)
    OrderTimeView tvOrderTime;
    @BindView(R.id.tv_order_time_type)
    TextView tvOrderTimeType;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_cc_time)
    TextView tvOrderCcTime;
    @BindView(R.id.tv_two_time_label)
    TextView tvTwoTimeLabel;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.tv_three_time_label)
    TextView tvThreeTimeLabel;
    @BindView(R.id.bt_state_content)
    Button btStateContent;
    @BindView(R.id.tv_cancel_timer)
    CancelTimeView tvCancelTimer;
    @BindView(R.id.img_rider_head)
    ImageView imgRiderHead;
    @BindView(R.id.tv_rider_name)
    TextView tvRiderName;
    @BindView(R.id.tv_rider_label)
    TextView tvRiderLabel;
    @BindView(R.id.img_shop)
    TextView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.img_call_to_customer)
    ImageView imgCallToCustomer;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.tv_shop2_name)
    TextView tvShop2Name;
    @BindView(R.id.lv_goods)
    ShowAllListView lvGoods;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_create_time_t)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_income_gs)
    TextView tvIncomeGs;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;
    @BindView(R.id.rl_ps_info)
    RelativeLayout rlPsInfo;
    @BindView(R.id.tv_full_time_rider_name)
    TextView tvFullTimeRiderName;
    @BindView(R.id.tv_full_time_rider_use_time)
    TextView tvFullTimeRiderUseTime;
    @BindView(R.id.tv_part_time_rider_name)
    TextView tvPartTimeRiderName;
    @BindView(R.id.tv_part_time_rider_use_time)
    TextView tvPartTimeRiderUseTime;
    @BindView(R.id.ll_complete_order_info)
    LinearLayout llCompleteOrderInfo;
    @BindView(R.id.tv_copy_orderNumber)
    TextView tvCopyOrderNumber;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_rider_order_state)
    TextView tvRiderOrderState;
    @BindView(R.id.ll_order_ongoing)
    RelativeLayout llOrderOnGoing;
    @BindView(R.id.ll_full_time)
    LinearLayout llFullTime;
    @BindView(R.id.ll_part_time)
    LinearLayout llPartTime;
    @BindView(R.id.tv_rider_type)
    TextView tvRiderType;
    @BindView(R.id.tv_day_number)
    TextView tvDayNumber;

    /**
     * Replaced by the OrderDetails from each order_info reply. Clicks read this field, so actions
     * use the last loaded order.
     */
    private OrderBean order;
    /**
     * Label of the step last sent, for the success toast.
     */
    private String actionState;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        hideTitleBar();
    }

    @Override
    public void initData() {
        order = (OrderBean) getIntent().getSerializableExtra("data_key1");
        // A missing extra closes the screen before any view is filled or any request is sent.
        if (order == null) {
            finish();
            return;
        }
        // The passed order is shown first so the screen is not blank while order_info loads; the
        // reply redraws every view.
        showOrder();
        getOrderInfo();
    }

    private void getOrderInfo() {
        // Tag 1 sends the reply to the redraw branch of dataBack.
        HttpClient.getInstance(getContext()).getOrderInfo(order.getId(), this, 1);
    }

    /**
     * Fills every view from order.
     */
    private void showOrder() {
        UserInfo userInfo = getUserInfo();
        // Without a stored profile the rider is treated as full-time.
        boolean fullTime = userInfo == null || OrderUtil.isFullTimeRider(userInfo);
        boolean completed = OrderUtil.isCompletedOrder(order);
        // Deadline in milliseconds: the pay time plus DELIVERY_TIME. With no pay time it is 0,
        // which shows "--" as the expected time and skips the lateness check.
        long deadline = TextUtils.isEmpty(order.getPay_time()) ? 0 : OrderUtil.getTimeByString(order.getPay_time()) + OrderTimeView.DELIVERY_TIME;

        tvDayNumber.setText(order.getDay_num());
        tvOrderTimeType.setText(getStatusText(order));
        // State: the count and the step while open, how it ended once completed.
        llOrderOnGoing.setVisibility(completed ? View.GONE : View.VISIBLE);
        llCompleteOrderInfo.setVisibility(completed ? View.VISIBLE : View.GONE);
        // An empty pay time stops the countdown for completed orders.
        tvOrderTime.setPayTime(completed ? "" : order.getPay_time());
        String state = OrderViewHolder.getStateText(order, userInfo);
        btStateContent.setText(state);
        // The button carries the same step text as the list row, but it can be clicked only when
        // that text is an action; an empty text hides it.
        btStateContent.setEnabled(OrderViewHolder.isAction(state));
        btStateContent.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
        // The full-time rider's cancel window runs from the grab until the pick-up; the part-time
        // rider may cancel any time before the handover. Seller-delivered orders offer no cancel.
        int me = userInfo == null ? -1 : userInfo.getUser_id();
        String cancelStart = "";
        boolean rider = !OrderUtil.isSellerDelivery(order);
        // Part-time case: this rider holds the order as relay and it has been picked, so the view
        // acts as a cancel button with no time limit.
        boolean relayCancel = rider && !fullTime && order.getRelay_id() == me && OrderUtil.isPickedOrder(order);
        // Full-time case: this rider grabbed the order, it is picked and the meal is not yet
        // taken, so the grab time starts the cancel timer.
        if (rider && fullTime && order.getPs_id() == me && OrderUtil.isPickedOrder(order) && !OrderUtil.isTakeMeals(order)) {
            cancelStart = order.getScramble_time();
        }
        // Hidden only when neither case applies; setStartTime still gets the empty text.
        tvCancelTimer.setVisibility(TextUtils.isEmpty(cancelStart) && !relayCancel ? View.GONE : View.VISIBLE);
        tvCancelTimer.setStartTime(cancelStart);
        if (relayCancel) {
            // For the part-time rider, the timer view becomes a plain enabled cancel button over
            // whatever setStartTime displayed.
            tvCancelTimer.setText("取消订单");
            tvCancelTimer.setEnabled(true);
        }
        tvRiderOrderState.setText("订单已完成");
        // Lateness needs both a deadline and a finish time. A finish 90000 ms after the deadline
        // gives over = 90000 and the 超时 text with that span; zero or less reads as on time.
        if (completed && deadline > 0 && !TextUtils.isEmpty(order.getFinish_time())) {
            long over = OrderUtil.getTimeByString(order.getFinish_time()) - deadline;
            tvLeft.setText(over > 0 ? "超时" + OrderUtil.timeTransform(over) + "送达" : "准时送达");
        } else {
            tvLeft.setText("");
        }

        // The rider who holds the order now: the part-time rider once there is one.
        boolean partTimeHolds = order.getRelay_id() > 0;
        // Shows the part-time rider once there is one, otherwise the full-time rider, otherwise a
        // no-rider text. The type label appears only when a full-time rider has grabbed the order.
        tvRiderName.setText(partTimeHolds ? order.getRelay_name() : order.getPs_id() > 0 ? order.getPs_name() : "暂无骑手接单");
        tvRiderType.setText(partTimeHolds ? "兼职配送员" : "全职配送员");
        tvRiderType.setVisibility(order.getPs_id() > 0 ? View.VISIBLE : View.GONE);
        tvRiderLabel.setText("配送员");
        // The rider head always shows the local default drawable.
        imgRiderHead.setImageResource(R.drawable.touxiang);

        OrderBean.ShopBean shop = order.getShop();
        tvShopName.setText(shop == null ? "" : shop.getName());
        tvShopAddress.setText(shop == null ? "" : shop.getAddress());
        tvShop2Name.setText(shop == null ? "" : shop.getName());
        // The logo loads only when there is a shop; otherwise the view keeps its current image.
        if (shop != null) ImageUtil.getInstance().loadRound(shop.getLogo(), imgShopLogo);
        tvCustomerName.setText(order.getConsignee() + "  " + textOf(order.getMobile()));
        // Any | characters are removed from the address before display.
        tvCustomerAddress.setText(textOf(order.getAddress()).replace("|", ""));
        tvRemark.setText(TextUtils.isEmpty(order.getRemark()) ? "无" : order.getRemark());

        // Null lists become empty ones so the adapters never get null, and the promotion list
        // hides when it has no rows.
        List<OrderGoodsBean> goods = order.getOrder_goods() == null ? new ArrayList<>() : order.getOrder_goods();
        lvGoods.setAdapter(new OrderGoodsAdapter(getContext(), goods));
        List<PromBean> proms = order.getProm() == null ? new ArrayList<>() : order.getProm();
        ShowAllListView lvProm = findViewById(R.id.lv_prom);
        lvProm.setAdapter(new OrderPromAdapter(getContext(), proms));
        lvProm.setVisibility(proms.isEmpty() ? View.GONE : View.VISIBLE);

        tvOrderNumber.setText(order.getOrder_sn());
        tvOrderType.setText(OrderUtil.isWmOrder(order) ? "外卖订单" : "众包订单");
        tvOrderCreateTime.setText(order.getCreated_at());
        tvIncomeGs.setText(completed ? "配送收入(已入账)" : "配送收入(送达后入账)");
        tvOrderIncome.setText("¥" + order.getIncome());

        tvOrderPayTime.setText(textOf(order.getPay_time()));
        tvTwoTimeLabel.setText(fullTime ? "抢单时间" : "接单时间");
        // The second time row follows the rider kind: the grab time for full-time riders and the
        // relay time for part-time riders.
        tvOrderCcTime.setText(textOf(fullTime ? order.getScramble_time() : order.getRelay_time()));
        if (completed) {
            tvThreeTimeLabel.setText("送达时间");
            tvOrderFinishTime.setText(textOf(order.getFinish_time()));
        } else {
            tvThreeTimeLabel.setText("预计送达");
            // Open orders show the deadline as device-local time, or "--" when there is no pay
            // time.
            tvOrderFinishTime.setText(deadline > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(deadline)) : "--");
        }

        // Riders on the order and the time each has taken so far.
        rlPsInfo.setVisibility(order.getPs_id() > 0 ? View.VISIBLE : View.GONE);
        llFullTime.setVisibility(order.getPs_id() > 0 ? View.VISIBLE : View.GONE);
        llPartTime.setVisibility(partTimeHolds ? View.VISIBLE : View.GONE);
        tvFullTimeRiderName.setText(textOf(order.getPs_name()));
        // The full-time span runs from grab to relay. Until a relay exists it counts to now, so it
        // is only current as of the last redraw.
        tvFullTimeRiderUseTime.setText(useTime(order.getScramble_time(), order.getRelay_time()));
        tvPartTimeRiderName.setText(textOf(order.getRelay_name()));
        // The part-time span runs from relay to finish.
        tvPartTimeRiderUseTime.setText(useTime(order.getRelay_time(), order.getFinish_time()));
    }

    private static String textOf(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * Time from start to end ("用时4分5秒"); without an end it counts to now.
     */
    private static String useTime(String start, String end) {
        // Without a start there is no span. For example, 12:00:00 to 12:04:05 gives 245000 ms, and
        // an end before the start is clamped to 0.
        if (TextUtils.isEmpty(start)) return "--";
        long endTime = TextUtils.isEmpty(end) ? System.currentTimeMillis() : OrderUtil.getTimeByString(end);
        return "用时" + OrderUtil.timeTransformS(Math.max(0, endTime - OrderUtil.getTimeByString(start)));
    }

    /**
     * The order's state as a rider sees it.
     */
    private static String getStatusText(OrderBean bean) {
        // Seller-delivered orders use the server's own distribution text, or 商家配送 when it is
        // empty; this needs the distribution status to be present.
        if (bean.getDistribution_status() != null && OrderUtil.isSellerDelivery(bean)) {
            return TextUtils.isEmpty(bean.getDistribution_status().getValue()) ? "商家配送" : bean.getDistribution_status().getValue();
        }
        // The checks run in this order, so an earlier match wins. An order that is not new for
        // full-time riders and whose meal is not yet taken reads as 待取餐.
        if (OrderUtil.isCompletedOrder(bean)) return "已完成";
        if (OrderUtil.isAppearedOrder(bean)) return "配送中";
        if (OrderUtil.isFullTimeNewOrder(bean)) return "待抢单";
        if (!OrderUtil.isTakeMeals(bean)) return "待取餐";
        // Meal taken: the order waits either for a part-time rider or for the handover.
        return OrderUtil.isPartTimeNewOrder(bean) ? "待兼职接单" : "待交接";
    }

    @OnClick({R.id.bt_state_content, R.id.tv_cancel_timer, R.id.img_call_to_customer, R.id.tv_copy_orderNumber, R.id.img_left_back,
            R.id.img_call_to_rider, R.id.img_call_to_shop, R.id.tv_copy_dayNumber, R.id.img_weichat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_back:
                finish();
                break;
            case R.id.bt_state_content:
                // The step is worked out again from the current order rather than read from the
                // button, so it matches the last reply.
                String state = OrderViewHolder.getStateText(order, getUserInfo());
                if (OrderViewHolder.STATE_SCAN.equals(state)) {
                    // The scan step opens the scanner, and onActivityResult reloads the order when
                    // the scan succeeds.
                    SkipUtil.getInstance(getContext()).startNewActivityForResult(QRScanActivity.class, REQUEST_SCAN);
                } else if (OrderViewHolder.sendAction(getContext(), order, getUserInfo(), this, 2)) {
                    actionState = state;
                }
                break;
            case R.id.tv_cancel_timer:
                boolean fullTimeRider = getUserInfo() == null || OrderUtil.isFullTimeRider(getUserInfo());
                // Full-time riders can cancel only while the timer runs. Part-time riders skip
                // that check and cancel the handover. Both replies use tag 3.
                if (fullTimeRider && !tvCancelTimer.isRunning()) {
                    showInfo("已超过可取消时间");
                } else if (fullTimeRider) {
                    HttpClient.getInstance(getContext()).riderCancelOrder(order.getId(), this, 3);
                } else {
                    HttpClient.getInstance(getContext()).cancelConnect(order.getId(), this, 3);
                }
                break;
            case R.id.img_call_to_customer:
                callPhone("是否拨打顾客电话", order.getMobile());
                break;
            case R.id.img_call_to_shop:
                // An order without a shop gives an empty number, which callPhone rejects.
                callPhone("是否拨打商家电话", order.getShop() == null ? "" : order.getShop().getPhone());
                break;
            case R.id.img_call_to_rider:
                // Orders carry no rider phone, so the layout keeps this view hidden.
                break;
            case R.id.tv_copy_orderNumber:
                copy(order.getOrder_sn());
                break;
            case R.id.tv_copy_dayNumber:
                copy(order.getDay_num());
                break;
            case R.id.img_weichat:
                // Tag 4 makes dataBack search the reply for this shop's group.
                HttpClient.getInstance(getContext()).requestGroupList(this, 4);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void callPhone(String title, String phone) {
        // Empty numbers stop here, before any permission prompt.
        if (TextUtils.isEmpty(phone)) {
            showInfo("暂无电话");
            return;
        }
        // CALL_PHONE is requested first because startCall uses ACTION_CALL; the dialog opens only
        // when the permission is granted.
        new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
            if (aBoolean) {
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getContext());
                callPhoneDialog.setTitle(title);
                callPhoneDialog.setPhoneNumber(phone);
                callPhoneDialog.setDialogClickListener(this);
                callPhoneDialog.show();
            } else {
                showInfo("请允许拨打电话的权限");
            }
        });
    }

    private void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (clipboardManager == null) return;
        clipboardManager.setPrimaryClip(ClipData.newPlainText("order", text));
        showInfo("复制成功");
    }

    @Override
    public void startCallPhone(String phone) {
        Tools.startCall(getContext(), phone);
    }

    @Override
    public void dataBack(Object data, int tag) {
        super.dataBack(data, tag);
        switch (tag) {
            case 1:
                // A reply that does not parse leaves the shown order unchanged.
                OrderDetails details = MyGsonUtil.getBeanByJson(data, OrderDetails.class);
                if (details == null) return;
                // OrderDetails takes the place of the order itself, so later clicks act on the
                // fresh data.
                order = details;
                showOrder();
                break;
            case 2:
                showInfo(actionState + "成功");
                // Reloading after a successful step updates the button, timer and times to the new
                // state.
                getOrderInfo();
                break;
            case 3:
                showInfo("取消成功");
                getOrderInfo();
                break;
            case 4:
                // The group list holds one merchant group per shop; the order's shop picks one.
                List<GroupBean> groups = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<GroupBean>>() {
                });
                // An order without a shop searches for id -1.
                int shopId = order.getShop() == null ? -1 : order.getShop().getId();
                if (groups != null) {
                    for (GroupBean group : groups) {
                        // The first group for the shop wins, and its name and url are passed to
                        // ProblemActivity.
                        if (group.shop_id == shopId) {
                            SkipUtil.getInstance(getContext()).startNewActivityWithTwoData(ProblemActivity.class, group.group_name, group.url);
                            return;
                        }
                    }
                }
                // Reached when the list is null or holds no group for this shop.
                showInfo("暂无商家群");
                break;
            default:
                break;
        }
    }

    @Override
    public void failBack(Object data, int tag) {
        super.failBack(data, tag);
        // A refused step or cancel means the shown order is out of date.
        if (tag == 2 || tag == 3) getOrderInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the handover was accepted, so the order moved on.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            getOrderInfo();
        }
    }

    /**
     * One entry of delivery/group.
     */
    static class GroupBean {
        /**
         * Gson fills these fields by name from the group list JSON, and shop_id is matched against
         * the order's shop id.
         */
        int shop_id;
        String group_name;
        String url;
    }
}
