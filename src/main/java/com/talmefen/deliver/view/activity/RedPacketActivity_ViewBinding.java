/*
 * Connects RedPacketActivity's layout views to its fields and sends clicks on the get button and
 * the close icon to target.onViewClicked. All lookups happen at once in the constructor. unbind
 * reverses them by nulling every field and removing both click listeners. It works only once per
 * binding.
 */
package com.talmefen.deliver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talmefen.deliver.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's tvGet field is
   * nulled on its own.
   */
  private View tvGetView;

  /**
   * The close icon has no field on the activity, so this is the only reference unbind has for
   * removing its listener.
   */
  private View imgCloseView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.tvTodayTaskRate = Utils.findRequiredViewAsType(source, R.id.tv_today_task_rate, "field 'tvTodayTaskRate'", TextView.class);
    target.progressRate = Utils.findRequiredViewAsType(source, R.id.progress_rate, "field 'progressRate'", RoundCornerProgressBar.class);
    target.tvPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_packet_money, "field 'tvPacketMoney'", TextView.class);
    target.tvRedPacketCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_count, "field 'tvRedPacketCount'", TextView.class);
    // Looked up once as a plain View, so the same view can be cast into tvGet and also given a
    // listener. The description names both uses for the exception raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    target.tvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    // Both listeners pass the tapped view to the same onViewClicked, so its id is what tells a get
    // tap from a close tap.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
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
    RedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayTaskRate = null;
    target.progressRate = null;
    target.tvPacketMoney = null;
    target.tvRedPacketCount = null;
    target.tvGet = null;
    target.lvData = null;
    target.tvTodayOrderCount = null;

    tvGetView.setOnClickListener(null);
    tvGetView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
