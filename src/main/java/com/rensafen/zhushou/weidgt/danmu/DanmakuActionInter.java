/*
 * Callbacks that remove one danmaku or add one.
 */
package com.rensafen.zhushou.weidgt.danmu;

public interface DanmakuActionInter {
	/**
	 * 删除一个弹幕！
	 */
	void pollDanmu();
	/**
	 * 添加一个弹幕！
	 */
	void addDanmu(DanmakuEntity danmakuEntity);

}
