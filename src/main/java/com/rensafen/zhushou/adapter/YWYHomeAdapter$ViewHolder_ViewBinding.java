/*
 * Connects a YWYHomeAdapter.ViewHolder to the views of one inflated item through ButterKnife. The
 * constructor finds each required view under source and stores it in the holder, then sends
 * debounced clicks on the start-push-stream view to the holder's onClick. unbind undoes all of
 * this and may be called at most once.
 */
package com.rensafen.zhushou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class YWYHomeAdapter$ViewHolder_ViewBinding<T extends YWYHomeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131427590;

  @UiThread
  public YWYHomeAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    View view;
    // Fetched untyped first because this one view is needed both as the holder's TextView and as
    // the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_start_push_stream, "field 'tvStartPushStream' and method 'onClick'");
    target.tvStartPushStream = Utils.castView(view, R.id.tv_start_push_stream, "field 'tvStartPushStream'", TextView.class);
    view2131427590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvMonthUv = Utils.findRequiredViewAsType(source, R.id.tv_month_uv, "field 'tvMonthUv'", TextView.class);
    target.tvMonthGift = Utils.findRequiredViewAsType(source, R.id.tv_month_gift, "field 'tvMonthGift'", TextView.class);
    target.tvMonthCz = Utils.findRequiredViewAsType(source, R.id.tv_month_cz, "field 'tvMonthCz'", TextView.class);
    target.tvMonthGg = Utils.findRequiredViewAsType(source, R.id.tv_month_gg, "field 'tvMonthGg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickName = null;
    target.tvStartPushStream = null;
    target.tvMonthUv = null;
    target.tvMonthGift = null;
    target.tvMonthCz = null;
    target.tvMonthGg = null;

    // The listener is removed from the kept view as well, since clearing the holder fields alone
    // would leave it attached.
    view2131427590.setOnClickListener(null);
    view2131427590 = null;

    this.target = null;
  }
}
