package com.rensafen.zhushou.weidgt.batter;

import android.util.SparseArray;

import java.util.Queue;

/**
 *  <T> 底下分发的礼物对象类型
 */
public interface IGiftManager<T> {

    /**
     * 取得队头对象集合，并移除
     */
    public Queue<T> getTopGifts();
    /**
     * 如果map中存在该key，  该key对应的值自增1
     * 不存在，该key值就是put 1 返回1
     * 返回 最新的该key值。
     */
    public int getCurrentNumberOfOnlyIdAndAddOne(int key);

    /**
     * 如果map中存在该key，直接返回对应value
     * 不存在，返回1
     */
    public int getCurrentNumberOfOnlyId(int key);

    /**
     * map中存在该key,  就覆盖对应value.
     * 不存在，就put key,currentBatterNum.
     * @param currentBatterNum 最新的Key值
     */
    public void setCurrentNumberOfOnlyId(int key,int currentBatterNum);

    /**
     * 移除对应key值，就移除
     * 不存在，忽略
     */
    public void clearNumberOfOnlyId(int key);
    /**
     * 清除所有内容数据
     */
    public void clearAllGiftDatas();

    /**
     * 注册礼物动画条器件
     */
    public void registeredGiftAnimBar(GiftAnimBar giftAnimBar);

    /**
     * 移除注册的礼物动画条器件
     */
    public void unRegisteredGiftAnimBar(GiftAnimBar giftAnimBar);

    /**
     * 用于外界判断对应key
     * @param key 礼物号
     * @return 该礼物的key是否已经 在动画队列中
     */
    public boolean isOnlyIdInCurrentQueue(int key);

    /**
     * 取得当前的礼物连击数
     */
    public SparseArray<Integer> getGiftNumbAddCache();
}
