/*
 * Shows orders, one row per OrderBean, with the daily order number, time, total, customer name,
 * address and a one-line summary of the goods. Each row reuses convertView and its tagged
 * ViewHolder. Tapping the content area opens OrderDetailsNewActivity with that row's bean, passed
 * through SkipUtil.
 */
package com.talmefen.deliver.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.view.activity.OrderDetailsNewActivity;

import java.util.List;

public class HistoryOrderAdapter extends MyBaseAdapter<OrderBean> {
    private AdapterListener listener;

    public HistoryOrderAdapter(Context context, List<OrderBean> dataList) {
        super(context, dataList);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_history_order_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean bean = dataList.get(position);
        holder.tvOrderNumber.setText(bean.getDay_num());                  //  订单号
        holder.tvOrderTime.setText(bean.getCreated_at());                //  订单时间
        holder.tvOrderMoney.setText(bean.getTotal_amount());            //  订单金额
        holder.tvCustomerName.setText(bean.getConsignee());              //  顾客名字
        // Every '|' is removed from the address before display, so "A|B" becomes "AB";
        // getAddress() must not return null.
        holder.tvCustomerAddress.setText(bean.getAddress().replace("|",""));     //  顾客地址
        // The summary is the first item's name plus the item count; two goods with the first named
        // Rice give "Rice等2件商品". order_goods must hold at least one item, since get(0) fails on an
        // empty list.
        holder.tvOrderContent.setText(bean.getOrder_goods().get(0).getGoods_name()+"等"+bean.getOrder_goods().size()+"件商品");  //  订单详情
        // The lambda captures this bind's bean, and the listener is replaced on every bind, so a
        // recycled row opens the order it currently shows.
        holder.llContent.setOnClickListener(v -> SkipUtil.getInstance(getContext()).startNewActivityWithOneData(OrderDetailsNewActivity.class, bean));
        return convertView;
    }

    public void setItemListener(AdapterListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_customer_address)
        TextView tvCustomerAddress;
        @BindView(R.id.tv_order_content)
        TextView tvOrderContent;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AdapterListener {
        void itemClick(int id);
    }

}
