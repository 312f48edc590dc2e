/*
 * Wires MainActivity's views for the annotation binder. Each required view is found in the source
 * view, cast, stored in its activity field, and given a click listener that forwards to
 * onViewClicked. The views are also kept here so unbind can detach their listeners and clear the
 * activity fields, and unbind works only once.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener from the order button.
   */
  private View view2131296558;

  private View view2131296557;

  private View view2131296428;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with a message naming both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.rbt_order, "field 'rbtOrder' and method 'onViewClicked'");
    target.rbtOrder = Utils.castView(view, R.id.rbt_order, "field 'rbtOrder'", RadioButton.class);
    view2131296558 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_home, "field 'rbtHome' and method 'onViewClicked'");
    target.rbtHome = Utils.castView(view, R.id.rbt_home, "field 'rbtHome'", RadioButton.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_red_packet, "field 'imgRedPacket' and method 'onViewClicked'");
    target.imgRedPacket = Utils.castView(view, R.id.img_red_packet, "field 'imgRedPacket'", ImageView.class);
    view2131296428 = view;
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
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtOrder = null;
    target.rbtHome = null;
    target.imgRedPacket = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
