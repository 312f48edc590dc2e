package com.talmefen.deliver.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.utils.EventBusUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.PreferencesHelper;
import com.talmefen.deliver.mode.utils.SkipUtil;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.activity.OrderDetailsNewActivity;
import com.talmefen.deliver.view.activity.QRScanActivity;
import com.talmefen.deliver.view.adapter.NewOrderAdapter;
import com.talmefen.deliver.view.viewholder.OrderViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The orders tab: three tabs (new, to pick up, delivering) paged from delivery/order_list, each
 * row with the order's next step. Tags: 10 + tab for a page of the list, 2 for a row's step.
 * With auto refresh on, the new-orders tab reloads every 30 s while it is on screen.
 */
public class OrderFragment extends BaseFragment implements OrderViewHolder.AdapterListener {
    /**
     * Request code of the handover scan started from a row.
     */
    private static final int REQUEST_SCAN = 101;
    private static final int TAG_LIST = 10;
    private static final int TAG_ACTION = 2;
    private static final long AUTO_REFRESH_TIME = 30 * 1000L;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private NewOrderAdapter orderAdapter;
    private List<OrderBean> orderList;
    /**
     * Tab on screen, which is also the order_list type: 0 new, 1 to pick up, 2 delivering.
     */
    private int type;
    private int page = 1;
    /**
     * Label of the step last sent, for the success toast.
     */
    private String actionState;
    /**
     * Set when a row opened the details screen, so that the list reloads on return.
     */
    private boolean openedDetails;
    private boolean resumed;
    private Handler handler;
    private final Runnable autoRefresh = this::startRefresh;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // A second onCreateView on the same instance must not register twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        handler = new Handler();
        tabLayout.addTab(tabLayout.newTab().setText("新订单"));
        tabLayout.addTab(tabLayout.newTab().setText("待取餐"));
        tabLayout.addTab(tabLayout.newTab().setText("配送中"));
        // Added after the tabs, so selecting the first tab while adding sends no request.
        tabLayout.addOnTabSelectedListener(this);
        setTabLayoutMargin(tabLayout, 20, 20);
        rlvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        orderList = new ArrayList<>();
        orderAdapter = new NewOrderAdapter(getContext(), orderList, this);
        rlvOrder.setAdapter(orderAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        setOnRefreshListener(refreshLayout);
    }

    /**
     * Reloads the first page of the tab on screen (MainActivity calls it when the tab is chosen).
     */
    public void startRefresh() {
        if (orderAdapter == null) return;
        onRefresh();
        checkAutoRefresh();
    }

    /**
     * The rider's info was stored again: the rows' steps depend on the rider type, so reload.
     */
    public void initUserInfo() {
        startRefresh();
    }

    private void getData() {
        HttpClient.getInstance(getContext()).getOrderList(type, page, this, TAG_LIST + type);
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
        page++;
        getData();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        type = tab.getPosition();
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
        startRefresh();
    }

    @Override
    public void dataBack(Object data, int tag) {
        super.dataBack(data, tag);
        if (tag == TAG_ACTION) {
            showInfo(actionState + "成功");
            onRefresh();
        } else if (tag == TAG_LIST + type) {
            // A page of another tab (the tab changed while it was on the way) is dropped.
            List<OrderBean> list = MyGsonUtil.getBeanListByData(data, new TypeToken<List<OrderBean>>() {
            });
            if (page == 1) {
                orderList.clear();
            }
            orderList.addAll(list);
            orderAdapter.notifyDataSetChanged();
            tvEmpty.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void failBack(Object data, int tag) {
        super.failBack(data, tag);
        // A refused step (say, another rider was quicker) means the list is out of date.
        if (tag == TAG_ACTION) {
            onRefresh();
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        setRefreshComplete(refreshLayout);
    }

    @Override
    public void onItemClick(OrderBean bean) {
        openedDetails = true;
        SkipUtil.getInstance(getContext()).startNewActivityWithOneData(OrderDetailsNewActivity.class, bean);
    }

    @Override
    public void onButtonClick(OrderBean bean) {
        String state = OrderViewHolder.getStateText(bean, getUserInfo());
        if (OrderViewHolder.STATE_SCAN.equals(state)) {
            // Started from the fragment (not SkipUtil, which starts from the activity), so that the
            // result comes back to onActivityResult here.
            startActivityForResult(new Intent(getContext(), QRScanActivity.class), REQUEST_SCAN);
        } else if (OrderViewHolder.sendAction(getContext(), bean, getUserInfo(), this, TAG_ACTION)) {
            actionState = state;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the handover was accepted, so the order moved on.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        switch (message.getType()) {
            // 10001: the rider's info was reloaded; 10004: the auto refresh switch changed.
            case 10001:
            case 10004:
                checkAutoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Schedules the next automatic reload when auto refresh is on and the new-orders tab is on
     * screen; otherwise cancels it.
     */
    private void checkAutoRefresh() {
        if (handler == null) return;
        handler.removeCallbacks(autoRefresh);
        if (resumed && !isHidden() && type == 0 && getUserInfo() != null
                && PreferencesHelper.getInstance().isAutoRefresh()) {
            handler.postDelayed(autoRefresh, AUTO_REFRESH_TIME);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Back from the details screen, where the order may have moved on.
        if (openedDetails && !isHidden()) {
            onRefresh();
        }
        openedDetails = false;
        checkAutoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        checkAutoRefresh();
    }

    @Override
    public void onDestroy() {
        if (handler != null) handler.removeCallbacks(autoRefresh);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
