package com.talmefen.deliver.view.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.bean.UserInfo;
import com.talmefen.deliver.mode.utils.OrderUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.presenter.myInterface.DataCallBack;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.customview.OrderTimeView;

/**
 * One row of the orders tab: day number, time left, income, shop, customer, goods and a button
 * with the order's next step for this rider. getStateText decides that step for the list and the
 * details screen alike.
 */
@SuppressLint("SetTextI18n")
public class OrderViewHolder extends RecyclerView.ViewHolder {
    public static final String STATE_SCRAMBLE = "抢单";
    public static final String STATE_TAKE = "取餐";
    public static final String STATE_SCAN = "扫码交接";
    public static final String STATE_CONFIRM = "确认送达";

    @BindView(R.id.ll_order_item)
    LinearLayout llOrderItem;
    @BindView(R.id.tv_day_number)
    TextView tvDayNumber;
    @BindView(R.id.tv_order_left_time)
    OrderTimeView tvOrderLeftTime;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;
    @BindView(R.id.bt_order_state)
    Button btOrderState;

    private OrderBean bean;
    private AdapterListener listener;

    public OrderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.adapter_order_layout, parent, false));
        ButterKnife.bind(this, itemView);
        // Both listeners read the fields at click time, so a recycled row reports its current order.
        llOrderItem.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(bean);
        });
        btOrderState.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClick(bean);
        });
    }

    public void bindData(Context context, OrderBean bean) {
        this.bean = bean;
        OrderBean.ShopBean shop = bean.getShop();
        tvDayNumber.setText(bean.getDay_num());
        tvOrderLeftTime.setPayTime(OrderUtil.isCompletedOrder(bean) ? "" : bean.getPay_time());
        tvOrderIncome.setText("收入 ¥" + bean.getIncome());
        tvShopName.setText(shop == null ? "" : shop.getName());
        tvShopAddress.setText(shop == null ? "" : shop.getAddress());
        tvCustomerName.setText(bean.getConsignee());
        tvCustomerAddress.setText(bean.getAddress() == null ? "" : bean.getAddress().replace("|", ""));
        // For example "Rice等3件商品"; an order without goods shows nothing.
        boolean hasGoods = bean.getOrder_goods() != null && bean.getOrder_goods().size() > 0;
        tvOrderContent.setText(hasGoods ? bean.getOrder_goods().get(0).getGoods_name() + "等" + bean.getOrder_goods().size() + "件商品" : "");
        String state = getStateText(bean, PreferencesHelper.getInstance().getUserInfo());
        btOrderState.setText(state);
        btOrderState.setEnabled(isAction(state));
        btOrderState.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The label of the order's button for this rider (no stored rider counts as full time).
     * Seller-delivered and completed orders offer no step. A full-time rider grabs a new order,
     * then picks it up, then waits for the handover; a part-time rider grabs a picked-up order,
     * then scans the handover code, then confirms the delivery.
     */
    public static String getStateText(OrderBean bean, UserInfo userInfo) {
        if (bean.getDistribution_status() != null && OrderUtil.isSellerDelivery(bean)) return "商家配送";
        if (OrderUtil.isCompletedOrder(bean)) return "已完成";
        if (userInfo == null || OrderUtil.isFullTimeRider(userInfo)) {
            if (OrderUtil.isFullTimeNewOrder(bean)) return STATE_SCRAMBLE;
            if (!OrderUtil.isTakeMeals(bean)) return STATE_TAKE;
            return OrderUtil.isAppearedOrder(bean) ? "已交接" : "等待交接";
        }
        if (OrderUtil.isPartTimeNewOrder(bean)) return STATE_SCRAMBLE;
        if (OrderUtil.isPickedOrder(bean)) return STATE_SCAN;
        if (OrderUtil.isAppearedOrder(bean)) return STATE_CONFIRM;
        return "";
    }

    /**
     * Whether a button with this label does something; the other labels only tell the state.
     */
    public static boolean isAction(String state) {
        return STATE_SCRAMBLE.equals(state) || STATE_TAKE.equals(state) || STATE_SCAN.equals(state) || STATE_CONFIRM.equals(state);
    }

    /**
     * Sends the request behind the order's button with the given tag and returns true. The scan
     * step (STATE_SCAN) and the labels without a step send nothing and return false; the caller
     * opens the scanner for the first.
     */
    public static boolean sendAction(Context context, OrderBean bean, UserInfo userInfo, DataCallBack callBack, int tag) {
        HttpClient client = HttpClient.getInstance(context);
        switch (getStateText(bean, userInfo)) {
            case STATE_SCRAMBLE:
                if (userInfo == null || OrderUtil.isFullTimeRider(userInfo)) {
                    client.scrambleOrder(bean.getId(), callBack, tag);
                } else {
                    client.relayScrambleOrder(bean.getId(), callBack, tag);
                }
                return true;
            case STATE_TAKE:
                client.takeDelivery(bean.getId(), callBack, tag);
                return true;
            case STATE_CONFIRM:
                client.confirmOrderRelay(bean.getId(), callBack, tag);
                return true;
            default:
                return false;
        }
    }

    public interface AdapterListener {
        /**
         * The row was tapped.
         */
        void onItemClick(OrderBean bean);

        /**
         * The row's button was tapped; it is enabled only when getStateText gives a step.
         */
        void onButtonClick(OrderBean bean);
    }
}
