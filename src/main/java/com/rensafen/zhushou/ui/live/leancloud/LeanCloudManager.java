/*
 * Runs the chat side of a live room on top of the base manager's retrying client calls. It logs
 * the current user in, joins and leaves one room conversation, and sends chat and share messages
 * into it. A caller registers a state listener and an action callback together with a conversation
 * id. Each result the base class reports is logged, folded into local flags and passed on to that
 * listener if one is set. Login state lives in two flags, the base class's connected flag and
 * hasLogin here, and joining also depends on the network state from LeanCloudNetListener.
 */
package com.rensafen.zhushou.ui.live.leancloud;

import android.os.Handler;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.T;
import com.evlavio.base.utils.log.L;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LeanCloudManager extends LeanCloudBaseManager {

    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null; the
     * Handler below then binds to the Looper of the thread that loads the class.
     */
    private static LeanCloudManager mLeanCloudManager = new LeanCloudManager();
    private LeanCloudStateListener mLeanCloudStateListener;
    private boolean isLogging = false;
    private Handler mHandler = new Handler();

    private LeanCloudManager() {
    }

    public static LeanCloudManager getInstance() {
        return mLeanCloudManager;
    }

    public void initByApplication() {
        EventBus.getDefault().register(this);
    }

    public boolean isLogging() {
        return isLogging;
    }

    // 开始登录
    public void connectLeanCloud() {
        // isLogging is set only when a login starts. Only the login success and fail callbacks
        // clear it.
        L.e("开始登录lean_cloud, userId===>" + UserCenter.getId());
        // With no user id nothing starts: no client is made and isLogging keeps its old value.
        if (!TextUtils.isEmpty(UserCenter.getId())) {
            isLogging = true;
            mAVIMClient = AVIMClient.getInstance(UserCenter.getId());
            AVIMClient.setClientEventHandler(LeanCloudNetListener.getInstance());
            // Each login gets a fresh RepeatCount, so the retries of an earlier login are not
            // counted against it.
            connectLeanCloud(new RepeatCount());
        }
    }

    // 开始退出
    public void closeLeanCloud() {
        L.e("开始登出lean_cloud");
        closeLeanCloud(new RepeatCount());
    }

    public boolean isLoginAndLinkLeanCloud() {
        // True only when LeanCloudNetListener does not report offline and the last login result
        // recorded here was a success.
        return (!LeanCloudNetListener.getInstance().isNetOffLine() && isHasLogin());
    }

    // 开始加入聊天室
    private void joinChatRoom(final String conversationId) {
        L.e("开始加入lean_cloud 聊天室");
        if (!isLoginAndLinkLeanCloud()) {
            L.e("无法加入：登陆失败 或者 断开连接");
            // When not ready, the code checks once more after 3000 ms. If it is still not ready,
            // the room is not joined; the user is told, a new login starts, and joining again is
            // left to the caller.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoginAndLinkLeanCloud()) {
                        T.showLong("聊天数据加载失败，请重新进入房间~");
                        LeanCloudManager.getInstance().connectLeanCloud();
                    } else {
                        if (mAVIMClient != null) {
                            if (!conversationId.equals(mCurrentConversationId)) {
                                mConversation = mAVIMClient.getConversation(conversationId);
                                mCurrentConversationId = conversationId;
                            }
                            joinChatRoom(conversationId, new RepeatCount());
                        }
                    }
                }
            }, 3000);
            return;
        }

        if (mAVIMClient != null) {
            // The conversation is fetched only when the id changes, so joining the same room again
            // reuses mConversation.
            if (!conversationId.equals(mCurrentConversationId)) {
                mConversation = mAVIMClient.getConversation(conversationId);
                mCurrentConversationId = conversationId;
            }
            joinChatRoom(conversationId, new RepeatCount());
        }
    }

    public void quitChatRoom() {
        L.e("开始退出lean_cloud 聊天室");
        // When offline or not logged in, no quit is sent and the listener gets no quit callback at
        // all.
        if (!isLoginAndLinkLeanCloud()) {
            L.e("无法退出：登陆失败 或者  断开连接   此时不一定要quitChatRoom");
            return;
        }
        quitChatRoom(new RepeatCount());
    }

    private void registerAction(LiveRoomActionCallBack liveRoomActionCallBack, String currentConversationId) {
        LeanCloudMsgHandler.getInstance().registerAction(liveRoomActionCallBack, currentConversationId);
    }

    private void unRegisterAction() {
        LeanCloudMsgHandler.getInstance().unRegisterAction();
    }

    private void registerState(LeanCloudStateListener leanCloudStateListener) {
        mLeanCloudStateListener = leanCloudStateListener;
    }

    private void unRegisterSate() {
        mLeanCloudStateListener = null;
    }

    /**
     * Set by the login and logout callbacks here; a failed logout leaves it unchanged.
     */
    private boolean hasLogin = false;

    private boolean isHasLogin() {
        return hasLogin;
    }


    @Override
    public void stateLoginSuccess() {
        isLogging = false;
        L.e("登录 lean_cloud 成功");

        // The message handler is registered before hasLogin is set and before the listener hears
        // of the login.
        LeanCloudMsgHandler.getInstance().registerMessageHandler();
        hasLogin = true;
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLoginSuccess();
        }
    }

    @Override
    public void stateLoginFail() {
        isLogging = false;
        L.e("登录 lean_cloud 失败");
        hasLogin = false;
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLoginFail();
        }

    }

    @Override
    public void stateLogoutSuccess() {
        L.e("登出 lean_cloud 成功");
        hasLogin = false;
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLogoutSuccess();
        }
    }

    @Override
    public void stateLogoutFail() {
        L.e("登出 lean_cloud 失败");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateLogoutFail();
        }
    }

    @Override
    public void stateJoinChatRoomSuccess() {
        // Drops the delayed 3000 ms join check, since the join it was waiting for has happened.
        mHandler.removeCallbacksAndMessages(null);
        L.e("加入 lean_cloud 聊天室 成功");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateJoinChatRoomSuccess();
        }
    }

    @Override
    public void stateJoinChatRoomFail() {
        L.e("加入 lean_cloud 聊天室 失败");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateJoinChatRoomFail();
        }
        // This reads the base class's connected flag, not hasLogin; if that flag is false, a new
        // login starts after the failure is reported.
        if (!hasLogin()) {
            connectLeanCloud();
        }
    }

    @Override
    public void stateQuitChatRoomSuccess() {
        L.e("退出 lean_cloud 聊天室 成功");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateQuitChatRoomSuccess();
        }
    }

    @Override
    public void stateQuitChatRoomFail() {
        L.e("退出 lean_cloud 聊天室 失败");
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateQuitChatRoomFail();
        }
    }

    @Override
    public void stateSendMessageResult(boolean isSuccess, AVIMException e, AVIMTextMessage sendMessage, String action) {
        if (mLeanCloudStateListener != null) {
            mLeanCloudStateListener.stateSendMessageResult(isSuccess, e, sendMessage, action);
        }

    }

    private AVIMTextMessage getCommonChatMsg(String userName, String myLevel, String message, String actiontype, String vipType) {
        AVIMTextMessage sendMessage = new AVIMTextMessage();
        // An empty nickname, or the literal text "null", is replaced with userName before it is
        // read into the message.
        if (TextUtils.isEmpty(UserCenter.getNickName()) || "null".equals(UserCenter.getNickName())) {
            UserCenter.SaveNickName(userName);
        }

        Map<String, Object> sendAttrs = new HashMap<String, Object>();
        sendAttrs.put("action", "ChatMsgTextMessage");
        sendAttrs.put("text", message);
        // Throws NumberFormatException when myLevel is not a whole number. This happens before the
        // try in sendMessage, so the exception reaches the caller of sendChatMessage; "12" is sent
        // as the number 12.
        sendAttrs.put("level", Integer.parseInt(myLevel));
        sendAttrs.put("name", UserCenter.getNickName());
        sendAttrs.put("sendMemberId", UserCenter.getId());
        sendAttrs.put("actiontype", actiontype);
        sendAttrs.put("vipType", vipType);
        sendMessage.setAttrs(sendAttrs);
        return sendMessage;
    }

    private AVIMTextMessage getShareRoomMsg(String myLevel) {
        AVIMTextMessage shareMsg = new AVIMTextMessage();
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("action", "liveshare");
        attrs.put("color", "#d394ff");
        // Unlike chat messages, the level here is sent as the String passed in, not parsed.
        attrs.put("level", myLevel);
        shareMsg.setAttrs(attrs);
        // The share message carries its text in the message body, while chat text travels only in
        // the "text" attribute.
        shareMsg.setText(UserCenter.getNickName() + "分享了此直播间");
        return shareMsg;
    }

    public void sendShareMessage(String myLevel) {
        AVIMTextMessage shareMessage = getShareRoomMsg(myLevel);
        sendMessage(shareMessage, "liveshare");
    }

    public void sendChatMessage(String userName, String myLevel, String message, String actiontype, String vipType) {
        AVIMTextMessage sendMessage = getCommonChatMsg(userName, myLevel, message, actiontype, vipType);
        sendMessage(sendMessage, "ChatMsgTextMessage");
    }

	/*
     * 发送结果 在 stateSendMessageResult 方法中回调给 LeanCloudStateListener
	 */

    private void sendMessage(final AVIMTextMessage sendMessage, final String action) {
        // Anything thrown while starting the send, such as when mConversation is still null, is
        // caught here and reported to the listener as a failed send.
        try {
            // The result arrives later in this callback, so sendMessage returns before it is
            // known.
            mConversation.sendMessage(sendMessage, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        stateSendMessageResult(true, null, sendMessage, action);
                    } else {
                        L.e("消息发送失败：" + e.getMessage());
                        stateSendMessageResult(false, e, sendMessage, action);
                    }

                }
            });
        } catch (Exception e) {
            L.e("消息发送失败2：" + e);
            // No AVIMException exists in this branch, so the listener gets null for it and must
            // rely on isSuccess being false.
            stateSendMessageResult(false, null, sendMessage, action);
        }

    }

    // 重新检测是否登陆
    private void checkToLogin() {
        // Starts a login only when no success is recorded and no login is under way, so it does
        // not start one alongside another.
        if (!isHasLogin() && !isLogging()) {
            connectLeanCloud();
        }
    }

    public void toLoginLeanCloud() {
        // Logs in after 2000 ms without first checking isLogging or hasLogin.
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                LeanCloudManager.this.connectLeanCloud();
            }
        }, 2000);
    }

    public void toLogoutLeanCloud() {
        closeLeanCloud();
    }

    public void register(LeanCloudStateListener leanCloudStateListener, LiveRoomActionCallBack liveRoomActionCallBack, String conversationId) {
        L.e("Register>>>>>>>>>>>>>>>>>>>");
        // An empty id only shows a toast; no listener is registered and no join is tried.
        if (TextUtils.isEmpty(conversationId)) {
            T.showLong("会话出错");
        } else {
            // The listeners are set before the join starts, so the join's result reaches them.
            LeanCloudManager.getInstance().registerState(leanCloudStateListener);
            LeanCloudManager.getInstance().registerAction(liveRoomActionCallBack, conversationId);
            LeanCloudManager.getInstance().joinChatRoom(conversationId);
        }
    }

    public void unRegister() {
        L.e("unRegister>>>>>>>>>>>>>>>>>");
        // Listeners are dropped before quitting, so the quit result reaches no listener. A delayed
        // join check still pending is dropped too.
        mHandler.removeCallbacksAndMessages(null);
        LeanCloudManager.getInstance().unRegisterAction();
        LeanCloudManager.getInstance().unRegisterSate();
        LeanCloudManager.getInstance().quitChatRoom();
    }

    public AVIMClient getAVIMClient() {
        // Looks the client up by the user id at call time instead of returning mAVIMClient, so
        // after a user change it can differ from the client that was opened.
        return AVIMClient.getInstance(UserCenter.getId());
    }

}
