/*
 * Keeps a list of bill records that one adapter shows; each reply with tag 1 either replaces that
 * list or extends it, depending on the page counter. initData attaches the adapter and sends the
 * first request. Refresh asks for page 1, load-more asks for the next page, and errorBack steps a
 * failed page back so that page is asked for again. The EventBus registration made in initView is
 * undone in onDestroy.
 */
package com.talmefen.deliver.view.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.BillBean;
import com.talmefen.deliver.mode.utils.EventBusUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.BillAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's transaction records: the rider's bill (delivery/user_bill), paged like the
 * withdrawal records in GetCashFragment; reloaded after a withdrawal (event 10002).
 */
public class TransactionFragment extends BaseFragment {

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    private BillAdapter billAdapter;

    /**
     * Shared with billAdapter and only changed in place, so notifyDataSetChanged shows each merge.
     */
    private List<BillBean> dataBeanList;
    /**
     * 1-based; page 1 replaces the list and later pages are appended.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_transaction;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setOnRefreshListener(refreshLayout);
        loading.setEmpty(R.layout.no_data_layout);
    }

    @Override
    public void initData() {
        dataBeanList = new ArrayList<>();
        billAdapter = new BillAdapter(getContext(), dataBeanList);
        lvData.setAdapter(billAdapter);
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Set before the request so that the reply clears the list instead of appending to it.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Raised before the request and lowered again by errorBack: after a failed load-more from
        // page 2 the counter is back at 2, and the next load-more asks for page 3 again.
        page++;
        getData();
    }

    private void getData() {
        HttpClient.getInstance(getContext()).getRiderBill(page, this, 1);
    }

    @Override
    public void dataBack(Object t, int type) {
        super.dataBack(t, type);
        // Tag 1 is the one getData passes, so replies with other tags are ignored here.
        if (type == 1) {
            List<BillBean> dataList = MyGsonUtil.getBeanListByData(t, new TypeToken<List<BillBean>>() {
            });
            if (page == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(dataList);
            billAdapter.notifyDataSetChanged();
            // Passes whether any record is left after the merge; an empty page 1 clears the list
            // and so gives false.
            Tools.showLoading(loading, dataBeanList.size() > 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        if (message.getType() == 10002) onRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void errorBack(String message) {
        super.errorBack(message);
        if (page > 1) page--;
    }

    @Override
    public void finishBack() {
        super.finishBack();
        setRefreshComplete(refreshLayout);
    }
}
