/*
 * Adapts a list of OrderBean to a RecyclerView. It creates an OrderViewHolder per row and hands
 * each bound row its order, the context and the shared AdapterListener. The list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.talmefen.deliver.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.view.viewholder.OrderViewHolder;

import java.util.List;

/**
 * 类  名： NewOrderAdapter.java
 */

public class NewOrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private Context context;
    private List<OrderBean> dataList;
    private OrderViewHolder.AdapterListener listener;
    public NewOrderAdapter(Context context, List<OrderBean> dataList, OrderViewHolder.AdapterListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context),parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // bindData runs first, then the listener is set on every bind, so recycled holders carry
        // the same listener.
        holder.bindData(context,dataList.get(position));
        holder.setAdapterListener(listener);
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null here; unlike MyBaseAdapter there is no null check.
        return dataList.size();
    }

}
