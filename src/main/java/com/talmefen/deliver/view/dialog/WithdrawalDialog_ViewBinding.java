/*
 * Binds the withdrawal dialog's views to its fields and routes clicks on six views to the dialog's
 * single onViewClicked handler, then undoes both on unbind. The constructor looks up each view by
 * id under a root view and casts it where the dialog keeps a field. It also keeps its own
 * reference to every clickable view so unbind can detach the listeners later. unbind works once
 * only: it clears target first, so a second call throws IllegalStateException.
 */
package com.talmefen.deliver.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class WithdrawalDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null value marks the bindings as already cleared.
   */
  private WithdrawalDialog target;

  /**
   * Kept apart from the dialog's fields because two clickable views (clear input and cancel) have
   * no field on the dialog, yet unbind must reach all six to remove their listeners.
   */
  private View rbtWeixinView;
  private View rbtAlipayView;
  private View imgClearAccountView;
  private View tvSureView;
  private View imgClearInputView;
  private View tvCancelView;

  @UiThread
  public WithdrawalDialog_ViewBinding(WithdrawalDialog target) {
    // Searches from the dialog window's decor view, so any id in the dialog's content is found;
    // the window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalDialog_ViewBinding(final WithdrawalDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, and the quoted
    // description names the field in that error.
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbt_weixin, "field 'rbtWeixin' and method 'onViewClicked'");
    target.rbtWeixin = Utils.castView(view, R.id.rbt_weixin, "field 'rbtWeixin'", RadioButton.class);
    rbtWeixinView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the first one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so onViewClicked has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_alipay, "field 'rbtAlipay' and method 'onViewClicked'");
    target.rbtAlipay = Utils.castView(view, R.id.rbt_alipay, "field 'rbtAlipay'", RadioButton.class);
    rbtAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_clear_account, "field 'imgClearAccount' and method 'onViewClicked'");
    target.imgClearAccount = Utils.castView(view, R.id.img_clear_account, "field 'imgClearAccount'", ImageView.class);
    imgClearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a listener; no dialog field is assigned, so the local reference is the
    // only handle unbind has.
    view = Utils.findRequiredView(source, R.id.img_clear_input, "method 'onViewClicked'");
    imgClearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    WithdrawalDialog target = this.target;
    // Guards against a double unbind, which would otherwise null out fields and listeners a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields set in the constructor are nulled, so the dialog stops holding views
    // after unbind.
    target.editMoney = null;
    target.rbtWeixin = null;
    target.rbtAlipay = null;
    target.editAccount = null;
    target.rlAccount = null;
    target.imgClearAccount = null;
    target.tvSure = null;

    // Each listener captures target, so removing it keeps the views from keeping the dialog
    // reachable.
    rbtWeixinView.setOnClickListener(null);
    rbtWeixinView = null;
    rbtAlipayView.setOnClickListener(null);
    rbtAlipayView = null;
    imgClearAccountView.setOnClickListener(null);
    imgClearAccountView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    imgClearInputView.setOnClickListener(null);
    imgClearInputView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
