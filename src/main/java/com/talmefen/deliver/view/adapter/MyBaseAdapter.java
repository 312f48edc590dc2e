/*
 * Base for the list adapters here: it holds the Context, an Activity and the public dataList that
 * subclasses index in getView. getCount, getItem and getItemId are answered from that list. The
 * click and text-watch callbacks are empty, so subclasses override only what they need.
 */
package com.talmefen.deliver.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;

import com.talmefen.deliver.mode.utils.Tools;

import java.util.List;

/**
 * 类  名： MyBaseAdapter.java
 * 详  情： 自定义adapter基类
 */

public abstract class MyBaseAdapter<T> extends BaseAdapter implements View.OnClickListener, TextWatcher {

    private Context context;
    private Activity activity;
    public List<T> dataList;                        //  列表数据集合

    public MyBaseAdapter() {
    }

    public MyBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Casts context to Activity, so this constructor throws ClassCastException for a non-Activity
     * Context. The other two constructors leave activity null.
     */
    public MyBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.activity = (Activity) context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before data is set.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int i) {
        return dataList == null ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public void onClick(View view) {

    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void showInfo(String info) {
        Tools.ShowInfo(info);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
