/*
 * Connects the scan screen's back button and light button to QRScanActivity.onClick. It keeps both
 * views so unbind can detach their listeners; unbind may run only once.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  private View view2131296425;

  private View view2131296306;

  @UiThread
  public QRScanActivity_ViewBinding(QRScanActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRScanActivity_ViewBinding(final QRScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if img_left_back is missing from the layout. Both views share one onClick handler,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.img_left_back, "method 'onClick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_open, "method 'onClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This screen binds no fields, so after clearing target only the two listeners need removing.
    target = null;


    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
