/*
 * Binds HomeFragment's views for the annotation binder. The 25 field views are found in the
 * fragment's root view, cast and stored; the 15 views of its @OnClick forward their clicks to
 * onViewClicked, three of them (scan, complaints row and complaint call) without a field. The clickable views are kept
 * here so unbind can detach their listeners; unbind also clears the fields and may run only once.
 */
package com.talmefen.deliver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsky.marqueeview.MarqueeView;
import com.talmefen.deliver.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind nulls it, and in
   * unbind a null means the bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Holds the img_head view. This and the 14 view fields after it are each set once in the
   * constructor and read only by unbind, which detaches the listener and then nulls the field.
   */
  private View view2131296424;

  private View view2131296318;

  private View view2131296579;

  private View view2131296767;

  private View view2131296797;

  private View view2131296584;

  private View view2131296580;

  private View view2131296675;

  private View view2131296578;

  private View view2131296317;

  private View view2131296710;

  private View view2131296799;

  private View view2131296696;

  private View view2131296583;

  private View view2131296681;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment's field, kept in a
    // view field and given a listener, so the field and the listener share one instance.
    View view;
    // A view that is missing or of the wrong type fails here, with a message naming the field.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    // Kept before the listener is attached; unbind relies on this field being non-null for each of
    // the 15 clickable views.
    view2131296424 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one screen or sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, so the fragment's single onViewClicked receives
        // whichever of the 15 views fired and can tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener and no view field
    // here; unbind only nulls their fragment field.
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    target.tvRiderType = Utils.findRequiredViewAsType(source, R.id.tv_rider_type, "field 'tvRiderType'", TextView.class);
    // For this checkbox the widget toggles its checked state before the click listener runs, so
    // onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_work_state, "field 'cbWorkState' and method 'onViewClicked'");
    target.cbWorkState = Utils.castView(view, R.id.cb_work_state, "field 'cbWorkState'", CheckBox.class);
    view2131296318 = view;
    // Each listener is a fresh anonymous instance holding the final target, so it keeps the
    // fragment reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    // The view under rl_my_wallet must be a TextView or a subclass, or castView throws with the
    // field named.
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_statistics, "field 'tvSendStatistics' and method 'onViewClicked'");
    target.tvSendStatistics = Utils.castView(view, R.id.tv_send_statistics, "field 'tvSendStatistics'", TextView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccuracyRate = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_rate, "field 'tvAccuracyRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_switch, "field 'tvWorkSwitch' and method 'onViewClicked'");
    target.tvWorkSwitch = Utils.castView(view, R.id.tv_work_switch, "field 'tvWorkSwitch'", TextView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    // refresh gets no click listener from this binding; only the fragment field is filled.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // rl_sign is a RelativeLayout; setOnClickListener also makes a view clickable if it was not,
    // so taps on it reach the handler.
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rlNews'", RelativeLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_zfb, "field 'tvBindZfb' and method 'onViewClicked'");
    target.tvBindZfb = Utils.castView(view, R.id.tv_bind_zfb, "field 'tvBindZfb'", TextView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onViewClicked'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like cb_work_state, this checkbox has already toggled when onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.cb_refresh_state, "field 'cbRefreshState' and method 'onViewClicked'");
    target.cbRefreshState = Utils.castView(view, R.id.cb_refresh_state, "field 'cbRefreshState'", CheckBox.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefreshStatus = Utils.findRequiredViewAsType(source, R.id.tv_refresh_status, "field 'tvRefreshStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_order, "field 'tvHistoryOrder' and method 'onViewClicked'");
    target.tvHistoryOrder = Utils.castView(view, R.id.tv_history_order, "field 'tvHistoryOrder'", TextView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zb_set, "field 'tvZbSet' and method 'onViewClicked'");
    target.tvZbSet = Utils.castView(view, R.id.tv_zb_set, "field 'tvZbSet'", TextView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAverageUseTime = Utils.findRequiredViewAsType(source, R.id.tv_average_use_time, "field 'tvAverageUseTime'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    // tv_exit is the last clickable view with a fragment field; the remaining three are
    // click-only.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no field in the fragment; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.rl_scan_code, "method 'onViewClicked'");
    // Kept only here, since the fragment has no field for it; unbind still needs it to detach the
    // listener.
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complaints, "method 'onViewClicked'");
    // Same pattern for the complaints row: it is found under rl_complaints and cast to nothing,
    // staying a plain View.
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_complaints is a separate click target from the rl_complaints row; both go to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_complaints, "method 'onViewClicked'");
    view2131296681 = view;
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
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    HomeFragment target = this.target;
    // Example: a second unbind call finds target null and throws here, before touching any view
    // field, all of which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields the constructor filled are nulled, so the fragment no longer holds its views;
    // code using them afterwards reads null.
    target.imgHead = null;
    target.tvRiderName = null;
    target.tvRiderType = null;
    target.cbWorkState = null;
    target.tvMyBalance = null;
    target.rlMyWallet = null;
    target.tvTodayOrderCount = null;
    target.tvSendStatistics = null;
    target.tvAccuracyRate = null;
    target.tvWorkSwitch = null;
    target.tvSign = null;
    target.tvWorkStatus = null;
    target.refresh = null;
    target.rlSign = null;
    target.rlNews = null;
    target.marqueeView = null;
    target.tvBindZfb = null;
    target.rlInvite = null;
    target.cbRefreshState = null;
    target.tvRefreshStatus = null;
    target.tvHistoryOrder = null;
    target.tvZbSet = null;
    target.tvAverageUseTime = null;
    target.tvSignTime = null;
    // No fragment field is nulled for rl_scan_code, rl_complaints or tv_complaints, since none was
    // set.
    target.tvExit = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131296424.setOnClickListener(null);
    // Order matters: the listener is detached first, since after nulling,
    // view2131296424.setOnClickListener would throw NullPointerException.
    view2131296424 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    // The clearing order differs from the binding order; any order works as long as each field is
    // detached before it is nulled.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    // The three field-less views are detached like the rest, which is the only reason the binding
    // kept them.
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
