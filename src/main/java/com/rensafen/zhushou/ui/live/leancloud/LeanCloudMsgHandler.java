/*
 * Receives every typed LeanCloud IM message through one registered handler and routes it to the
 * live room's callback according to the message's "action" attribute. The singleton holds two
 * things: the handler, which is registered once with the message manager, and the current
 * callback, which registerAction sets and unRegisterAction clears. Messages that arrive while no
 * callback is set are only logged. Most actions pass the raw text message on. A few first build
 * values from its attributes, such as a people count string, an online list, a system gift notice
 * or a shop purchase.
 */
package com.rensafen.zhushou.ui.live.leancloud;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rensafen.zhushou.bean.LiveShop;
import com.rensafen.zhushou.bean.ServerNotice;
import com.rensafen.zhushou.utils.JSONUtils;
import com.evlavio.base.utils.log.L;

import java.util.Map;

class LeanCloudMsgHandler {
  /**
   * Created eagerly when the class loads, so getInstance always returns this same object, and the
   * handler and callback state below are shared by all callers.
   */
  private static LeanCloudMsgHandler mLeanCloudMsgHandler = new LeanCloudMsgHandler();
  private LiveRoomActionCallBack mLiveRoomActionCallBack;
  /**
   * Attribute key for the vote counts read in the league cases; the people-count case uses the
   * same key as a literal.
   */
  private String count = "count";
  /**
   * The single inner handler that registerMessageHandler hands to the message manager; it reads
   * the callback field when each message arrives, so later registerAction calls take effect
   * without registering again.
   */
  private LeanCloudHandler leanCloudHandler = new LeanCloudHandler();
  private String mCurrentConversationId;

  private LeanCloudMsgHandler() {
  }

  static LeanCloudMsgHandler getInstance() {
    return mLeanCloudMsgHandler;
  }

  /**
   * 注册消息监听
   */
  void registerMessageHandler() {
    // Registering for the AVIMTypedMessage base type routes every typed message to the inner
    // handler.
    AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, leanCloudHandler);
  }

  /**
   * 注册监听动作&注册当前正在哪一个会话
   */
  void registerAction(LiveRoomActionCallBack liveRoomActionCallBack, String currentConversationId) {
    // Replaces any earlier callback, so actions go to only one room callback at a time.
    mLiveRoomActionCallBack = liveRoomActionCallBack;
    mCurrentConversationId = currentConversationId;
  }

  /**
   * 注销动作
   */
  void unRegisterAction() {
    // Only the callback is cleared; the handler stays registered, so incoming messages are still
    // received and logged but no longer dispatched.
    mLiveRoomActionCallBack = null;
  }

  //处理收到的消息和回执

  private class LeanCloudHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
      // The cast treats every typed message as an AVIMTextMessage, since the text and attributes
      // below are read through that type.
      AVIMTextMessage msg = (AVIMTextMessage) message;
      if (msg != null) {
        Map<String, Object> attrs = msg.getAttrs();
        String msgText = msg.getText();
        L.e("McApplication", "msgText===>" + msgText + "," + "Attrs===>" + attrs);
        // The log line above runs even with no callback, so messages arriving after
        // unRegisterAction are logged and then dropped.
        if (mLiveRoomActionCallBack == null) return;
        String action;
        if (attrs != null) {
          // The action attribute picks the branch; a message with no attrs map skips dispatch
          // entirely.
          action = (String) attrs.get(LiveRoomActionCallBack.ACTION);
          switch (action) {
            case LiveRoomActionCallBack.DANMU://弹幕
              mLiveRoomActionCallBack.actionSendDanmu(msg);
              break;
            case LiveRoomActionCallBack.ChatMsgTextMessage://公聊
              mLiveRoomActionCallBack.actionChatMsgTextMessage(msg);
              break;
            // This action fires two callbacks, public chat first and then the @ handling, so one
            // message is shown in both places.
            case LiveRoomActionCallBack.CHAT_AT_MESSAGE://公聊（有@效果,因此公聊和@公用）
              mLiveRoomActionCallBack.actionChatMsgTextMessage(msg);
              mLiveRoomActionCallBack.actionChatAtMessage(msg);
              break;
            case LiveRoomActionCallBack.INROOM://进房
              mLiveRoomActionCallBack.actionInRoom(null, msg);
              break;
            case LiveRoomActionCallBack.PEOPLECOUNTUV://人数
              // The count becomes display text here; for example, a count of 12 reaches the
              // callback as "12人".
              mLiveRoomActionCallBack.actionPeopleCountUV(attrs.get("count").toString() + "人");
              break;
            case LiveRoomActionCallBack.ONLINELIST://在线列表
              JSONArray onlineListArray = (JSONArray) attrs.get("onlinelist");
              // The raw JSON array under onlinelist is converted to people entities before the
              // callback sees it.
              mLiveRoomActionCallBack.actionOnLineList(JSONUtils.getOnlinePeople(onlineListArray));
              break;
            case LiveRoomActionCallBack.GIVEGIFT://送礼
              mLiveRoomActionCallBack.actionGiveGift(msg);
              break;
            case LiveRoomActionCallBack.SYSTEMGIFT://系统送礼
              ServerNotice serverNotice = new ServerNotice();
              // These seven keys are read without a fallback, so each must be present in a system
              // gift message.
              serverNotice.setMembername(attrs.get("membername").toString());
              serverNotice.setAnchorname(attrs.get("anchorname").toString());
              serverNotice.setNum(attrs.get("num").toString());
              serverNotice.setName(attrs.get("name").toString());
              serverNotice.setSecond(attrs.get("second").toString());
              serverNotice.setMemberavatar(attrs.get("memberavatar").toString());
              serverNotice.setColor(attrs.get("color").toString());
              try {
                // Each of the next six optional link-mic fields catches the NullPointerException
                // that toString throws when its key is absent, and stores an empty string instead.
                serverNotice.setCanlink(attrs.get("canlink").toString());//判断是否是连麦礼物
              } catch (NullPointerException npe) {
                serverNotice.setCanlink("");
              }
              try {
                serverNotice.setConversationId(attrs.get("conversationId").toString());//连麦用户的conversationId
              } catch (NullPointerException npe) {
                serverNotice.setConversationId("");
              }
              try {
                serverNotice.setRoomId(attrs.get("roomId").toString());//连麦用户的roomId
              } catch (NullPointerException npe) {
                serverNotice.setRoomId("");
              }
              try {
                serverNotice.setAnchorAvatar(attrs.get("anchorAvatar").toString());//连麦主播头像
              } catch (NullPointerException npe) {
                serverNotice.setAnchorAvatar("");
              }
              try {
                serverNotice.setAnchorId(attrs.get("anchorId").toString());//连麦主播id
              } catch (NullPointerException npe) {
                serverNotice.setAnchorId("");
              }
              try {
                serverNotice.setLinkLiveSquareCover(attrs.get("linkLiveSquareCover").toString());//连麦封面
              } catch (NullPointerException npe) {
                serverNotice.setLinkLiveSquareCover("");
              }
              try {
                // Unlike the fields above, any exception here is caught, and the fallback is "N"
                // rather than an empty string.
                serverNotice.setSendRedbag(attrs.get("sendRedbag").toString());//是否开启全民红包
              } catch (Exception e) {
                serverNotice.setSendRedbag("N");
              }
              // The callback receives only the filled notice, not the message.
              mLiveRoomActionCallBack.actionSystemGift(serverNotice);
              break;
            case LiveRoomActionCallBack.LIVESHARE://分享
              mLiveRoomActionCallBack.actionLiveShare(msg);
              break;
            case LiveRoomActionCallBack.ACTIVATE_VIP_SUCCESS://激活VIP成功
              mLiveRoomActionCallBack.actionActivateVipSuccess(msg);
              break;
            case LiveRoomActionCallBack.INVITE_VIP://邀请激活VIP
              mLiveRoomActionCallBack.actionInviteVip(msg, conversation);
              break;
            //联赛相关
            case LiveRoomActionCallBack.LINGIRLVOTES://在线女平均实时得票数
              // The value must be an Integer; if the key is missing, String.valueOf receives a
              // null reference and passes on the text "null".
              Integer linGirlVoteCount = (Integer) attrs.get(count);
              mLiveRoomActionCallBack.actionLinGirlVotes(String.valueOf(linGirlVoteCount));
              break;
            case LiveRoomActionCallBack.ACTIVITY_VOTES://主播所得票数
              Integer voteCount = (Integer) attrs.get(count);
              mLiveRoomActionCallBack.actionActivityVotes(String.valueOf(voteCount));
              break;
            case LiveRoomActionCallBack.LIVEROOMBUY://购买道具
              String membername = (String) attrs.get("membername");
              String memberavatar = (String) attrs.get("memberavatar");
              // The cast unboxes through Integer, so catcoins must arrive as an Integer value.
              int catcoins = (int) attrs.get("catcoins");
              String ordertype = (String) attrs.get("ordertype");
              LiveShop liveShop = new LiveShop(membername, memberavatar, catcoins, ordertype);
              mLiveRoomActionCallBack.actionLiveRoomBuy(liveShop, msg);
              break;
            case LiveRoomActionCallBack.MallGifts://商城礼物
              // This branch hands over the whole attribute map rather than the message.
              mLiveRoomActionCallBack.actionMallGifts(attrs);
              break;
            case LiveRoomActionCallBack.REDBAG://红包
              mLiveRoomActionCallBack.actionRedBag(msg);
              break;
            case LiveRoomActionCallBack.REDBAGEND://红包结束
              mLiveRoomActionCallBack.actionRedBagEnd(msg);
              break;
            case LiveRoomActionCallBack.UPDATE_LEVEL://更新等级
              mLiveRoomActionCallBack.actionUpdateLevel(msg);
              break;
            case LiveRoomActionCallBack.LUCKY_GIFT://幸运礼品
              mLiveRoomActionCallBack.actionLuckyGift(msg);
              break;
            /*
            * 以下是连麦相关
            * */
            case LiveRoomActionCallBack.WAITING://收到邀请
              L.e("收到邀请");
              mLiveRoomActionCallBack.actionWait(msg, conversation);
              break;
            case LiveRoomActionCallBack.ACCEPT://同意连麦
              mLiveRoomActionCallBack.actionAccept(msg, conversation);
              break;
            case LiveRoomActionCallBack.REFUSE://拒绝连麦
              mLiveRoomActionCallBack.actionRefuse(msg, conversation);
              break;
            case LiveRoomActionCallBack.LINK_MIC_SUCCESS://连麦成功
              // The stream address and anchor name are read from the liveUrl and anchorName
              // attributes and passed as plain strings.
              mLiveRoomActionCallBack.actionLinkMicSuccess(msg, (String) msg.getAttrs().get("liveUrl"), (String) msg.getAttrs().get("anchorName"));
              break;
            case LiveRoomActionCallBack.END_INVITE://结束连麦
              mLiveRoomActionCallBack.actionEndInvite(msg, conversation);
              break;
            case LiveRoomActionCallBack.LINK_MIC_CEND://连麦过程结束
              mLiveRoomActionCallBack.actionLinkMicCend(msg, conversation);
              break;
            case LiveRoomActionCallBack.UNBAN_SPEAK://取消禁言
              mLiveRoomActionCallBack.actionUnbanSpeak(msg, conversation);
              break;
            case LiveRoomActionCallBack.STREAM_STOP://主播断流
              mLiveRoomActionCallBack.actionStreamStop();
              break;
            /*
            * 以下是管理通知
            * */
            case LiveRoomActionCallBack.INACTIVEUSER://禁言
              mLiveRoomActionCallBack.actionInActiveUser(msg);
              break;
            // As with chatatmessage, the public chat callback runs first, so the @ danmu also
            // appears in chat.
            case LiveRoomActionCallBack.DANMU_AT://弹幕@
              //同时也接收公聊
              mLiveRoomActionCallBack.actionChatMsgTextMessage(msg);
              mLiveRoomActionCallBack.actionSendDanmuAt(msg);
              break;
            case LiveRoomActionCallBack.ADMINSAY://官推
              mLiveRoomActionCallBack.actionAdminSay(msg);
              break;
            case LiveRoomActionCallBack.ATTENDANCHOR://恭喜。。。锁定
              mLiveRoomActionCallBack.actionAttendAnchor(msg);
              break;
            // Actions with no matching constant are ignored.
            default:
              break;
          }
        }
      }
    }

    /**
     * Delivery receipts are received but not handled.
     */
    @Override
    public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
    }
  }
}
