/*
 * Fills one row per OrderGoodsBean with the goods name, spec text, a quantity shown as "X n" and a
 * price prefixed with the yuan sign. Rows reuse convertView and its tagged ViewHolder, so views
 * are looked up only once per inflated row. The quantity text turns to the theme color when more
 * than one unit was ordered.
 */
package com.talmefen.deliver.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderGoodsBean;

import java.util.List;

/**
 * 类  名： DishesAdapter.java
 * 详  情：  订单商品列表适配器
 */

@SuppressLint("SetTextI18n")
public class DishesAdapter extends MyBaseAdapter<OrderGoodsBean> {
    private HomeItemListener itemListener;
    /**
     * dataList is kept by reference in MyBaseAdapter, so a caller that changes it must then call
     * notifyDataSetChanged.
     */
    public DishesAdapter(Context context, List<OrderGoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            // The holder is stored as the view's tag for later reuse.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_dishes_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderGoodsBean bean = dataList.get(position);
        holder.tvFoodName.setText(bean.getGoods_name());
        holder.tvFoodLabel.setText(bean.getSpec_key_name());
        // Colors come from getActivity(), which MyBaseAdapter sets by casting the constructor's
        // Context, so this adapter needs an Activity context.
        Resources resources = getActivity().getResources();
        // Example: goods_num 2 shows "X 2" in the theme color, while 1 shows "X 1" in deep black.
        holder.tvFoodCount.setTextColor(bean.getGoods_num() > 1 ? resources.getColor(R.color.theme_color) : resources.getColor(R.color.text_color_deep_black));
        holder.tvFoodCount.setText("X "+bean.getGoods_num());
        holder.tvDishesPrice.setText("¥"+bean.getGoods_amount());
        return convertView;
    }

    public void setItemListener(HomeItemListener listener){
        this.itemListener = listener;
    }
    public interface HomeItemListener{
        void itemClick(int id);
    }

    class ViewHolder{
        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_label)
        TextView tvFoodLabel;
        @BindView(R.id.tv_food_count)
        TextView tvFoodCount;
        @BindView(R.id.tv_dishes_price)
        TextView tvDishesPrice;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
