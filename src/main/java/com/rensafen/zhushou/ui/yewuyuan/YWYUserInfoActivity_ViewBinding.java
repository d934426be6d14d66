/*
 * ButterKnife view binding for YWYUserInfoActivity. The constructor looks up each annotated view
 * in the source layout, casts it to its field type and stores it on the target. For the five ids
 * listed in the activity's @OnClick it also installs a click listener that forwards to
 * target.onClick. References to those five clickable views are kept in fields so that unbind can
 * detach their listeners later. unbind clears every view field on the activity and then the target
 * itself, so it can succeed only once.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class YWYUserInfoActivity_ViewBinding<T extends YWYUserInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here means the binding has
   * already been released.
   */
  protected T target;

  /**
   * Each of these five fields holds one clickable view, so that unbind can remove its listener.
   */
  private View view2131427431;

  private View view2131427453;

  private View view2131427456;

  private View view2131427459;

  private View view2131427527;

  @UiThread
  public YWYUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same reference can be stored in the field
    // and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131427431 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the view to the activity's
    // single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in a single call.
    target.tvSonAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_son_account_number, "field 'tvSonAccountNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRight0 = Utils.findRequiredViewAsType(source, R.id.iv_right_0, "field 'ivRight0'", ImageView.class);
    target.tvZhanghuValue = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu_value, "field 'tvZhanghuValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_zhanghu, "field 'rlBankZhanghu' and method 'onClick'");
    target.rlBankZhanghu = Utils.castView(view, R.id.rl_bank_zhanghu, "field 'rlBankZhanghu'", RelativeLayout.class);
    view2131427453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight9 = Utils.findRequiredViewAsType(source, R.id.iv_right_9, "field 'ivRight9'", ImageView.class);
    target.tvZhanghaoValue = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao_value, "field 'tvZhanghaoValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_zhanghao, "field 'rlBankZhanghao' and method 'onClick'");
    target.rlBankZhanghao = Utils.castView(view, R.id.rl_bank_zhanghao, "field 'rlBankZhanghao'", RelativeLayout.class);
    view2131427456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight8 = Utils.findRequiredViewAsType(source, R.id.iv_right_8, "field 'ivRight8'", ImageView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_number, "field 'rlPhoneNumber' and method 'onClick'");
    target.rlPhoneNumber = Utils.castView(view, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout.class);
    view2131427459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three split rows (rlGiftFc, rlChongzhiFc, rlGuanggaoFc) are bound without a listener, so
    // tapping them does nothing.
    target.tvGiftFc = Utils.findRequiredViewAsType(source, R.id.tv_gift_fc, "field 'tvGiftFc'", TextView.class);
    target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_value, "field 'tvGiftValue'", TextView.class);
    target.rlGiftFc = Utils.findRequiredViewAsType(source, R.id.rl_gift_fc, "field 'rlGiftFc'", RelativeLayout.class);
    target.tvChongzhiFc = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_fc, "field 'tvChongzhiFc'", TextView.class);
    target.tvChongzhiValue = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_value, "field 'tvChongzhiValue'", TextView.class);
    target.rlChongzhiFc = Utils.findRequiredViewAsType(source, R.id.rl_chongzhi_fc, "field 'rlChongzhiFc'", RelativeLayout.class);
    target.tvGuangaoFc = Utils.findRequiredViewAsType(source, R.id.tv_guangao_fc, "field 'tvGuangaoFc'", TextView.class);
    target.tvGuanggaoValue = Utils.findRequiredViewAsType(source, R.id.tv_guanggao_value, "field 'tvGuanggaoValue'", TextView.class);
    target.rlGuanggaoFc = Utils.findRequiredViewAsType(source, R.id.rl_guanggao_fc, "field 'rlGuanggaoFc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131427527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.ivBack = null;
    target.tvSonAccountNumber = null;
    target.tvName = null;
    target.ivRight0 = null;
    target.tvZhanghuValue = null;
    target.rlBankZhanghu = null;
    target.ivRight9 = null;
    target.tvZhanghaoValue = null;
    target.rlBankZhanghao = null;
    target.ivRight8 = null;
    target.tvPhoneNumber = null;
    target.rlPhoneNumber = null;
    target.tvGiftFc = null;
    target.tvGiftValue = null;
    target.rlGiftFc = null;
    target.tvChongzhiFc = null;
    target.tvChongzhiValue = null;
    target.rlChongzhiFc = null;
    target.tvGuangaoFc = null;
    target.tvGuanggaoValue = null;
    target.rlGuanggaoFc = null;
    target.btnSave = null;

    // Listeners are removed from the stored views, because each anonymous listener holds a
    // reference to the target.
    view2131427431.setOnClickListener(null);
    view2131427431 = null;
    view2131427453.setOnClickListener(null);
    view2131427453 = null;
    view2131427456.setOnClickListener(null);
    view2131427456 = null;
    view2131427459.setOnClickListener(null);
    view2131427459 = null;
    view2131427527.setOnClickListener(null);
    view2131427527 = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
