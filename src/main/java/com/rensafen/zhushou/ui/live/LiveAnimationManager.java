/*
 * Runs three independent chains, each a queue paired with a showing flag. A new item is queued,
 * and the chain starts only if its flag is false. For gifts and big animations, the chain posts a
 * delayed step on the main-thread handler that hides the item and polls the next one. Notices
 * advance instead through the notice view's animation-end callback. A poll that finds the queue
 * empty clears the flag and ends the chain. register must come before any show, and unRegister
 * drops all pending steps and items.
 */
package com.rensafen.zhushou.ui.live;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensafen.zhushou.bean.LiveGift;
import com.rensafen.zhushou.bean.ServerNotice;
import com.rensafen.zhushou.utils.Utils;
import com.rensafen.zhushou.weidgt.ServerNoticeView;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * The room's big shows: the full-screen gift, the big gift animation and the server-wide notice
 * banner. Each shows in the views of the registered screen, one at a time; what arrives while one
 * shows waits its turn. A gift stays for its "second" (3 seconds when it gives none); a notice
 * until its banner has scrolled through.
 */
public class LiveAnimationManager {
    /**
     * Seconds a gift stays when its second is 0, negative or absent. Through showMillis, second 5
     * gives 5000 ms and second 0 gives 3000 ms.
     */
    private static final int DEFAULT_SECONDS = 3;
    private static LiveAnimationManager sInstance;

    /**
     * All timed hides run on the main thread, where the views live. unRegister clears this one
     * handler to stop every pending step at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each queue pairs with a flag below that is true while an item of that kind is on screen, so
     * new items only queue. The flag falls back to false when a poll finds its queue empty.
     */
    private final Queue<LiveGift> mGifQueue = new LinkedList<>();
    private final Queue<LiveGift> mBigAnimalQueue = new LinkedList<>();
    private final Queue<ServerNotice> mNoticeQueue = new LinkedList<>();
    private BigAnimalDataInter mViews;
    private boolean mGifShowing;
    private boolean mBigAnimalShowing;
    private boolean mNoticeShowing;
    private OnGifttClickListener mNoticeClickListener;

    public static LiveAnimationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveAnimationManager();
        }
        return sInstance;
    }

    /**
     * Must run before any show, because with no views every showNext drops the item it polls. The
     * notice view's end callback set here is what moves the notice queue on.
     */
    public void register(BigAnimalDataInter views) {
        mViews = views;
        views.getServerNoticeView().setAnimationEndListener(new ServerNoticeView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                showNextNotice();
            }
        });
    }

    /**
     * Forgets the screen and everything waiting for it.
     */
    public void unRegister() {
        // Removing every pending runnable stops the timed hides, so no delayed show step runs
        // after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        mGifQueue.clear();
        mBigAnimalQueue.clear();
        mNoticeQueue.clear();
        mGifShowing = false;
        mBigAnimalShowing = false;
        mNoticeShowing = false;
        mViews = null;
    }

    /**
     * Builds a gift from message attributes. A missing key gives null for text fields and 0 for
     * number fields, so a gift without "second" stays the default 3 seconds.
     */
    public LiveGift initLiveGift(Map<String, Object> attrs) {
        LiveGift gift = new LiveGift();
        gift.setGiftPic(text(attrs, "giftPic"));
        gift.setMemberavatar(text(attrs, "memberavatar"));
        gift.setIsHasFlash(text(attrs, "isHasFlash"));
        gift.setCalculateNum(number(attrs, "calculateNum"));
        gift.setName(text(attrs, "name"));
        gift.setAction(text(attrs, "action"));
        gift.setCalculateUnit(text(attrs, "calculateUnit"));
        gift.setMembername(text(attrs, "membername"));
        gift.setType(text(attrs, "type"));
        gift.setGiftNum(number(attrs, "giftNum"));
        gift.setFlashPics(text(attrs, "flashPics"));
        gift.setSecond(number(attrs, "second"));
        gift.setColor(text(attrs, "color"));
        gift.setIsFullscreen(text(attrs, "isFullscreen"));
        return gift;
    }

    private static String text(Map<String, Object> attrs, String key) {
        Object value = attrs.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Text that Integer.parseInt accepts becomes its number; anything else becomes 0. "12" gives
     * 12, while "abc", null or "5.0" give 0.
     */
    private static int number(Map<String, Object> attrs, String key) {
        String value = text(attrs, key);
        return value != null && Utils.isInteger(value) ? Integer.parseInt(value) : 0;
    }

    private static long showMillis(LiveGift gift) {
        return (gift.getSecond() > 0 ? gift.getSecond() : DEFAULT_SECONDS) * 1000L;
    }

    /**
     * The full-screen gift: its animated picture over the whole room.
     */
    public void showGifFirst(LiveGift gift) {
        // Queued at the tail, so the gift shown next is always the oldest one waiting.
        mGifQueue.add(gift);
        if (!mGifShowing) {
            showNextGif();
        }
    }

    private void showNextGif() {
        final LiveGift gift = mGifQueue.poll();
        // False when nothing waits or when no screen is registered. In the second case the polled
        // gift is dropped, and either way the chain ends until a new gift arrives.
        mGifShowing = gift != null && mViews != null;
        if (!mGifShowing) {
            return;
        }
        final ViewGroup root = mViews.getRootView();
        final ImageView gifView = new ImageView(root.getContext());
        // A new ImageView fills the root over the room and is taken out again when the time is up.
        root.addView(gifView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(root.getContext()).load(gift.getFlashPics()).into(gifView);
        // The delayed step removes this gift's view before polling the next one, so full-screen
        // gifts never overlap.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                root.removeView(gifView);
                showNextGif();
            }
        }, showMillis(gift));
    }

    /**
     * The big gift animation: its picture and who sent how many, in the middle of the room.
     */
    public void showBigAnimalFirst(LiveGift gift) {
        mBigAnimalQueue.add(gift);
        if (!mBigAnimalShowing) {
            showNextBigAnimal();
        }
    }

    private void showNextBigAnimal() {
        LiveGift gift = mBigAnimalQueue.poll();
        mBigAnimalShowing = gift != null && mViews != null;
        if (!mBigAnimalShowing) {
            return;
        }
        final ImageView imageView = mViews.getBigAnimalIV();
        final TextView textView = mViews.getBigAnimalTV();
        Glide.with(imageView.getContext()).load(gift.getFlashPics()).into(imageView);
        // For member A, giftNum 3 and name Rose, this reads "A送给主播3个Rose". A null part shows as
        // "null".
        textView.setText(gift.getMembername() + "送给主播" + gift.getGiftNum() + "个" + gift.getName());
        // A gift without a valid colour keeps whatever colour the previous gift set.
        try {
            textView.setTextColor(Color.parseColor(gift.getColor()));
        } catch (RuntimeException e) {
            // no colour or not one: the text keeps its colour
        }
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        // Both views are hidden again, not removed, because they belong to the registered screen
        // and the next gift reuses them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.INVISIBLE);
                showNextBigAnimal();
            }
        }, showMillis(gift));
    }

    /**
     * The server-wide notice banner; a tap on it goes to the listener with its notice.
     */
    public void showServerNoticeFirst(ServerNotice serverNotice, OnGifttClickListener listener) {
        // Each call replaces the listener, so a tap on the banner reaches the latest caller's
        // listener, even while an older notice is showing.
        mNoticeClickListener = listener;
        mNoticeQueue.add(serverNotice);
        // Shows at once only when nothing is on the banner; otherwise the notice waits for the
        // view's animation-end callback. With no screen registered, it waits in the queue, and
        // register does not start it.
        if (!mNoticeShowing && mViews != null && !mViews.getServerNoticeView().isAnimationRuning()) {
            showNextNotice();
        }
    }

    private void showNextNotice() {
        final ServerNotice notice = mNoticeQueue.poll();
        // Unlike the gift chains, the next notice is started by the view's animation end, not by
        // the handler.
        mNoticeShowing = notice != null && mViews != null;
        if (mViews == null) {
            return;
        }
        LinearLayout banner = mViews.getRLayoutServerNotice();
        // Queue empty: the banner hides and the flag clears, so the next notice starts at once.
        if (!mNoticeShowing) {
            banner.setVisibility(View.INVISIBLE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // The click listener captures this notice, so a tap reports the notice shown at that
        // moment.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoticeClickListener != null) {
                    mNoticeClickListener.onClick(notice);
                }
            }
        });
        mViews.getServerNoticeView().notifyDataChanged(notice);
    }

    /**
     * The views of the room that the shows use.
     */
    public interface BigAnimalDataInter {
        ImageView getAvatarIV();

        ImageView getBigAnimalIV();

        TextView getBigAnimalTV();

        /**
         * Receives and later loses the full-screen gift's ImageView, so it must accept added
         * children.
         */
        ViewGroup getRootView();

        LinearLayout getRLayoutServerNotice();

        TextView getServerNoticeTV();

        ImageView getServerNoticeAvatarIV();

        /**
         * Read at register to hook the end callback and again for every notice, so it must be
         * available before register.
         */
        ServerNoticeView getServerNoticeView();
    }

    /**
     * Receives the notice whose banner was tapped.
     */
    public interface OnGifttClickListener {
        void onClick(ServerNotice serverNotice);
    }
}
