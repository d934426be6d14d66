/*
 * Connects the views of an FCSonAccountAdapter.ViewHolder, the row for an existing child account,
 * to the widgets in its layout, as a butterknife Unbinder. The constructor looks up each view by
 * id in source and stores it in the matching holder field. Unlike the add-row binding, it attaches
 * no listeners. unbind nulls those same fields and clears target, so it can run only once per
 * binding.
 */
package com.rensafen.zhushou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class FCSonAccountAdapter$ViewHolder_ViewBinding<T extends FCSonAccountAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled in; it is null after unbind, and that null is what the guard in unbind
   * checks.
   */
  protected T target;

  @UiThread
  public FCSonAccountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // missing any of these widgets fails when the holder is created.
    target.tvSonAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_son_account_number, "field 'tvSonAccountNumber'", TextView.class);
    target.tvSonAccountName = Utils.findRequiredViewAsType(source, R.id.tv_son_account_name, "field 'tvSonAccountName'", TextView.class);
    target.ivRight0 = Utils.findRequiredViewAsType(source, R.id.iv_right_0, "field 'ivRight0'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.rlNickName = Utils.findRequiredViewAsType(source, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    target.tvGiftFc = Utils.findRequiredViewAsType(source, R.id.tv_gift_fc, "field 'tvGiftFc'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_value, "field 'tvGiftValue'", TextView.class);
    target.rlGiftFc = Utils.findRequiredViewAsType(source, R.id.rl_gift_fc, "field 'rlGiftFc'", RelativeLayout.class);
    target.tvChongzhiFc = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_fc, "field 'tvChongzhiFc'", TextView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right_3, "field 'ivRight3'", ImageView.class);
    target.tvChongzhiValue = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_value, "field 'tvChongzhiValue'", TextView.class);
    target.rlChongzhiFc = Utils.findRequiredViewAsType(source, R.id.rl_chongzhi_fc, "field 'rlChongzhiFc'", RelativeLayout.class);
    target.tvGuangaoFc = Utils.findRequiredViewAsType(source, R.id.tv_guangao_fc, "field 'tvGuangaoFc'", TextView.class);
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right_4, "field 'ivRight4'", ImageView.class);
    target.tvGuanggaoValue = Utils.findRequiredViewAsType(source, R.id.tv_guanggao_value, "field 'tvGuanggaoValue'", TextView.class);
    target.rlGuanggaoFc = Utils.findRequiredViewAsType(source, R.id.rl_guanggao_fc, "field 'rlGuanggaoFc'", RelativeLayout.class);
    // The button is bound only as a field here, and no click handling is attached to it for
    // existing rows.
    target.btnQiyong = Utils.findRequiredViewAsType(source, R.id.btn_qiyong, "field 'btnQiyong'", Button.class);
    target.giftXianzhi = Utils.findRequiredViewAsType(source, R.id.gift_xianzhi, "field 'giftXianzhi'", TextView.class);
    target.czXianzhi = Utils.findRequiredViewAsType(source, R.id.cz_xianzhi, "field 'czXianzhi'", TextView.class);
    target.ggXianzhi = Utils.findRequiredViewAsType(source, R.id.gg_xianzhi, "field 'ggXianzhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, so callers must keep track of whether the binding has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSonAccountNumber = null;
    target.tvSonAccountName = null;
    target.ivRight0 = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvGiftFc = null;
    target.ivRight2 = null;
    target.tvGiftValue = null;
    target.rlGiftFc = null;
    target.tvChongzhiFc = null;
    target.ivRight3 = null;
    target.tvChongzhiValue = null;
    target.rlChongzhiFc = null;
    target.tvGuangaoFc = null;
    target.ivRight4 = null;
    target.tvGuanggaoValue = null;
    target.rlGuanggaoFc = null;
    target.btnQiyong = null;
    target.giftXianzhi = null;
    target.czXianzhi = null;
    target.ggXianzhi = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
