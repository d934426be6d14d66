package com.rensafen.zhushou.ui.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

public interface LeanCloudStateListener {
  /**
   * 登录成功
   */
  void stateLoginSuccess();

  /**
   * 登录失败
   */
  void stateLoginFail();

  /**
   * 登出成功
   */
  void stateLogoutSuccess();

  /**
   * 登出失败
   */
  void stateLogoutFail();

  /**
   * 加入聊天室成功
   */
  void stateJoinChatRoomSuccess();

  /**
   * 加入聊天室失败
   */
  void stateJoinChatRoomFail();

  /**
   * 退出聊天室成功
   */
  void stateQuitChatRoomSuccess();

  /**
   * 退出聊天室失败
   */
  void stateQuitChatRoomFail();

  /**
   * 发送消息的回执
   *
   * @param isSuccess 发送的消息是否成功
   * @param exception 如果消息发送失败，返回的异常
   * @param sendMsg   发送的消息
   * @param action    发送的消息的 action
   */
  void stateSendMessageResult(boolean isSuccess, AVIMException exception, AVIMTextMessage sendMsg, String action);

}
