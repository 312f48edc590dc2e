/*
 * Binds MyWalletActivity for the annotation binder. The balance text is found and stored, and four
 * more views are found only so they can get click listeners that forward to onViewClicked. Those
 * views are kept in fields so unbind can detach their listeners; unbind also clears the balance
 * field and throws if it runs twice.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131296752;

  private View view2131296304;

  private View view2131296554;

  private View view2131296560;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, with a message naming the field,
    // rather than later inside the activity.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // This view has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_poundage, "method 'onViewClicked'");
    view2131296752 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // which keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_cash, "method 'onViewClicked'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_get_cash_record, "method 'onViewClicked'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_transaction_record, "method 'onViewClicked'");
    view2131296560 = view;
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
    MyWalletActivity target = this.target;
    // A null target means unbind already ran, so the fields below are not cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
  }
}
