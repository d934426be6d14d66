/*
 * Connects WeiXinListAdapter.ViewHolder's three TextView fields to views in an inflated row and
 * clears them again. The constructor finds each view by id through Butter Knife's Utils, which
 * throws if a required view is missing. unbind nulls the fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.rensafen.zhushou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class WeiXinListAdapter$ViewHolder_ViewBinding<T extends WeiXinListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeiXinListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvYuanshiId = Utils.findRequiredViewAsType(source, R.id.tv_yuanshi_id, "field 'tvYuanshiId'", TextView.class);
    target.tvShengchengLink = Utils.findRequiredViewAsType(source, R.id.tv_shengcheng_link, "field 'tvShengchengLink'", TextView.class);
    target.tvSetNickname = Utils.findRequiredViewAsType(source, R.id.tv_set_nickname, "field 'tvSetNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYuanshiId = null;
    target.tvShengchengLink = null;
    target.tvSetNickname = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
