/*
 * Shows each OrderGoodsBean of the inherited dataList as one list row with an image, name, spec
 * text, quantity and price. getView reuses a recycled row when one is passed in and keeps the
 * row's ViewHolder in the view tag, so views are looked up by id only when a new row is inflated.
 * A host can store an AdapterListener through setAdapterListener.
 */
package com.talmefen.deliver.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderGoodsBean;
import com.talmefen.deliver.mode.utils.ImageUtil;

import java.util.List;

@SuppressLint("SetTextI18n")
public class OrderGoodsAdapter extends MyBaseAdapter<OrderGoodsBean> {

    private AdapterListener adapterListener;


    public OrderGoodsAdapter(Context context, List<OrderGoodsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no row can be recycled, so a new row is inflated and its holder is
        // stored as the tag. Otherwise the tag is read back, which works only because every row
        // this adapter gets back was created here.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_goods_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // i indexes dataList directly, so it must be below that list's size.
        OrderGoodsBean orderGoodsBean = dataList.get(i);
        holder.tvFoodName.setText(orderGoodsBean.getGoods_name());
        holder.tvFoodGg.setText(orderGoodsBean.getSpec_key_name());
        holder.tvFoodCount.setText("数量："+orderGoodsBean.getGoods_num());
        ImageUtil.loadImageByStringRes(orderGoodsBean.getDetails_figure(),holder.imgFood);
        // The parentheses make the two prices add before string concatenation. With numeric values
        // 12 and 3 the row shows "¥15" and not "¥123".
        holder.tvFoodPrice.setText("¥"+(orderGoodsBean.getGoods_price()+orderGoodsBean.getSpec_price()));
        return view;
    }

    class ViewHolder {
        @BindView(R.id.img_food)
        ImageView imgFood;
        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_gg)
        TextView tvFoodGg;
        @BindView(R.id.tv_food_count)
        TextView tvFoodCount;
        @BindView(R.id.tv_food_price)
        TextView tvFoodPrice;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Callbacks for actions on goods. A host supplies them through setAdapterListener, and a later
     * call replaces the earlier listener.
     */
    public interface AdapterListener {

        void goodsEdit();

        void goodsDelete();

        void goodsWithDraw();

        void cancelRecommend();
    }


    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

}
