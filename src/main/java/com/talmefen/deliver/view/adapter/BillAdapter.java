/*
 * Lists bill records with one row per BillBean, and reuses row views. A new row is inflated and
 * given a ViewHolder stored as its tag. A recycled row gets its holder back from that tag, so the
 * view lookups run once per row view, not once per position.
 */
package com.talmefen.deliver.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.BillBean;

import java.util.List;

/**
 * 类名：BillAdapter
 * 描述：交易记录列表适配器
 */

public class BillAdapter extends MyBaseAdapter<BillBean> {

    public BillAdapter(Context context, List<BillBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_bill_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, because a recycled holder still shows the bill of
        // the position it last held.
        BillBean bean = dataList.get(position);
        holder.tvBillTitle.setText(bean.getTitle());              //  交易说明
        holder.tvBillMoney.setText(bean.getMoney());              //  交易金额（服务器给出正负号）
        holder.tvBillTime.setText(bean.getCreated_at());          //  交易时间
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_bill_title)
        TextView tvBillTitle;
        @BindView(R.id.tv_bill_money)
        TextView tvBillMoney;
        @BindView(R.id.tv_bill_time)
        TextView tvBillTime;

        public ViewHolder(View view) {
            // Fills the three fields from the row view and throws if the row layout lacks any of
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
