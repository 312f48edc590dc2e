/*
 * Binds ShareWebActivity's WebView field web to R.id.web and nulls it on unbind. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class ShareWebActivity_ViewBinding implements Unbinder {
  private ShareWebActivity target;

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.web or the view there is not a WebView, so a layout mismatch
    // fails at bind time rather than at the first loadUrl.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
