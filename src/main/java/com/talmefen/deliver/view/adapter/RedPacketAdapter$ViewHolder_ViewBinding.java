/*
 * Connects the five views of a ranking row (grade image, head image, name, time, grade text) to
 * its holder by id and expected class, failing immediately on a missing or mistyped view. unbind
 * detaches the holder before nulling the fields, so calling it twice throws.
 */
package com.talmefen.deliver.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmefen.deliver.R;

public class RedPacketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null on unbind, and that null is what makes a second unbind throw.
   */
  private RedPacketAdapter.ViewHolder target;

  @UiThread
  public RedPacketAdapter$ViewHolder_ViewBinding(RedPacketAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name string only appears in the exception raised when R.id.img_grade is not found
    // as an ImageView.
    target.imgGrade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'imgGrade'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGrade = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvGrade = null;
  }
}
