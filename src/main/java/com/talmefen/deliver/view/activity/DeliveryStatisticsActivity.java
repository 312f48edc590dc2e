/*
 * Delivery statistics screen: a summary block with score, on-time rate, monthly count, income and
 * task progress, then a six-month line chart and a paged list of order records. Two requests are
 * made: code 1 returns the summary and chart, code 2 returns one page of records, and dataBack
 * fills the views for each. Pull-to-refresh resets to page 1 and repeats both requests, while
 * load-more advances the page and asks only for records. The page field is shared between request
 * and reply, so a page 1 reply replaces the list and later pages append to it.
 */
package com.talmefen.deliver.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.reflect.TypeToken;
import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.bean.DeliveryStatistics;
import com.talmefen.deliver.mode.bean.StatisticalBean;
import com.talmefen.deliver.mode.utils.LineChartManager;
import com.talmefen.deliver.mode.utils.MyGsonUtil;
import com.talmefen.deliver.presenter.net.HttpClient;
import com.talmefen.deliver.view.adapter.StatisticsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送统计
 */
@SuppressLint("SetTextI18n")
public class DeliveryStatisticsActivity extends BaseActivity {
    @BindView(R.id.tv_send_score)
    TextView tvSendScore;   //配送得分
    @BindView(R.id.tv_on_time_rate)
    TextView tvOnTimeRate;  //准时率
    @BindView(R.id.tv_month_order_count)
    TextView tvMonthOrderCount; //本月配送单数
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome; //本月配送收入
    @BindView(R.id.tv_month_task)
    TextView tvMonthTask;   //本月任务
    @BindView(R.id.tv_month_task_rate)
    TextView tvMonthTaskRate;   //本月任务完成率
    @BindView(R.id.progress_rate)
    RoundCornerProgressBar progressRate;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.lv_data)
    RecyclerView rlvData;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * beanList is the adapter's backing list; it is changed in place and the adapter is notified,
     * never replaced.
     */
    private StatisticsAdapter statisticsAdapter;
    private List<StatisticalBean> beanList;
    /**
     * Page of records last requested; starts at 1 and is read again when its reply arrives.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_send_distribution;
    }

    @Override
    public void initView() {
        setTitle("配送统计");
        beanList = new ArrayList<>();
        rlvData.setLayoutManager(new LinearLayoutManager(getContext()));
        statisticsAdapter = new StatisticsAdapter(getContext(), beanList);
        rlvData.setAdapter(statisticsAdapter);
        // With nested scrolling off, the list does not pass nested scroll events to its parent.
        rlvData.setNestedScrollingEnabled(false);
        // Starts with the top block focusable and the list not, the same state a refresh sets.
        requestRefresh();
    }

    @Override
    public void initData() {
        // The loading view stays up until the first reply of either kind, because dataBack
        // switches to content for every code.
        loading.showLoading();
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setEnableLoadMore(true);
        setOnRefreshListener(refreshLayout);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting page before getData makes the record reply clear the list instead of
        // appending.
        page = 1;
        getData();
        requestRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Increments before requesting; e.g. after page 1 the next load asks for page 2. The
        // summary is not reloaded.
        page++;
        requestLoadMore();
        HttpClient.getInstance(getContext()).getOrderDetailsList(page, this, 2);
    }

    private void getData() {
        HttpClient.getInstance(getContext()).getDeliveryStatistics(this, 1);
        HttpClient.getInstance(getContext()).getOrderDetailsList(page, this, 2);
    }


    @Override
    public void dataBack(Object json, int type) {
        super.dataBack(json, type);
        loading.showContent();
        switch (type) {
            case 1:
                DeliveryStatistics statistics = MyGsonUtil.getBeanByJson(json, DeliveryStatistics.class);
                tvSendScore.setText(String.valueOf(statistics.getOther().getAverage()));
                tvOnTimeRate.setText(statistics.getOther().getRate() + "%");
                tvMonthOrderCount.setText(String.valueOf(statistics.getCurrent_month().getTotal_number()));
                tvMonthIncome.setText(String.valueOf(statistics.getCurrent_month().getTotal_amount()));
                tvMonthTaskRate.setText(statistics.getCurrent_month().getTotal_number() + "/" + statistics.getOther().getTask());
                // Progress is monthly orders over the task as a percent; e.g. 30 orders against a
                // task of 120 gives 25. A task of 0 gives 0 instead of dividing by zero.
                progressRate.setProgress(statistics.getOther().getTask() == 0 ? 0 : (float) (statistics.getCurrent_month().getTotal_number() * 1.0 / statistics.getOther().getTask() * 100));
                initChart(statistics);
                break;
            case 2:
                List<StatisticalBean> list = MyGsonUtil.getBeanListByData(json, new TypeToken<List<StatisticalBean>>() {
                });
                // Reads page when the reply arrives, so a refresh's page 1 reply replaces the old
                // rows and later pages append.
                if (page == 1) {
                    beanList.clear();
                }
                beanList.addAll(list);
                statisticsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void errorBack(String message) {
        super.errorBack(message);
        if (page > 1) page--;
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the refresh layout's indicator whenever finishBack runs.
        setRefreshComplete(refreshLayout);
    }

    /**
     * Gives focusability to the top block and takes it from the list; requestLoadMore does the
     * reverse.
     */
    private void requestRefresh() {
        llTop.setFocusable(true);
        llTop.setFocusableInTouchMode(true);
        rlvData.setFocusable(false);
        rlvData.setFocusableInTouchMode(false);
    }

    /**
     * Hands focusability to the list and takes it from the top block before the next page loads.
     */
    private void requestLoadMore() {
        llTop.setFocusable(false);
        llTop.setFocusableInTouchMode(false);
        rlvData.setFocusable(true);
        rlvData.setFocusableInTouchMode(true);
    }

    private void initChart(DeliveryStatistics statistics) {
        // The chart needs six entries: with fewer it is left untouched, and with more only the
        // first six are plotted.
        if (statistics.getChart().size() < 6) {
            return;
        }
        float[] currentMonth = new float[6];
        List<String> monthList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Each point is that month's total amount, with the month's label collected for the x
            // axis.
            currentMonth[i] = (float) statistics.getChart().get(i).getTotal_amount();
            monthList.add(statistics.getChart().get(i).getMonth());
        }
        LineChartManager.setLineName("配送统计");
        LineData lineData = LineChartManager.initSingleLineChart(this, 6, monthList, currentMonth);
        LineChartManager.initDataStyle(lineChart, lineData);
    }


}
