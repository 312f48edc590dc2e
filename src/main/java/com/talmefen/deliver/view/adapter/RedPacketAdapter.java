/*
 * Displays a ranked list of UserBean entries, one per row, reusing rows through a ViewHolder kept
 * in the view tag. The rank decoration comes from the row position: positions 0 to 2 get an image
 * and later positions a number. A user id of 0 marks an empty slot that shows a placeholder image
 * and blank text. A listener can be stored with setAdapterListener.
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
import com.talmefen.deliver.mode.bean.UserBean;
import com.talmefen.deliver.mode.utils.ImageUtil;
import com.talmefen.deliver.mode.utils.MyTimeUtil;

import java.util.List;

public class RedPacketAdapter extends MyBaseAdapter<UserBean> {

    private AdapterListener adapterListener;

    public RedPacketAdapter(Context context, List<UserBean> list) {
        super(context, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only for a new row. A recycled row gets its holder back
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_red_packet_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserBean userBean = dataList.get(i);
        // The rank comes from the position, not from the bean. Each branch sets the visibility of
        // both the image and the number, because a recycled row may have shown the other one. For
        // example, position 4 hides the image and shows "5".
        switch (i) {
            case 0:
                holder.imgGrade.setVisibility(View.VISIBLE);
                holder.tvGrade.setVisibility(View.GONE);
                holder.imgGrade.setImageResource(R.mipmap.one);
                break;
            case 1:
                holder.imgGrade.setVisibility(View.VISIBLE);
                holder.tvGrade.setVisibility(View.GONE);
                holder.imgGrade.setImageResource(R.mipmap.two);
                break;
            case 2:
                holder.imgGrade.setVisibility(View.VISIBLE);
                holder.tvGrade.setVisibility(View.GONE);
                holder.imgGrade.setImageResource(R.mipmap.tree);
                break;
            default:
                holder.imgGrade.setVisibility(View.GONE);
                holder.tvGrade.setVisibility(View.VISIBLE);
                holder.tvGrade.setText(String.valueOf(i + 1));
                break;
        }
        // A zero user id means an empty slot. That branch blanks the name and time and sets a
        // fixed image, so a recycled row does not keep the previous user's data.
        if (userBean.getUser_id() != 0) {
            // For any non-zero user id this relies on getPs_info() returning an object. A null
            // there would throw here.
            holder.tvName.setText(userBean.getPs_info().getRealname());
            holder.tvTime.setText(MyTimeUtil.getHHMMByYYMMDDHHMMSSL(userBean.getCreated_at()));
            ImageUtil.getInstance().loadCircle(userBean.getPs_info().getHeadimgurl(), holder.imgHead, R.drawable.touxiang);
        } else {
            holder.tvName.setText("");
            holder.imgHead.setImageResource(R.mipmap.dashed);
            holder.tvTime.setText("");
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.img_grade)
        ImageView imgGrade;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_grade)
        TextView tvGrade;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Click callback taking the row position, stored via setAdapterListener.
     */
    public interface AdapterListener {
        void itemClick(int i);
    }
}
