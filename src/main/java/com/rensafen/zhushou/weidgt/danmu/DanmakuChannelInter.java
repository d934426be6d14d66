/*
 * Contract for a danmaku channel that starts its animation.
 */
package com.rensafen.zhushou.weidgt.danmu;

public interface DanmakuChannelInter {

	/**
	 * Interface fields are implicitly static final, so this is always null.
	 */
	DanmakuEntity mEntity = null;

	void startAnimation();
}
