/*
 * Binds the statistics screen's views to the fields of a DeliveryStatisticsActivity and clears
 * them again. The constructor looks up each view by id under the given root and assigns it to the
 * matching activity field. unbind later sets every one of those fields back to null. Create one
 * binding per activity after its layout is set, and call unbind at most once.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.mikephil.charting.charts.LineChart;
import com.talmefen.deliver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class DeliveryStatisticsActivity_ViewBinding implements Unbinder {
  private DeliveryStatisticsActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound view must already be in the
   * activity's content when this runs.
   */
  @UiThread
  public DeliveryStatisticsActivity_ViewBinding(DeliveryStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryStatisticsActivity_ViewBinding(DeliveryStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails here rather than as a later
    // null.
    target.tvMonthOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_month_order_count, "field 'tvMonthOrderCount'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvSendScore = Utils.findRequiredViewAsType(source, R.id.tv_send_score, "field 'tvSendScore'", TextView.class);
    target.tvOnTimeRate = Utils.findRequiredViewAsType(source, R.id.tv_on_time_rate, "field 'tvOnTimeRate'", TextView.class);
    target.tvMonthTask = Utils.findRequiredViewAsType(source, R.id.tv_month_task, "field 'tvMonthTask'", TextView.class);
    target.progressRate = Utils.findRequiredViewAsType(source, R.id.progress_rate, "field 'progressRate'", RoundCornerProgressBar.class);
    target.tvMonthTaskRate = Utils.findRequiredViewAsType(source, R.id.tv_month_task_rate, "field 'tvMonthTaskRate'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // The RecyclerView field rlvData is bound to the id lv_data.
    target.rlvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'rlvData'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryStatisticsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.tvMonthOrderCount = null;
    target.tvMonthIncome = null;
    target.tvSendScore = null;
    target.tvOnTimeRate = null;
    target.tvMonthTask = null;
    target.progressRate = null;
    target.tvMonthTaskRate = null;
    target.lineChart = null;
    target.rlvData = null;
    target.loading = null;
    target.llTop = null;
    target.refreshLayout = null;
  }
}
