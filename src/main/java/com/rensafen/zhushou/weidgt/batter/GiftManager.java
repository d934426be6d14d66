/*
 * Singleton that queues gift events in groups keyed by onlyId, keeps a combo count per onlyId, and
 * drives the registered animation bars. addGiftBean merges a combo-capable gift into the newest
 * queued group with the same onlyId. Failing that, it offers the gift to each bar. If no bar takes
 * it, it queues a new group and wakes the bars, which pull whole groups from the head through
 * getTopGifts. The combo counts live apart from the queue and are read and written by key through
 * the IGiftManager methods. Static helpers build GiftBean instances and the purchase chat line.
 */
package com.rensafen.zhushou.weidgt.batter;

import android.os.Handler;
import android.util.SparseArray;

import com.rensafen.zhushou.bean.LiveShop;
import com.rensafen.zhushou.utils.MaoLiangUtil;
import com.evlavio.base.utils.log.L;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 礼物管理类
 */
public class GiftManager<T extends GiftBean> implements IGiftManager<T> {
    /**
     * Raw-typed shared instance, created on the first getInstance call with no synchronization.
     */
    private static GiftManager mGiftManager;
    /**
     * Groups in arrival order; each holds the queued gifts of one onlyId and is removed from the
     * head as a whole.
     */
    private LinkedList<GiftManagerItem<T>> giftManagerItems = new LinkedList<GiftManagerItem<T>>();
    /**
     * Combo count per onlyId; the mere presence of a key is what isOnlyIdInCurrentQueue reports.
     */
    private SparseArray<Integer> giftNumbAddCache = new SparseArray<Integer>();
    private List<GiftAnimBar> mGiftAnimBarList = new ArrayList<GiftAnimBar>();
    /**
     * Created with no looper argument, so it binds to the looper of the constructing thread, and
     * the delayed bar notifications run there.
     */
    private Handler mHandler = new Handler();

    private GiftManager() {

    }

    public static GiftManager getInstance() {
        if (mGiftManager == null) {
            mGiftManager = new GiftManager();
        }
        return mGiftManager;
    }

    @Override
    public Queue<T> getTopGifts() {
        // Returns null when empty, otherwise removes the head group, so a later gift with the same
        // onlyId starts a new group.
        return giftManagerItems.size() == 0 ? null : giftManagerItems.poll().getGifts();
    }

    /**
     * Increments and stores the count. For an absent id 7 it stores and returns 1, then a second
     * call returns 2.
     */
    @Override
    public int getCurrentNumberOfOnlyIdAndAddOne(int onlyId) {
        Integer number = giftNumbAddCache.get(onlyId);
        L.e("from===>giftNumbAddCache===>" + giftNumbAddCache.toString());
        L.e("from===>giftNumbAddCache===>number===>" + number);
        if (number == null) {
            number = 1;
            giftNumbAddCache.put(onlyId, number);
            L.e("from===>getCurrentNumberOfOnlyIdAndAddOne===>number===>" + number);
        } else {
            number++;
            giftNumbAddCache.put(onlyId, number);
            L.e("from===>getCurrentNumberOfOnlyIdAndAddOne===>number===>" + number);
        }
        return number;
    }

    /**
     * Falls back to 1 for an absent key without storing it, so isOnlyIdInCurrentQueue still
     * returns false afterwards.
     */
    @Override
    public int getCurrentNumberOfOnlyId(int onlyId) {
        Integer number = giftNumbAddCache.get(onlyId);
        if (number == null) {
            number = 1;
        }
        return number;
    }

    @Override
    public void setCurrentNumberOfOnlyId(int onlyId, int currentBatterNum) {
        giftNumbAddCache.put(onlyId, currentBatterNum);
        L.e("from===>number===>setCurrentNumberOfOnlyId===>" + currentBatterNum);
    }

    @Override
    public void clearNumberOfOnlyId(int onlyId) {
        giftNumbAddCache.remove(onlyId);
    }

    @Override
    public void clearAllGiftDatas() {
        giftNumbAddCache.clear();
        giftManagerItems.clear();
    }


    private boolean findAndAddGiftBeanInCache(T giftBean) {
        boolean beforeHas = false;
        // Scans from the tail so a gift joins the newest group with its onlyId; returns true only
        // when it was appended.
        for (int index = giftManagerItems.size() - 1; index >= 0; index--) {
            GiftManagerItem<T> giftManagerItem = giftManagerItems.get(index);
            if (giftManagerItem.getKey() == giftBean.getOnlyId()) {
                giftManagerItem.addGift(giftBean);
                beforeHas = true;
                break;
            }
        }
        return beforeHas;
    }

    private void addNewGiftBeanInCache(T giftBean) {
        GiftManagerItem<T> giftManagerItem = new GiftManagerItem<T>(giftBean.getOnlyId());
        giftManagerItem.addGift(giftBean);
        giftManagerItems.add(giftManagerItem);
    }

    @Override
    public void registeredGiftAnimBar(GiftAnimBar giftAnimBar) {
        if (!mGiftAnimBarList.contains(giftAnimBar)) {
            mGiftAnimBarList.add(giftAnimBar);
        }

    }

    @Override
    public void unRegisteredGiftAnimBar(GiftAnimBar giftAnimBar) {
        mGiftAnimBarList.remove(giftAnimBar);
    }

    /**
     * 判断当前礼物key对应的连击数是否为null
     *
     * @return 当前key是否已经 在动画队列中
     */
    @Override
    public boolean isOnlyIdInCurrentQueue(int onlyId) {
        L.e("isOnlyIdInCurrentQueue===>" + String.valueOf(giftNumbAddCache.get(onlyId)));
        return giftNumbAddCache.get(onlyId) != null;
    }

    @Override
    public SparseArray<Integer> getGiftNumbAddCache() {
        return giftNumbAddCache;
    }


    /**
     * 添加礼物，
     *
     * @param giftBean 会按照onlyid对礼物分组！如果已经该礼物在缓存队列则更新，反之则新创建.
     */
    public void addGiftBean(T giftBean) {
        // Only gifts with isAddGif set are merged into existing groups or handed to bars; the
        // others always get their own group.
        if (giftBean.isAddGif()) {
            if (!findAndAddGiftBeanInCache(giftBean)) {
                // A bar that accepts the gift consumes it, so nothing is queued and no
                // notification is sent.
                if (!findGiftViews(giftBean)) {
                    addNewGiftBeanInCache(giftBean);
                    notifyGiftViews();
                }
            }
        } else {
            addNewGiftBeanInCache(giftBean);
            notifyGiftViews();
        }

    }


    /**
     * Tries the bars in registration order and stops at the first acceptor; returns false when no
     * bars are registered.
     */
    private boolean findGiftViews(T giftBean) {
        boolean addSuccess = false;
        for (GiftAnimBar giftAnimBar : mGiftAnimBarList) {
            addSuccess = giftAnimBar.addGift(giftBean);
            if (addSuccess) {
                break;
            }
        }


        return addSuccess;
    }

    /**
     * 发布礼物队列添加消息，底部的动画条直接通知，其他动画条延迟发送，
     */
    private void notifyGiftViews() {
        for (final GiftAnimBar giftAnimBar : mGiftAnimBarList) {
            // The bottom bar is called at once and the others 100 ms later, so the bottom bar
            // always acts before them.
            if (giftAnimBar.getPosition().equals(GiftAnimBar.BOTTOM)) {
                giftAnimBar.letMeGo();
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftAnimBar.letMeGo();
                    }
                }, 100);
            }
        }
    }

    /**
     * All three factories pass the userName length, so userName must be non-null; the leading flag
     * is true for combo gifts and false for shop gifts.
     */
    public static GiftBean getGiftCommonBatter(String userName, int userId, String giftName, String avatar, String giftPic, int catcoins, String type) {
        return new GiftBean(true, userId, userName.length(), userName, giftName, avatar, giftPic, catcoins, type);
    }

    /**
     * Same as getGiftCommonBatter but also passes true and addNum to the longer constructor.
     */
    public static GiftBean getGiftNewBatter(String userName, int userId, String giftName, String avatar, String giftPic, int catcoins, String type, int addNum) {
        return new GiftBean(true, userId, userName.length(), userName, giftName, avatar, giftPic, catcoins, type, true, addNum);
    }

    public static GiftBean getShopGift(String userName, int userId, String giftName, String avatar, String giftPic, int catcoins, String type) {
        return new GiftBean(false, userId, userName.length(), userName, giftName, avatar, giftPic, catcoins, type);
    }

    public static String getBuyChatText(LiveShop liveShop) {
        String result = liveShop.getMemberName();
        String type = "";
        // Types other than "present" or "buy" leave the verb empty, so the member name runs
        // straight into the fixed text.
        if (liveShop.getType().equals("present")) {
            type = "打赏";
        } else if (liveShop.getType().equals("buy")) {
            type = "购买";
        }
        result += type + "了一大批宝贝,获得了" + MaoLiangUtil.FriendlyMaoliang(liveShop.getCatcoins()) + "猫粮";
        return result;
    }
}
