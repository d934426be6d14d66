/*
 * Binds the views of a live-room screen layout to fields of an OpenLiveRoomActivity and routes
 * their clicks to it, then undoes all of that on request. The constructor looks up each required
 * view by resource id under a source view, casts it to the field's declared type, assigns it to
 * the activity, and attaches a debounced listener to seven of them that calls the activity's
 * onClick. unbind() must come after construction and at most once: it nulls every assigned field,
 * detaches the seven listeners and forgets the target.
 */
package com.rensafen.zhushou.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.weidgt.AvatarView;
import com.rensafen.zhushou.weidgt.LevelInLiveRoomTextView;
import com.rensafen.zhushou.weidgt.ServerNoticeView;
import com.rensafen.zhushou.weidgt.StrokeTextView;
import com.rensafen.zhushou.weidgt.batter.GiftAnimBar;
import com.rensafen.zhushou.weidgt.danmu.DanmakuChannel;

/**
 * Binding object for one activity instance; a non-null target marks it as live, and unbind() moves
 * it permanently to the cleared state.
 */
public class OpenLiveRoomActivity_ViewBinding<T extends OpenLiveRoomActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() uses null here to detect a second
   * call.
   */
  protected T target;

  /**
   * The binding keeps its own references to the seven clickable views, apart from the activity
   * fields, because unbind() nulls the activity fields before it detaches the listeners.
   */
  private View ivBackView;

  private View ivHeadView;

  private View tvOpenRoomView;

  private View textChatSendView;

  private View relNewMsgView;

  private View relAtMsgView;

  private View imgLiveCloseView;

  /**
   * Every lookup is required: a view missing from source, or of the wrong class, makes the binding
   * call throw, so the layout must contain every id used here. The error text names the field, and
   * the method too for clickable views.
   */
  @UiThread
  public OpenLiveRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first so the same reference can be cast into the
    // typed field, kept for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener swallows further clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onClick once. onClick gets the tapped view as its argument, which
    // is what distinguishes the seven sources sharing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target. After unbind()
        // the listener is removed, so this path no longer runs.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field and no click handling are found and cast in one step.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_open_room, "field 'tvOpenRoom' and method 'onClick'");
    target.tvOpenRoom = Utils.castView(view, R.id.tv_open_room, "field 'tvOpenRoom'", TextView.class);
    tvOpenRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as SurfaceView, so the layout element with id sv must be a SurfaceView or a subclass
    // of it, or the cast fails.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SurfaceView.class);
    target.llOpenPg = Utils.findRequiredViewAsType(source, R.id.ll_open_pg, "field 'llOpenPg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_chat_send, "field 'textChatSend' and method 'onClick'");
    target.textChatSend = Utils.castView(view, R.id.text_chat_send, "field 'textChatSend'", Button.class);
    textChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editChatText = Utils.findRequiredViewAsType(source, R.id.edit_chat_text, "field 'editChatText'", EditText.class);
    target.rlayoutChat = Utils.findRequiredViewAsType(source, R.id.rlayout_chat, "field 'rlayoutChat'", RelativeLayout.class);
    target.relLiveComment = Utils.findRequiredViewAsType(source, R.id.rel_live_comment, "field 'relLiveComment'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.imgGiftBig = Utils.findRequiredViewAsType(source, R.id.img_gift_big, "field 'imgGiftBig'", ImageView.class);
    // Custom widget types such as StrokeTextView, GiftAnimBar and DanmakuChannel are checked the
    // same way as platform widgets. Changing the class in the layout without updating the field
    // type breaks binding at runtime.
    target.textBigGift = Utils.findRequiredViewAsType(source, R.id.text_big_gift, "field 'textBigGift'", StrokeTextView.class);
    target.txtShopGiftPrompt = Utils.findRequiredViewAsType(source, R.id.txt_shop_gift_prompt, "field 'txtShopGiftPrompt'", TextView.class);
    target.topGiftAnimView = Utils.findRequiredViewAsType(source, R.id.top_gift_anim_view, "field 'topGiftAnimView'", GiftAnimBar.class);
    target.bottomGiftAnimView = Utils.findRequiredViewAsType(source, R.id.bottom_gift_anim_view, "field 'bottomGiftAnimView'", GiftAnimBar.class);
    // danA and danB are two separate DanmakuChannel views bound to separate ids.
    target.danA = Utils.findRequiredViewAsType(source, R.id.danA, "field 'danA'", DanmakuChannel.class);
    target.danB = Utils.findRequiredViewAsType(source, R.id.danB, "field 'danB'", DanmakuChannel.class);
    target.containerVG = Utils.findRequiredViewAsType(source, R.id.containerVG, "field 'containerVG'", LinearLayout.class);
    target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerChat'", RecyclerView.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'tvNewMsg'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_new_msg, "field 'relNewMsg' and method 'onClick'");
    target.relNewMsg = Utils.castView(view, R.id.rel_new_msg, "field 'relNewMsg'", RelativeLayout.class);
    relNewMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgArrow1 = Utils.findRequiredViewAsType(source, R.id.img_arrow1, "field 'imgArrow1'", ImageView.class);
    // relAtMsg is clickable like relNewMsg, so it also gets a kept reference and a listener.
    view = Utils.findRequiredView(source, R.id.rel_at_msg, "field 'relAtMsg' and method 'onClick'");
    target.relAtMsg = Utils.castView(view, R.id.rel_at_msg, "field 'relAtMsg'", RelativeLayout.class);
    relAtMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textChatLevel = Utils.findRequiredViewAsType(source, R.id.text_chat_level, "field 'textChatLevel'", LevelInLiveRoomTextView.class);
    target.imgHonor = Utils.findRequiredViewAsType(source, R.id.img_honor, "field 'imgHonor'", ImageView.class);
    target.tvSysmsg = Utils.findRequiredViewAsType(source, R.id.tv_sysmsg, "field 'tvSysmsg'", TextSwitcher.class);
    target.llInroom = Utils.findRequiredViewAsType(source, R.id.ll_inroom, "field 'llInroom'", RelativeLayout.class);
    target.txt_coming = Utils.findRequiredViewAsType(source, R.id.txt_coming, "field 'txt_coming'", TextView.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.rlayoutLive = Utils.findRequiredViewAsType(source, R.id.rlayout_live, "field 'rlayoutLive'", RelativeLayout.class);
    target.imgLiveAvatar = Utils.findRequiredViewAsType(source, R.id.img_live_avatar, "field 'imgLiveAvatar'", AvatarView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.textLivePeopleNum = Utils.findRequiredViewAsType(source, R.id.text_live_people_num, "field 'textLivePeopleNum'", TextView.class);
    target.rlAnchorMsg = Utils.findRequiredViewAsType(source, R.id.rl_anchor_msg, "field 'rlAnchorMsg'", RelativeLayout.class);
    target.recyclerOnlinePeople = Utils.findRequiredViewAsType(source, R.id.recycler_online_people, "field 'recyclerOnlinePeople'", RecyclerView.class);
    // imgLiveClose is the seventh and last view wired to onClick.
    view = Utils.findRequiredView(source, R.id.img_live_close, "field 'imgLiveClose' and method 'onClick'");
    target.imgLiveClose = Utils.castView(view, R.id.img_live_close, "field 'imgLiveClose'", ImageView.class);
    imgLiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relLiveTop = Utils.findRequiredViewAsType(source, R.id.rel_live_top, "field 'relLiveTop'", RelativeLayout.class);
    // This field holds the ViewStub itself, not the layout it inflates. Once the stub is inflated
    // it leaves the view hierarchy, so the reference only stays useful for its first inflate.
    target.viewStubGifIv = Utils.findRequiredViewAsType(source, R.id.view_stub_gif_iv, "field 'viewStubGifIv'", ViewStub.class);
    target.rlayout_server_notice = Utils.findRequiredViewAsType(source, R.id.rlayout_server_notice, "field 'rlayout_server_notice'", LinearLayout.class);
    target.txt_server_notice = Utils.findRequiredViewAsType(source, R.id.txt_server_notice, "field 'txt_server_notice'", TextView.class);
    target.img_server_notice_avatar = Utils.findRequiredViewAsType(source, R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'", ImageView.class);
    target.server_notice_view = Utils.findRequiredViewAsType(source, R.id.server_notice_view, "field 'server_notice_view'", ServerNoticeView.class);
    // Nothing is bound after this point, so the activity's fields are fully populated only once
    // the constructor returns.
    target.rel_live_content = Utils.findRequiredViewAsType(source, R.id.rel_live_content, "field 'rel_live_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method clear this.target at the end while still writing through the
    // activity reference.
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are nulled in the same order they were bound, so the activity no longer
    // holds the layout's views after unbinding.
    target.ivBack = null;
    target.ivHead = null;
    target.etNickName = null;
    target.tvOpenRoom = null;
    target.sv = null;
    target.llOpenPg = null;
    target.textChatSend = null;
    target.editChatText = null;
    target.rlayoutChat = null;
    target.relLiveComment = null;
    target.llBottom = null;
    target.imgGiftBig = null;
    target.textBigGift = null;
    target.txtShopGiftPrompt = null;
    target.topGiftAnimView = null;
    target.bottomGiftAnimView = null;
    target.danA = null;
    target.danB = null;
    target.containerVG = null;
    target.recyclerChat = null;
    target.tvNewMsg = null;
    target.imgArrow = null;
    target.relNewMsg = null;
    target.imgArrow1 = null;
    target.relAtMsg = null;
    target.textChatLevel = null;
    target.imgHonor = null;
    target.tvSysmsg = null;
    target.llInroom = null;
    target.txt_coming = null;
    target.llChat = null;
    target.rlayoutLive = null;
    target.imgLiveAvatar = null;
    target.tvAnchorName = null;
    target.textLivePeopleNum = null;
    target.rlAnchorMsg = null;
    target.recyclerOnlinePeople = null;
    target.imgLiveClose = null;
    target.relLiveTop = null;
    target.viewStubGifIv = null;
    target.rlayout_server_notice = null;
    target.txt_server_notice = null;
    target.img_server_notice_avatar = null;
    target.server_notice_view = null;
    target.rel_live_content = null;

    // Each click listener holds the target, so removing it from the view drops that reference.
    // Clearing the kept view field afterwards releases the binding's own hold on the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvOpenRoomView.setOnClickListener(null);
    tvOpenRoomView = null;
    textChatSendView.setOnClickListener(null);
    textChatSendView = null;
    relNewMsgView.setOnClickListener(null);
    relNewMsgView = null;
    relAtMsgView.setOnClickListener(null);
    relAtMsgView = null;
    imgLiveCloseView.setOnClickListener(null);
    imgLiveCloseView = null;

    // Clearing the target last makes any further unbind() call hit the exception above.
    this.target = null;
  }
}
