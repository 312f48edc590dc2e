/*
 * A RecyclerView adapter over a list of StatisticalBean. onCreateViewHolder builds a
 * StatisticsViewHolder from an inflater and the parent. onBindViewHolder hands the context and the
 * item at that position to the holder's bindData, and the item count is the list size. The list is
 * stored as given rather than copied, so a change made through it shows up only after the adapter
 * is notified.
 */
package com.talmefen.deliver.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talmefen.deliver.mode.bean.StatisticalBean;
import com.talmefen.deliver.view.viewholder.StatisticsViewHolder;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsViewHolder> {

    private Context context;
    private List<StatisticalBean> list;

    public StatisticsAdapter(Context context, List<StatisticalBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public StatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new StatisticsViewHolder(inflater,parent);
    }

    @Override
    public void onBindViewHolder(@NonNull StatisticsViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount, which is the same list's
        // size.
        holder.bindData(context,list.get(position));

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or counting throws.
        return list.size();
    }
}
