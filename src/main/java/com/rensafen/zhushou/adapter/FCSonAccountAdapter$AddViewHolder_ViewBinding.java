/*
 * Connects the views of an FCSonAccountAdapter.AddViewHolder to the widgets in its row layout and
 * later releases them, as a butterknife Unbinder. The constructor looks up each view by id in
 * source, casts it, stores it in the matching holder field, and gives the enable button a
 * debouncing listener that calls the holder's onClick. unbind may run once after construction. It
 * nulls every field the constructor set, detaches that listener and clears target, so a second
 * call throws.
 */
package com.rensafen.zhushou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class FCSonAccountAdapter$AddViewHolder_ViewBinding<T extends FCSonAccountAdapter.AddViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in; it becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to, even
   * after the holder's field is nulled.
   */
  private View btnQiyongView;

  @UiThread
  public FCSonAccountAdapter$AddViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type; the quoted text names the field in that error message.
    target.tvAddSonAccountName = Utils.findRequiredViewAsType(source, R.id.tv_add_son_account_name, "field 'tvAddSonAccountName'", TextView.class);
    target.ivRight0 = Utils.findRequiredViewAsType(source, R.id.iv_right_0, "field 'ivRight0'", ImageView.class);
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nick_name, "field 'edNickName'", EditText.class);
    target.rlNickName = Utils.findRequiredViewAsType(source, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    target.tvGiftFc = Utils.findRequiredViewAsType(source, R.id.tv_gift_fc, "field 'tvGiftFc'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    target.etGiftValue = Utils.findRequiredViewAsType(source, R.id.et_gift_value, "field 'etGiftValue'", EditText.class);
    target.rlGiftFc = Utils.findRequiredViewAsType(source, R.id.rl_gift_fc, "field 'rlGiftFc'", RelativeLayout.class);
    target.tvChongzhiFc = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_fc, "field 'tvChongzhiFc'", TextView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right_3, "field 'ivRight3'", ImageView.class);
    target.etChongzhiValue = Utils.findRequiredViewAsType(source, R.id.et_chongzhi_value, "field 'etChongzhiValue'", EditText.class);
    target.rlChongzhiFc = Utils.findRequiredViewAsType(source, R.id.rl_chongzhi_fc, "field 'rlChongzhiFc'", RelativeLayout.class);
    target.tvGuangaoFc = Utils.findRequiredViewAsType(source, R.id.tv_guangao_fc, "field 'tvGuangaoFc'", TextView.class);
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right_4, "field 'ivRight4'", ImageView.class);
    target.etGuanggaoValue = Utils.findRequiredViewAsType(source, R.id.et_guanggao_value, "field 'etGuanggaoValue'", EditText.class);
    target.rlGuanggaoFc = Utils.findRequiredViewAsType(source, R.id.rl_guanggao_fc, "field 'rlGuanggaoFc'", RelativeLayout.class);
    // Looked up once as a plain View and then cast, so one lookup serves both the field and the
    // click listener; the description mentions both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.btn_qiyong, "field 'btnQiyong' and method 'onClick'");
    target.btnQiyong = Utils.castView(view, R.id.btn_qiyong, "field 'btnQiyong'", Button.class);
    btnQiyongView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // submit the new account twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.giftXianzhi = Utils.findRequiredViewAsType(source, R.id.gift_xianzhi, "field 'giftXianzhi'", TextView.class);
    target.czXianzhi = Utils.findRequiredViewAsType(source, R.id.cz_xianzhi, "field 'czXianzhi'", TextView.class);
    target.ggXianzhi = Utils.findRequiredViewAsType(source, R.id.gg_xianzhi, "field 'ggXianzhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the binding was already cleared, fails here instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddSonAccountName = null;
    target.ivRight0 = null;
    target.edNickName = null;
    target.rlNickName = null;
    target.tvGiftFc = null;
    target.ivRight2 = null;
    target.etGiftValue = null;
    target.rlGiftFc = null;
    target.tvChongzhiFc = null;
    target.ivRight3 = null;
    target.etChongzhiValue = null;
    target.rlChongzhiFc = null;
    target.tvGuangaoFc = null;
    target.ivRight4 = null;
    target.etGuanggaoValue = null;
    target.rlGuanggaoFc = null;
    target.btnQiyong = null;
    target.giftXianzhi = null;
    target.czXianzhi = null;
    target.ggXianzhi = null;

    // The anonymous listener captures target, so removing it stops the button view from keeping
    // the holder reachable after unbind.
    btnQiyongView.setOnClickListener(null);
    btnQiyongView = null;

    this.target = null;
  }
}
