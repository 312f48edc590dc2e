/*
 * Inflates one statistics row and binds its three text views. bindData overwrites all three from a
 * record, so a recycled row never keeps text from an earlier record.
 */
package com.talmefen.deliver.view.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.StatisticalBean;

/**
 * One record of the delivery statistics: order number, time and the rider's income from it.
 */
@SuppressLint("SetTextI18n")
public class StatisticsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;

    public StatisticsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        super(inflater.inflate(R.layout.adapter_statistics_layout, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, StatisticalBean bean) {
        tvOrderNumber.setText("订单号:" + bean.getOrder_sn());
        tvOrderTime.setText(bean.getCreated_at());
        // Income is shown with a plus sign; for example, 12.5 becomes +12.5.
        tvOrderIncome.setText("+" + bean.getIncome());
    }
}
