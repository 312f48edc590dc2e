/*
 * Looks up the order number, time and income text views of a statistics row in the source view and
 * stores them in the holder. unbind clears them again and may run once per binding.
 */
package com.talmefen.deliver.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

/**
 * Fills the statistics row's three text fields from adapter_statistics_layout.
 */
public class StatisticsViewHolder_ViewBinding implements Unbinder {
  private StatisticsViewHolder target;

  @UiThread
  public StatisticsViewHolder_ViewBinding(StatisticsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view is not a
    // TextView.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsViewHolder target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderIncome = null;
  }
}
