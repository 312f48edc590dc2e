/*
 * Selection is one index shared by all cells. A click stores its cell's position and calls
 * notifyDataSetChanged. The redraw that follows styles each visible cell by whether its position
 * equals that index, so selecting 2 after 0 turns cell 0 back to normal. getSelect reads the same
 * index.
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

import java.util.List;

/**
 * 投诉类型: one cell per label; tapping a cell selects it and clears the one selected before.
 */
public class ComplaintsAdapter extends MyBaseAdapter<String> {
    /**
     * Position of the selected label, -1 when none.
     */
    private int selectPosition = -1;

    public ComplaintsAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_complaints_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvQuestion.setText(dataList.get(position));
        // Both states are set on every bind, because a recycled cell may still carry the previous
        // position's activated look and colour.
        boolean selected = position == selectPosition;
        holder.tvQuestion.setActivated(selected);
        holder.tvQuestion.setTextColor(getContext().getResources().getColor(selected ? R.color.white : R.color.text_color_deep_black));
        // Replaced on every bind so that the listener holds this cell's current position, not the
        // position the view was created for.
        holder.tvQuestion.setOnClickListener(v -> {
            selectPosition = position;
            notifyDataSetChanged();
        });
        return convertView;
    }

    /**
     * 选中的类型; "" when none is selected.
     */
    public String getSelect() {
        // The bounds check also covers an index left past the end when the data shrinks: with
        // getCount() at 3, index 3 yields "" instead of throwing.
        return selectPosition < 0 || selectPosition >= getCount() ? "" : dataList.get(selectPosition);
    }

    class ViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
