/*
 * Connects ComplaintsActivity to its layout: fills the four annotated view fields and routes
 * submit clicks to onViewClicked. unbind may be called only once; it clears those fields and
 * removes the submit listener.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;
import com.talmefen.deliver.view.customview.ShowAllGridView;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  /**
   * Held so unbind can remove the submit button's listener.
   */
  private View btSubmitView;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", GridView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // The photo grid must be a ShowAllGridView; any other type fails the lookup with an error
    // naming gvImage.
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", ShowAllGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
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
    ComplaintsActivity target = this.target;
    // Clearing target first makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvData = null;
    target.editContent = null;
    target.gvImage = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
