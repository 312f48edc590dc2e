/*
 * Lists past orders page by page, filtered either by an order number typed into a search field or
 * by a start and end date chosen in two pickers. Both filters feed getHistoryOrder, which sends
 * only the non-empty ones along with the current page. dataBack then replaces or extends
 * historyOrderList, depending on whether page is 1. Choosing one filter clears the other, and each
 * new search goes through a refresh, so page is set back to 1 before the request.
 */
package com.talmefen.deliver.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.OrderBean;
import com.talmefen.deliver.mode.utils.BoardUtil;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.mode.utils.MyTextUtil;
import com.talmefen.deliver.mode.utils.MyTimeUtil;
import com.talmefen.deliver.mode.utils.PickerViewUtil;
import com.talmefen.deliver.mode.utils.Tools;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.HistoryOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryOrderActivity  extends BaseActivity{
    @BindView(R.id.edit_order_number)
    EditText editOrderNumber;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //页数
    private int page=1;
    //操作类型
    private final int getHistoryOrder=1;

    /**
     * Handed to the adapter once in initData and afterwards only changed in place, followed by
     * notifyDataSetChanged; it is never reassigned.
     */
    private List<OrderBean> historyOrderList;
    private HistoryOrderAdapter historyOrderAdapter;
    //开始时间
    private long beginLongTime;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //订单编号
    private String orderNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_history_order;
    }

    @Override
    public void initView() {
        setTitle("历史订单");
        loading.setEmpty(R.layout.no_data_layout);
    }

    @Override
    public void initData() {
        historyOrderList=new ArrayList<>();
        historyOrderAdapter=new HistoryOrderAdapter(getContext(),historyOrderList);
        lvData.setAdapter(historyOrderAdapter);
        // The first load runs with page 1 and no filters, so the screen starts with unfiltered
        // history.
        getHistoryOrder();
    }

    @Override
    public void initListener() {
        super.initListener();
        //刷新
        setOnRefreshListener(refreshLayout);
       // On the search key, an empty number is rejected and the event is consumed by returning
       // true. Otherwise the date filter is cleared and a refresh starts, and returning false lets
       // the default editor handling continue.
       editOrderNumber.setOnEditorActionListener((v, actionId, event) -> {
           if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               orderNumber=MyTextUtil.getValueByEditText(editOrderNumber);
               if (TextUtils.isEmpty(orderNumber)){
                   showInfo("请输入订单编号");
                   return true;
               }else {
                   tvStartTime.setText("");
                   tvEndTime.setText("");
                   startTime=null;
                   endTime=null;
                   refreshLayout.autoRefresh();
               }
           }
           return false;
       });
    }

    @OnClick({R.id.tv_end_time, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Both date fields start the same two-step flow. The picker tagged 1 asks for the
                // start date, and its result opens the end picker tagged 2 in optionsTimeBack. The
                // keyboard is closed first so it does not cover the picker.
                BoardUtil.closeBoard(editOrderNumber);
                PickerViewUtil.showTimePicker("开始时间",new boolean[]{true,true,true,false,false,false},this,this,1);
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page=1;
        getHistoryOrder();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Pages are numbered from 1. Loading more asks for the next page, and dataBack appends it.
        page++;
        getHistoryOrder();
    }

    @Override
    public void errorBack(String message) {
        super.errorBack(message);
        // A failed request rolls back the page that onLoadMore advanced, so the next load-more
        // asks for the same page again; page never drops below 1. Example: a request for page 3
        // fails, page returns to 2, and the next load-more requests 3 again.
        if (page > 1) page--;
    }

    @Override
    public void finishBack() {
        super.finishBack();
        setRefreshComplete(refreshLayout);
    }

    @Override
    public void dataBack(Object data, int requestCode) {
        super.dataBack(data, requestCode);
        switch (requestCode){
            case getHistoryOrder:
                BoardUtil.closeBoardInActivity(this);
                // Page 1 replaces the list, as on a refresh or a new search, while any later page
                // appends. For example, after a load-more to page 2 the list holds the orders of
                // both pages.
                List<OrderBean> addOrderBeanList= MyGsonUtil.getBeanListByData(data,new TypeToken<List<OrderBean>>(){});
                if (page==1){
                    historyOrderList.clear();
                }
                historyOrderList.addAll(addOrderBeanList);
                historyOrderAdapter.notifyDataSetChanged();
                Tools.showLoading(loading,historyOrderList.size()>0);
                break;
        }
    }

    @Override
    public void optionsTimeBack(long timeLong, int type) {
        super.optionsTimeBack(timeLong, type);
        //时间
        switch (type){
            case 1:
                // A start date later than now is rejected, and the flow stops without opening the
                // end picker.
                if (timeLong > MyTimeUtil.getCurrentTimeMillis()){
                    showInfo("开始时间不能大于当前时间");
                    return;
                }
                beginLongTime=timeLong;
                PickerViewUtil.showTimePicker("结束时间", "下一步",new boolean[]{true,true,true,false,false,false},this,this,2);
                break;
            case 2:
                // The end result is checked against the start kept in beginLongTime. An end
                // earlier than the start is rejected, and nothing is stored.
                if (beginLongTime>timeLong){
                    showInfo("开始时间不能大于结束时间");
                    return;
                }
                // The request strings are built from the year, month and day of each picked time
                // through getMinTimeByYMD. The text fields instead show the raw picked times,
                // formatted with the same getYYMMDDL.
                startTime=MyTimeUtil.getYYMMDDL(MyTimeUtil.getMinTimeByYMD(MyTimeUtil.getYear(beginLongTime),MyTimeUtil.getMonth(beginLongTime),
                        MyTimeUtil.getDayOfMonth(beginLongTime)));
                endTime=MyTimeUtil.getYYMMDDL(MyTimeUtil.getMinTimeByYMD(MyTimeUtil.getYear(timeLong),MyTimeUtil.getMonth(timeLong),
                        MyTimeUtil.getDayOfMonth(timeLong)));
                tvStartTime.setText(MyTimeUtil.getYYMMDDL(beginLongTime));
                tvEndTime.setText(MyTimeUtil.getYYMMDDL(timeLong));
                // Picking dates drops the order-number filter, mirroring the search action, which
                // drops the dates.
                orderNumber=null;
                editOrderNumber.setText("");
                refreshLayout.autoRefresh();
                break;
        }
    }
    private void getHistoryOrder(){
        Map<String, String> paramsMap = new HashMap<>();
        // Empty filters are left out of the map, so with no filter set the request carries only
        // the page.
        if (!TextUtils.isEmpty(startTime)){
            paramsMap.put("start_time", startTime);
        }
        if (!TextUtils.isEmpty(endTime)){
            paramsMap.put("end_time",endTime);
        }
        if (!TextUtils.isEmpty(orderNumber)){
            paramsMap.put("search_keyword",orderNumber);
        }
        HttpClient.getInstance(getContext()).getHistoryOrder(paramsMap,page,this, getHistoryOrder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BoardUtil.closeBoard(editOrderNumber);
    }
}
