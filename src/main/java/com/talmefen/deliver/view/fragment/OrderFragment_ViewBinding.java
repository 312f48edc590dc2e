/*
 * Looks up the orders tab's tab bar, refresh layout, list and empty-state text in the source view
 * and stores them in the fragment's fields. unbind sets those fields back to null so the fragment
 * keeps no views. The constructor runs on the UI thread, and unbind works once per binding.
 */
package com.talmefen.deliver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the orders tab's fields from fragment_order; each id must be present with the given type.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    // Kept so unbind can reach the same fragment later; unbind clears it to mark the binding as
    // used.
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.refreshLayout = null;
    target.rlvOrder = null;
    target.tvEmpty = null;
  }
}
