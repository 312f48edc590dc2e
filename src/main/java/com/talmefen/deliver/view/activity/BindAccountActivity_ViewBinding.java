/*
 * Connects BindAccountActivity to its layout: looks up each annotated view, stores it in the
 * activity's fields, and routes clicks on the four clickable views to onViewClicked. The clickable
 * views are also kept here so unbind can detach their listeners. unbind must run at most once, and
 * after it the activity's view fields are null.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the password and version views have no
   * activity field of their own.
   */
  private View rlBindAlipayView;
  private View rlBindWeixinView;
  private View changePasswordView;
  private View checkVersionView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field when the id is missing or the
    // view has another type.
    target.tvAlipayNumber = Utils.findRequiredViewAsType(source, R.id.tv_alipay_number, "field 'tvAlipayNumber'", TextView.class);
    target.tvWeixinNumber = Utils.findRequiredViewAsType(source, R.id.tv_weixin_number, "field 'tvWeixinNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_bind_alipay, "field 'rlBindAlipay' and method 'onViewClicked'");
    target.rlBindAlipay = Utils.castView(view, R.id.rl_bind_alipay, "field 'rlBindAlipay'", RelativeLayout.class);
    rlBindAlipayView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_weixin, "field 'rlBindWeixin' and method 'onViewClicked'");
    target.rlBindWeixin = Utils.castView(view, R.id.rl_bind_weixin, "field 'rlBindWeixin'", RelativeLayout.class);
    rlBindWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // Only a click handler is wired here; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onViewClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onViewClicked'");
    checkVersionView = view;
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
    BindAccountActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlipayNumber = null;
    target.tvWeixinNumber = null;
    target.rlBindAlipay = null;
    target.rlBindWeixin = null;
    target.tvVersionName = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    rlBindAlipayView.setOnClickListener(null);
    rlBindAlipayView = null;
    rlBindWeixinView.setOnClickListener(null);
    rlBindWeixinView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
  }
}
