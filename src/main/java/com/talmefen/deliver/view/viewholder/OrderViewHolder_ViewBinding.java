/*
 * Fills the ten view fields of an order row from its source view and clears them in unbind. The
 * holder sets click listeners on llOrderItem and btOrderState right after binding, so every lookup
 * must succeed before the holder is usable. unbind may run once per binding.
 */
package com.talmefen.deliver.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;
import com.talmefen.deliver.view.customview.OrderTimeView;

/**
 * Fills the order row's fields; each id must be present in adapter_order_layout with the given
 * type. The holder sets its click listeners itself.
 */
public class OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear the same holder; null means the binding has been used up.
   */
  private OrderViewHolder target;

  @UiThread
  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
    target.tvDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'tvDayNumber'", TextView.class);
    // The row's countdown view must be an OrderTimeView or a subclass of it, since bindData calls
    // its setPayTime.
    target.tvOrderLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_order_left_time, "field 'tvOrderLeftTime'", OrderTimeView.class);
    target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
    // This is the state button that bindData relabels, enables or hides for each order.
    target.btOrderState = Utils.findRequiredViewAsType(source, R.id.bt_order_state, "field 'btOrderState'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderViewHolder target = this.target;
    // Throws instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.llOrderItem = null;
    target.tvDayNumber = null;
    target.tvOrderLeftTime = null;
    target.tvOrderIncome = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvOrderContent = null;
    target.btOrderState = null;
  }
}
