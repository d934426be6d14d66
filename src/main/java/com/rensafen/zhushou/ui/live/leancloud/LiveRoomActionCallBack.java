/*
 * Declares the action names carried in a message's "action" attribute and the callbacks a live
 * room implements to receive them. LeanCloudMsgHandler reads that attribute, matches it against
 * these constants and calls the matching method. Each constant's value must therefore equal,
 * character for character, what the sending side puts in the message. Some actions reach two
 * methods, and several methods receive values already built from the attributes rather than the
 * message itself.
 */
package com.rensafen.zhushou.ui.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rensafen.zhushou.bean.LiveShop;
import com.rensafen.zhushou.bean.ServerNotice;
import com.rensafen.zhushou.bean.res.LiveOnlinePeopleRes;

import java.util.List;
import java.util.Map;

public interface LiveRoomActionCallBack {
  /**
   * String switch matching is case-sensitive, so this mixed-case value only matches the exact same
   * spelling.
   */
  String ChatMsgTextMessage = "ChatMsgTextMessage";//公聊
  /**
   * Messages with this action are delivered to both the public chat callback and the @ callback.
   */
  String CHAT_AT_MESSAGE = "chatatmessage";//公聊（有@效果,因此公聊和@公用）
  String DANMU = "danmu";//弹幕
  /**
   * The counterpart of UNBAN_SPEAK below, which carries the value "activeuser".
   */
  String INACTIVEUSER = "inactiveuser";//禁言
  /**
   * Not an action value but the attribute key under which each message carries its action.
   */
  String ACTION = "action";
  String INROOM = "inroom";//进房
  /**
   * The handler turns this message's count attribute into display text such as "12人" before
   * calling back.
   */
  String PEOPLECOUNTUV = "peoplecountuv";//人數
  String ONLINELIST = "onlinelist";//在线列表
  String GIVEGIFT = "givegift";//送礼
  String SYSTEMGIFT = "systemgift";//系统送礼
  String LIVESHARE = "liveshare";//分享
  /**
   * Both vote actions read an Integer under the count key and pass it on as a string.
   */
  String ACTIVITY_VOTES = "activityvotes";//主播所得票数
  String LINGIRLVOTES = "lingirlvotes";//在线女平均实时得票数
  String LIVEROOMBUY = "liveroombuy";//购买道具
  String REDBAG = "redbag";//红包
  String REDBAGEND = "redbagend";//红包结束
  String UNBAN_SPEAK = "activeuser";//取消禁言
  String MallGifts = "mallgifts";//商城礼物
  /**
   * Delivered to the public chat callback first and then to actionSendDanmuAt.
   */
  String DANMU_AT = "chatatdanmumessage";//弹幕@
  String ADMINSAY = "adminsay";//官推
  String ATTENDANCHOR = "attendanchor";//恭喜。。。锁定！
  String STREAM_STOP = "streamstop";//主播断流
  String ACTIVATE_VIP_SUCCESS = "activatevipsuccess";//激活VIP成功
  String INVITE_VIP = "inviteactivatevip";//邀请激活VIP
  String UPDATE_LEVEL = "updatelevel";//升级
  String LUCKY_GIFT = "luckygift";//幸运礼品
  /*
 * 连麦相关
 * */
  String WAITING = "waiting";//邀请
  String ACCEPT = "accept";
  String REFUSE = "refuse";
  /**
   * The value matched is spelled "linkmicsucess", so senders must use that exact spelling.
   */
  String LINK_MIC_SUCCESS = "linkmicsucess";
  /**
   * The bare value "end" ends a link-mic invitation, distinct from "linkmicend" below, which marks
   * the end of the link-mic process.
   */
  String END_INVITE = "end";
  String LINK_MIC_CEND = "linkmicend";

  /**
   * 公聊
   */
  void actionChatMsgTextMessage(AVIMTextMessage msgText);


  /**
   * 进房
   */
  void actionInRoom(InRoomBean bean, AVIMTextMessage msgText);

  /**
   * 人數
   */
  void actionPeopleCountUV(String content);

  /**
   * 在线列表
   */
  void actionOnLineList(List<LiveOnlinePeopleRes.Entity> onlinePeople);

  /**
   * 送礼,数字礼物,fly屏幕的礼物
   */
  void actionGiveGift(AVIMTextMessage msgText);

  /**
   * 仅仅是系统禁言
   */
  void actionInActiveUser(AVIMTextMessage msgText);

  /**
   * 分享
   */
  void actionLiveShare(AVIMTextMessage msgText);

  /**
   * 主播所得票数
   */
  void actionActivityVotes(String content);

  /**
   * 在线女平均实时得票数
   */
  void actionLinGirlVotes(String content);

  /**
   * 购买道具
   */
  void actionLiveRoomBuy(LiveShop liveShop, AVIMTextMessage msgText);

  /**
   * 红包 开启
   */
  void actionRedBag(AVIMTextMessage msgText);

  /**
   * 红包 结束
   */
  void actionRedBagEnd(AVIMTextMessage msgText);

  /**
   * 商城礼物
   */
  void actionMallGifts(Map<String, Object> attrs);

  /**
   * 系统送礼
   */
  void actionSystemGift(ServerNotice bean);

  /**
   * 弹幕
   */
  void actionSendDanmu(AVIMTextMessage msgText);

  /**
   * 弹幕,目前表示@,但统一公聊样式,实际会收到2个公聊action,用chatatdanmumessage
   */
  void actionSendDanmuAt(AVIMTextMessage msgText);

  /**
   * 官推
   */
  void actionAdminSay(AVIMTextMessage msgText);

  /**
   * 恭喜。。。锁定
   */
  void actionAttendAnchor(AVIMTextMessage msgText);

  /**
   * 同一条信息,好多张状态各异的样式
   */
  void actionChatAtMessage(AVIMTextMessage msgText);

  /**
   * 取消禁言
   */
  void actionUnbanSpeak(AVIMTextMessage msgText, AVIMConversation conversation);

  /**
   * 主播断流
   */
  void actionStreamStop();

  /**
   * 激活VIP成功
   */
  void actionActivateVipSuccess(AVIMTextMessage msgText);

  /**
   * 邀请激活VIP
   */
  void actionInviteVip(AVIMTextMessage msgText, AVIMConversation conversation);

  /**
   * 升级
   */
  void actionUpdateLevel(AVIMTextMessage msgText);

  /**
   * 幸运礼品
   */
  void actionLuckyGift(AVIMTextMessage msgText);

  /**
   * 收到邀请，来自 waiting
   */
  void actionWait(AVIMTextMessage msgText, AVIMConversation conversation);

  /**
   * 同意，来自 accept
   */
  void actionAccept(AVIMTextMessage msgText, AVIMConversation conversation);

  /**
   * 拒绝，来自 refuse
   */
  void actionRefuse(AVIMTextMessage msgText, AVIMConversation conversation);

  /**
   * 连麦成功，来自 linkmicsucess
   */
  void actionLinkMicSuccess(AVIMTextMessage msgText, String url, String anchorName);

  /**
   * 结束，来自 end
   */
  void actionEndInvite(AVIMTextMessage msgText, AVIMConversation conversation);

  /**
   * 连麦过程结束，来自 linkmicend
   */
  void actionLinkMicCend(AVIMTextMessage msgText, AVIMConversation conversation);
}
