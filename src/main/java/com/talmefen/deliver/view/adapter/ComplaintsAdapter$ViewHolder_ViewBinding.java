/*
 * Binds ComplaintsAdapter.ViewHolder's tvQuestion from the cell view passed in by
 * ButterKnife.bind, and clears it on unbind. A second unbind throws.
 */
package com.talmefen.deliver.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

/**
 * Fills the complaint type cell's label from adapter_complaints_layout.
 */
public class ComplaintsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintsAdapter.ViewHolder target;

  @UiThread
  public ComplaintsAdapter$ViewHolder_ViewBinding(ComplaintsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time when the cell has no R.id.tv_question or the view there is not a
    // TextView.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
