/*
 * Holds the queue of gifts sharing one onlyId key; GiftManager appends matching gifts and hands
 * out the whole queue when polled.
 */
package com.rensafen.zhushou.weidgt.batter;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftManagerItem<T> {
    private Queue<T> gifts = new LinkedBlockingQueue<T>();
    private int key;

    public GiftManagerItem(int onlyId) {
        this.key = onlyId;
    }

    public void addGift(T gift) {
        gifts.add(gift);
    }

    public Queue<T> getGifts() {
        return gifts;
    }

    public int getKey() {
        return key;
    }
}
