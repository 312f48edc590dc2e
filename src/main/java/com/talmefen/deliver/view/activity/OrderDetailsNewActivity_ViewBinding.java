/*
 * Binds the order-details screen's views into fields of an OrderDetailsNewActivity and sends every
 * clickable view's clicks to its single onViewClicked handler. The constructor finds each view
 * under a root view, casts it to the field's type and stores it in the activity. Views that take
 * clicks are also kept in private fields of this binder so that unbind can detach their listeners
 * later. unbind may run only once, and afterwards the activity's bound fields are null and the
 * listeners are gone.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;
import com.talmefen.deliver.view.customview.CancelTimeView;
import com.talmefen.deliver.view.customview.OrderTimeView;
import com.talmefen.deliver.view.customview.ShowAllListView;

public class OrderDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private OrderDetailsNewActivity target;

  /**
   * Holds the state button so unbind can remove its click listener. Each View field below plays
   * the same role for one clickable view.
   */
  private View view2131296307;

  private View view2131296677;

  private View view2131296408;

  private View view2131296684;

  private View view2131296425;

  private View view2131296409;

  private View view2131296410;

  private View view2131296683;

  private View view2131296436;

  @UiThread
  public OrderDetailsNewActivity_ViewBinding(OrderDetailsNewActivity target) {
    // Uses the decor view as the root, so the whole window is searched. This form only works after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsNewActivity_ViewBinding(final OrderDetailsNewActivity target, View source) {
    // Stored before any lookup so that unbind later reaches the same activity.
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the field, then kept
    // for unbind.
    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", OrderTimeView.class);
    target.tvOrderTimeType = Utils.findRequiredViewAsType(source, R.id.tv_order_time_type, "field 'tvOrderTimeType'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderCcTime = Utils.findRequiredViewAsType(source, R.id.tv_order_cc_time, "field 'tvOrderCcTime'", TextView.class);
    target.tvTwoTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_two_time_label, "field 'tvTwoTimeLabel'", TextView.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
    target.tvThreeTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_three_time_label, "field 'tvThreeTimeLabel'", TextView.class);
    // Found untyped first because this view needs both a cast field and a listener. The
    // description names both uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.bt_state_content, "field 'btStateContent' and method 'onViewClicked'");
    target.btStateContent = Utils.castView(view, R.id.bt_state_content, "field 'btStateContent'", Button.class);
    view2131296307 = view;
    // The debouncing listener drops repeat taps that come before clicks are re-enabled on the main
    // thread, so a double tap reaches onViewClicked once. All views share that handler, so it must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_timer, "field 'tvCancelTimer' and method 'onViewClicked'");
    target.tvCancelTimer = Utils.castView(view, R.id.tv_cancel_timer, "field 'tvCancelTimer'", CancelTimeView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRiderHead = Utils.findRequiredViewAsType(source, R.id.img_rider_head, "field 'imgRiderHead'", ImageView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    target.tvRiderLabel = Utils.findRequiredViewAsType(source, R.id.tv_rider_label, "field 'tvRiderLabel'", TextView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_call_to_customer, "field 'imgCallToCustomer' and method 'onViewClicked'");
    target.imgCallToCustomer = Utils.castView(view, R.id.img_call_to_customer, "field 'imgCallToCustomer'", ImageView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShop2Name = Utils.findRequiredViewAsType(source, R.id.tv_shop2_name, "field 'tvShop2Name'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ShowAllListView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The field is bound to the id tv_order_create_time_t, so a layout change must keep that exact
    // id or the lookup throws.
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_t, "field 'tvOrderCreateTime'", TextView.class);
    target.tvIncomeGs = Utils.findRequiredViewAsType(source, R.id.tv_income_gs, "field 'tvIncomeGs'", TextView.class);
    target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
    target.rlPsInfo = Utils.findRequiredViewAsType(source, R.id.rl_ps_info, "field 'rlPsInfo'", RelativeLayout.class);
    target.tvFullTimeRiderName = Utils.findRequiredViewAsType(source, R.id.tv_full_time_rider_name, "field 'tvFullTimeRiderName'", TextView.class);
    target.tvFullTimeRiderUseTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time_rider_use_time, "field 'tvFullTimeRiderUseTime'", TextView.class);
    target.tvPartTimeRiderName = Utils.findRequiredViewAsType(source, R.id.tv_part_time_rider_name, "field 'tvPartTimeRiderName'", TextView.class);
    target.tvPartTimeRiderUseTime = Utils.findRequiredViewAsType(source, R.id.tv_part_time_rider_use_time, "field 'tvPartTimeRiderUseTime'", TextView.class);
    target.llCompleteOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_complete_order_info, "field 'llCompleteOrderInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_orderNumber, "field 'tvCopyOrderNumber' and method 'onViewClicked'");
    target.tvCopyOrderNumber = Utils.castView(view, R.id.tv_copy_orderNumber, "field 'tvCopyOrderNumber'", TextView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRiderOrderState = Utils.findRequiredViewAsType(source, R.id.tv_rider_order_state, "field 'tvRiderOrderState'", TextView.class);
    // The cast is to RelativeLayout, so the activity's field type must accept a RelativeLayout or
    // the cast fails at runtime.
    target.llOrderOnGoing = Utils.findRequiredViewAsType(source, R.id.ll_order_ongoing, "field 'llOrderOnGoing'", RelativeLayout.class);
    target.llFullTime = Utils.findRequiredViewAsType(source, R.id.ll_full_time, "field 'llFullTime'", LinearLayout.class);
    target.llPartTime = Utils.findRequiredViewAsType(source, R.id.ll_part_time, "field 'llPartTime'", LinearLayout.class);
    target.tvRiderType = Utils.findRequiredViewAsType(source, R.id.tv_rider_type, "field 'tvRiderType'", TextView.class);
    target.tvDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'tvDayNumber'", TextView.class);
    // From here on, the views have a click handler but no field in the activity. Only this
    // binder's private field keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_to_rider, "method 'onViewClicked'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_to_shop, "method 'onViewClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_dayNumber, "method 'onViewClicked'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view. A new clickable view needs its own private field here and a
    // matching listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.img_weichat, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsNewActivity target = this.target;
    // A second call fails here instead of running on with cleared state. Callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binder counts as cleared even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Code that reads these
    // fields after unbind sees null.
    target.tvOrderTime = null;
    target.tvOrderTimeType = null;
    target.tvOrderPayTime = null;
    target.tvOrderCcTime = null;
    target.tvTwoTimeLabel = null;
    target.tvOrderFinishTime = null;
    target.tvThreeTimeLabel = null;
    target.btStateContent = null;
    target.tvCancelTimer = null;
    target.imgRiderHead = null;
    target.tvRiderName = null;
    target.tvRiderLabel = null;
    target.imgShop = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.imgCallToCustomer = null;
    target.tvRemark = null;
    target.imgShopLogo = null;
    target.tvShop2Name = null;
    target.lvGoods = null;
    target.tvOrderNumber = null;
    target.tvOrderType = null;
    target.tvOrderCreateTime = null;
    target.tvIncomeGs = null;
    target.tvOrderIncome = null;
    target.rlPsInfo = null;
    target.tvFullTimeRiderName = null;
    target.tvFullTimeRiderUseTime = null;
    target.tvPartTimeRiderName = null;
    target.tvPartTimeRiderUseTime = null;
    target.llCompleteOrderInfo = null;
    target.tvCopyOrderNumber = null;
    target.tvLeft = null;
    target.tvRiderOrderState = null;
    target.llOrderOnGoing = null;
    target.llFullTime = null;
    target.llPartTime = null;
    target.tvRiderType = null;
    target.tvDayNumber = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captured. The field is then cleared so the binder holds no views.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
