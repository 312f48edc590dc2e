/*
 * Lists withdrawal records, one row per WithdrawalBean, showing the bank name, card number, a
 * status label, the amount with a yuan sign and the creation time. Rows recycle convertView and
 * its tagged ViewHolder. The card number is hidden when the bank name contains the WeChat text,
 * and the numeric status is mapped to a fixed label.
 */
package com.talmefen.deliver.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.WithdrawalBean;

import java.util.List;

/**
 * 类名：GetCashAdapter
 * 描述：提现记录列表适配器
 */

public class GetCashAdapter extends MyBaseAdapter<WithdrawalBean> {

    private AdapterListener adapterListener;

    public GetCashAdapter(Context context, List<WithdrawalBean> dataList) {
        super(context, dataList);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_get_cash_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes dataList directly, so it must stay below getCount from MyBaseAdapter.
        WithdrawalBean bean = dataList.get(position);
        holder.tvBankName.setText(bean.getBank_name());            //  银行名字
        holder.tvCardNumber.setText(bean.getBank_card());          //  银行卡号
        // Visibility is set on every bind, not only in the WeChat case, because a reused row may
        // have been hidden for an earlier record. getBank_name() must be non-null, since contains
        // is called on it.
        holder.tvCardNumber.setVisibility(bean.getBank_name().contains("微信") ? View.GONE : View.VISIBLE);    //  如果是微信提现 隐藏掉银行卡 号
        // Status 1 maps to success, 2 to failure, and 0 or 3 to in progress; other codes match no
        // case and the text is not set.
        switch (bean.getStatus()){
            case 1:
                holder.tvState.setText("提现成功");
                break;
            case 2:
                holder.tvState.setText("提现失败");
                break;
            case 0:
            case 3:
                holder.tvState.setText("提现中");
                break;
        }
        holder.tvCashMoney.setText("¥" + bean.getMoney());          //  提现钱数
        holder.tvGetCashTime.setText(bean.getCreated_at());         //  提现时间
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_card_number)
        TextView tvCardNumber;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_cash_money)
        TextView tvCashMoney;
        @BindView(R.id.tv_get_cash_time)
        TextView tvGetCashTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {

        void itemClick(int position);
    }

}
