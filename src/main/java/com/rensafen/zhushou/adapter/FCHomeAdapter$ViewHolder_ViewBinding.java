/*
 * Wires the seven TextViews of one FCHomeAdapter row into its ViewHolder fields and clears them
 * again. The constructor resolves each view in source by resource id and type, and a missing or
 * mistyped view throws with the quoted field name in the message. unbind nulls the same fields and
 * then the target, so it can run only once.
 */
package com.rensafen.zhushou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class FCHomeAdapter$ViewHolder_ViewBinding<T extends FCHomeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FCHomeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each line must match a @BindView field in FCHomeAdapter.ViewHolder. Adding a field there
    // needs a matching lookup here and a matching null in unbind.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvIncomeMonth = Utils.findRequiredViewAsType(source, R.id.tv_income_month, "field 'tvIncomeMonth'", TextView.class);
    target.tvMonthUv = Utils.findRequiredViewAsType(source, R.id.tv_month_uv, "field 'tvMonthUv'", TextView.class);
    target.tvMonthGift = Utils.findRequiredViewAsType(source, R.id.tv_month_gift, "field 'tvMonthGift'", TextView.class);
    target.tvMonthCz = Utils.findRequiredViewAsType(source, R.id.tv_month_cz, "field 'tvMonthCz'", TextView.class);
    target.tvMonthGg = Utils.findRequiredViewAsType(source, R.id.tv_month_gg, "field 'tvMonthGg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountName = null;
    target.tvManager = null;
    target.tvIncomeMonth = null;
    target.tvMonthUv = null;
    target.tvMonthGift = null;
    target.tvMonthCz = null;
    target.tvMonthGg = null;

    this.target = null;
  }
}
