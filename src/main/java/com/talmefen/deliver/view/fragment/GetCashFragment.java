/*
 * Shows a paged list of withdrawal records with pull-to-refresh and pull-up loading. Each page is
 * requested through HttpClient with this fragment as callback and request type 1. dataBack parses
 * the reply, replaces the list on page 1 or appends otherwise, and switches the empty view, while
 * finishBack stops the refresh animation. The page field is state shared by the request methods
 * and these callbacks.
 */
package com.talmefen.deliver.view.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.WithdrawalBean;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.GetCashAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GetCashFragment extends BaseFragment {

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    private GetCashAdapter cashAdapter;

    private List<WithdrawalBean> dataBeanList;
    /**
     * One-based page number; refreshes reset it to 1 and a failed request steps it back.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_get_cash;
    }

    @Override
    public void initView() {
        getData();
        setOnRefreshListener(refreshLayout);
        // Layout shown by the loading layout when there are no rows.
        loading.setEmpty(R.layout.no_data_layout);
    }

    @Override
    public void initData() {
        dataBeanList = new ArrayList<>();
        // The adapter shares this same list instance, so the clear and addAll in dataBack followed
        // by notifyDataSetChanged are enough to update the view.
        cashAdapter = new GetCashAdapter(getContext(), dataBeanList);
        lvData.setAdapter(cashAdapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page counter is increased before the response arrives; errorBack rolls it back, so
        // the next pull asks for the failed page again.
        page++;
        getData();
    }

    /**
     * Reloads from the first page, like onRefresh, so outside callers can trigger a reload without
     * a pull gesture.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Tag 1 marks this request's reply so dataBack handles only it.
        HttpClient.getInstance(getContext()).getWithDrawalList(page, this, 1);
    }

    @Override
    public void dataBack(Object t, int type) {
        super.dataBack(t, type);
        if (type == 1) {
            List<WithdrawalBean> dataList = MyGsonUtil.getBeanListByData(t, new TypeToken<List<WithdrawalBean>>() {
            });
            // Page 1 replaces the rows, while any later page adds to them; for example, after
            // loading page 3 the list holds pages 1 to 3.
            if (page == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(dataList);
            cashAdapter.notifyDataSetChanged();
            // The second argument tells whether there is at least one row, which decides between
            // content and the empty layout.
            Tools.showLoading(loading, dataBeanList.size() > 0);
        }
    }

    @Override
    public void errorBack(String message) {
        super.errorBack(message);
        // page never drops below 1, so a failed first-page request leaves it at 1.
        if (page > 1) page--;
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Ends any running refresh or load-more animation whether the request succeeded or failed.
        setRefreshComplete(refreshLayout);
    }
}
