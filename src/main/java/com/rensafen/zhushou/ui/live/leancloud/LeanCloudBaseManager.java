/*
 * Drives the IM client through open, close, join and quit. Each is an asynchronous call whose
 * callback reports the outcome through the LeanCloudStateListener methods a subclass implements. A
 * failure is logged and retried by calling the same method again with the same RepeatCount while
 * its downHeartbeat() returns true, so one counter caps a whole chain of attempts; after that the
 * matching fail callback runs. mAVIMClient must be set before connecting or joining, and
 * mConversation before joining.
 */
package com.rensafen.zhushou.ui.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.evlavio.base.utils.log.L;

abstract class LeanCloudBaseManager implements LeanCloudStateListener {

	protected boolean mHasConnectLeanCould = false;
	protected AVIMClient mAVIMClient;
	protected String mCurrentConversationId = "";
	protected AVIMConversation mConversation;
	public static final String FailSpareConversationId = "57626bb75bbb500063e61e07";
	
	protected void connectLeanCloud(final RepeatCount repeatCount){
		mAVIMClient.open(new AVIMClientCallback() {
			@Override
			public void done(AVIMClient client, AVIMException e) {
				if (e == null) {
					// The connected flag is set before stateLoginSuccess runs, so that callback
					// already sees hasLogin() as true.
					mHasConnectLeanCould = true;
					stateLoginSuccess();
				}else{
					L.e("open :"+e.getMessage());

					if (repeatCount.downHeartbeat()) {
						connectLeanCloud(repeatCount);
					}else{
						mHasConnectLeanCould = false;
						stateLoginFail();
					}
				}
			}
		});
	}


	protected void closeLeanCloud(final RepeatCount repeatCount){
		if (mAVIMClient != null) {
			mAVIMClient.close(new AVIMClientCallback() {
				@Override
				public void done(AVIMClient avimClient, AVIMException e) {
					if (e == null) {
						mHasConnectLeanCould = false;
						stateLogoutSuccess();
					}else{
						L.e("close :"+e.getMessage());

						if (repeatCount.downHeartbeat()) {
							closeLeanCloud(repeatCount);
						}else{
							// A close that keeps failing leaves the client counted as connected.
							mHasConnectLeanCould = true;
							stateLogoutFail();
						}
					}
				}
			});
		}
	}
	
	protected void joinChatRoom(final String conversationId, final RepeatCount repeatCount){
		mConversation.join(new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
				if (e == null) {
					// 加入对话成功
					if (conversationId.equals(FailSpareConversationId)) {
						joinChatRoomSpareConversation(mCurrentConversationId, repeatCount);
					}else{
						stateJoinChatRoomSuccess();
					}
				}else{
					L.e("join :"+e.getMessage()+" >> conversationId:"+conversationId);
					if (repeatCount.downHeartbeat()) {
						// When the error says the client has not been opened, the retry goes to
						// the spare conversation instead of repeating the same one.
						if(e.getMessage().contains("Please call AVIMClient.open() first")){
							joinChatRoomSpareConversation(FailSpareConversationId, repeatCount);
						}else{
							joinChatRoom(conversationId,repeatCount);
						}
					}else{
						stateJoinChatRoomFail();
					}
				}
			}
		});
	}
	
	/**
	 * Replaces mConversation with the one for this id without touching mCurrentConversationId.
	 */
	protected void joinChatRoomSpareConversation(String conversationId
			, RepeatCount repeatCount){
		mConversation = mAVIMClient.getConversation(conversationId);
		joinChatRoom(conversationId, repeatCount);
	}
	
	protected void quitChatRoom(final RepeatCount repeatCount){
		if (mConversation != null) {
			mConversation.quit(new AVIMConversationCallback() {
				@Override
				public void done(AVIMException e) {
					if (e == null) {
						stateQuitChatRoomSuccess();
					}else{
						L.e("quit :"+e.getMessage());
						if (repeatCount.downHeartbeat()) {
							quitChatRoom(repeatCount);
						}else{
							stateQuitChatRoomFail();
						}
					}
				}
			});
		}
	}
	
	public boolean hasLogin(){
		return mHasConnectLeanCould;
	}
}
