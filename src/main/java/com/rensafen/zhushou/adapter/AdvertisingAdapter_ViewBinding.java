/*
 * Connects three views of an inflated layout to fields of an AdvertisingAdapter and clears them
 * later. The constructor looks up each view by id and type, and unbind nulls those fields and then
 * drops the target.
 */
package com.rensafen.zhushou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.rensafen.zhushou.R;

public class AdvertisingAdapter_ViewBinding<T extends AdvertisingAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisingAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGeneralizesName = Utils.findRequiredViewAsType(source, R.id.tv_generalizes_name, "field 'tvGeneralizesName'", TextView.class);
    target.sbUseListener = Utils.findRequiredViewAsType(source, R.id.sb_use_listener, "field 'sbUseListener'", SwitchButton.class);
    // Bound as a LinearLayout, not a TextView, so the adapter's tvTitle field must accept a
    // LinearLayout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGeneralizesName = null;
    target.sbUseListener = null;
    target.tvTitle = null;

    this.target = null;
  }
}
