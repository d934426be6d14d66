/*
 * Tracks whether the LeanCloud IM connection is down. A paused connection or an offline client
 * sets the flag, and a resumed connection clears it. Going offline also asks LeanCloudManager to
 * connect again. Callers read the flag through isNetOffLine on the lazily created singleton.
 */
package com.rensafen.zhushou.ui.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.evlavio.base.utils.log.L;

/**
 * Des: LeanCLoud网络监听类
 */
public class LeanCloudNetListener extends AVIMClientEventHandler {
  private static LeanCloudNetListener mLeanCloudNetListener;
  /**
   * Starts false, so the state reads as online until a pause or offline event arrives.
   */
  private boolean isNetOffLine = false;

  private LeanCloudNetListener() {
  }

  public static LeanCloudNetListener getInstance() {
    if (mLeanCloudNetListener == null) {
      mLeanCloudNetListener = new LeanCloudNetListener();
    }
    return mLeanCloudNetListener;
  }

  @Override
  public void onConnectionPaused(AVIMClient client) {
    isNetOffLine = true;
    L.e("onConnectionPaused :: LeanCloud链接断开，会重新链接");
  }

  @Override
  public void onConnectionResume(AVIMClient client) {
    isNetOffLine = false;
    L.e("onConnectionResume :: LeanCloud重新链接");
  }

  @Override
  public void onClientOffline(AVIMClient client, int i) {
    L.e("onClientOffline :: LeanCloud掉线");
    isNetOffLine = true;
    LeanCloudManager.getInstance().connectLeanCloud();
  }

  public boolean isNetOffLine() {
    return isNetOffLine;
  }
}
