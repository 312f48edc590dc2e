/*
 * Renders each PromBean in dataList as a row with its title, a type label, a count and an amount.
 * The label, count and amount text depend on the promotion type. Rows are recycled through the
 * view tag holding a ViewHolder, so every field a branch leaves untouched keeps the text of the
 * row's earlier use. A HomeItemListener can be stored with setItemListener.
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
import com.talmefen.deliver.mode.bean.PromBean;

import java.util.List;

public class OrderPromAdapter extends MyBaseAdapter<PromBean> {

    private HomeItemListener itemListener;

    public OrderPromAdapter(Context context, List<PromBean> list) {
        super(context, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and tagged with its holder only when no recycled view is passed.
        // Otherwise the stored holder is reused.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dishes_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PromBean promBean = dataList.get(i);

        holder.tvFoodName.setText(promBean.getProm_title());

        // Types 0 and 2 show a deduction, for example a deduction of 5 gives "- ¥5" for type 0 and
        // "-¥5" for type 2. Type 1 shows a gift with count "X 1" and price "¥0". Any other type
        // sets none of the three fields, so a recycled row keeps the previous row's label, count
        // and price.
        if (promBean.getProm_type() == 0) {
            holder.tvFoodLabel.setText("满减");
            // The count is cleared so that a recycled row that last showed a gift does not keep
            // its "X 1".
            holder.tvFoodCount.setText("");
            holder.tvDishesPrice.setText("- ¥" + promBean.getDeduction_money());
        } else if (promBean.getProm_type() == 1) {
            holder.tvFoodLabel.setText("赠品");
            holder.tvFoodCount.setText("X 1");
            holder.tvDishesPrice.setText("¥0");
        } else if (promBean.getProm_type() == 2) {
            holder.tvFoodLabel.setText("优惠");
            holder.tvFoodCount.setText("");
            holder.tvDishesPrice.setText("-¥"+promBean.getDeduction_money());
        }


        return view;
    }

    class ViewHolder {

        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_label)
        TextView tvFoodLabel;
        @BindView(R.id.tv_food_count)
        TextView tvFoodCount;
        @BindView(R.id.tv_dishes_price)
        TextView tvDishesPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Item-click callback taking the row position. It is stored through setItemListener.
     */
    public interface HomeItemListener {

        void itemClick(int i);
    }

    public void setItemListener(HomeItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
