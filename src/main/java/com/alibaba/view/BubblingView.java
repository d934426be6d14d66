/*
 * Hosts floating images on a transparent SurfaceView placed above the window, and animates them
 * with two background threads that start when the surface is created. One thread ticks each
 * child's animation and applies queued removals; the other clears the canvas and draws every
 * child. Both wake about every 16 ms and hold the mChildViews lock while walking the list.
 * removeView only queues a child, frees its bitmaps and leaves the list change to the next tick.
 * Destroying the surface or calling stopDraw interrupts and joins both threads, then empties the
 * child list.
 */
package com.alibaba.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Process;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

/**
 * 使用 SurfaceView 绘制 BubblingImageView 动画
 * 主要是两个线程，
 * <ul>
 * <li>Anim Thread 计算动画的坐标相关属性</li>
 * <li>Draw Thread 进行所有BubblingImageView的绘制操作</li>
 * </ul>
 * 实现方式
 * <ul>
 * <li> 首先监听 SurfaceView，当 SurfaceView 被创建的时候开启两个线程，并且 SurfaceView 被销毁的时候关闭两个线程</li>
 * </ul>
 */
public class BubblingView implements SurfaceHolder.Callback {
    /**
     * Iteration and structural changes lock on this list itself; getChildAt is the one reader that
     * skips the lock.
     */
    private ArrayList<BubblingImageView> mChildViews;   // 需要动画的图片数组
    /**
     * Views queued here are dropped from mChildViews by the calculation thread at the end of its
     * next tick, which then empties the queue.
     */
    private ArrayList<BubblingImageView> mRemoveViews; // 需要删除的元素列表
    private SurfaceView mSurfaceView; // 实际进行绘制的 SurfaceView
    private static final String TAG = "LikeSurfaceView";
    private static final long FPS = 16; // 帧率
    /**
     * Both threads sleep this many ms between iterations, roughly 60 times per second.
     */
    private static final long CALCULATE_SPAN = 16; // 每帧之间间隔时间

    /**
     * 计算线程，为每个 BubblingImageView 计算动画属性，
     * 由于会在多个线程中对 mChildViews 进行操作，需要使用锁
     */
    private AnimCalThread mAnimCalThread;
    /**
     * 绘制线程，进行每个 BubblingImageView 的绘制操作
     */
    private DrawThread mDrawThread;

    public BubblingView(SurfaceView surfaceView) {
        mChildViews = new ArrayList<BubblingImageView>();
        mRemoveViews = new ArrayList<BubblingImageView>();
        mSurfaceView = surfaceView;
        // 置于窗口最上层
        mSurfaceView.setZOrderOnTop(true);
        // 创建透明背景
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Registering this callback is what later starts the threads, in surfaceCreated.
        mSurfaceView.getHolder().addCallback(this);
    }

    /**
     * 增加需要绘制动画的 view，并为其指定 Parent
     * @param likeView 需要增加的 BubblingImageView
     */
    public void addView(final BubblingImageView likeView) {
        // The check and the add share the lock, so adding the same instance twice throws instead
        // of drawing it twice.
        synchronized (mChildViews) {
            if (mChildViews.contains(likeView)) {
                throw new RuntimeException("this view already has parent");
            } else {
                mChildViews.add(likeView);
            }
        }
        // 为 Child 指定 Parent
        likeView.setParent(this);
    }


    /**
     * 删除 view，即将 view 加入待删除列表，由计算线程从 mChildViews 中去除，同时释放其资源
     * @param likeView 需要被删除的子元素
     */
    public void removeView(BubblingImageView likeView) {
        if(mRemoveViews != null) {
            // Normally called from onAnimationEnd on the calculation thread while it iterates
            // mChildViews, so the child list is not touched here; removal waits for the end of
            // that tick.
            mRemoveViews.add(likeView);
            // Bitmaps are freed while the view is still listed; onDraw skips it because its paint
            // and bitmap are now null.
            likeView.onRelease();
        }
    }

    /**
     * 获得 LikeView 中，子元素的个数，需要进行多线程写保护
     *
     * @return 子元素的个数
     */
    public int getChildCount() {
        synchronized (mChildViews) {
            return mChildViews.size();
        }
    }

    /**
     * 获得 position 中指定的元素， 不进行同步保护
     * @param i 获得指定位置的 childView
     * @return 需要获得到的 childView
     */
    public BubblingImageView getChildAt(int i) {
        // An out-of-range index returns null instead of throwing.
        if(mChildViews != null && i >= 0 && i < mChildViews.size()) {
            return mChildViews.get(i);
        } else {
            return null;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A thread is replaced only if it is missing or finished, so a repeated surfaceCreated
        // does not start duplicates.
        if(mAnimCalThread == null || !mAnimCalThread.isAlive()) {
            mAnimCalThread = new AnimCalThread();
            mAnimCalThread.start();
        }
        if(mDrawThread == null || !mDrawThread.isAlive()) {
            mDrawThread = new DrawThread(holder);
            mDrawThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int f, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "===== surface destroy ====");
        destroy();
    }

    public void stopDraw() {
        destroy();
    }

    /**
     * The draw thread is stopped first, and each cancel blocks until its thread has left its loop,
     * so no thread walks the list when it is cleared.
     */
    private void destroy() {
        if(mDrawThread != null) {
            Log.d(TAG, "==== draw thread interrupt, thread id = "+ mDrawThread.getId() +" ====");
            mDrawThread.cancel();
        }
        if(mAnimCalThread != null) {
            Log.d(TAG, "==== anim thread interrupt, thread id = "+ mAnimCalThread.getId() +"====");
            mAnimCalThread.cancel();
        }
        synchronized (mChildViews) {
            if(mChildViews != null) {
                mChildViews.clear();
            }
        }
    }

    public void setVisibility(int visibility) {
        mSurfaceView.setVisibility(visibility);
    }


    public void setOnClickListener(View.OnClickListener listener) {
        mSurfaceView.setOnClickListener(listener);
    }

    public int getMeasuredWidth() {
        return mSurfaceView.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return mSurfaceView.getMeasuredHeight();
    }

    public int getVisibility() {
        return mSurfaceView.getVisibility();
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * Advancing every animation under the list lock keeps the draw thread from seeing a
     * half-updated frame, and removals queued by ending animations are applied in the same tick.
     */
    private class AnimCalThread extends Thread{

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while(true) {
                synchronized (mChildViews) {
                    for (BubblingImageView likeView : mChildViews) {
                        BubblingAnimation animation = likeView.getAnimation();
                        if (animation != null && animation.isStart()) {
                            animation.run();
                        }
                    }
                    // Applies the removals queued during this tick, including those queued by
                    // onAnimationEnd callbacks fired in the loop above.
                    mChildViews.removeAll(mRemoveViews);
                    mRemoveViews.clear();
                }
                try {
                    Thread.sleep(CALCULATE_SPAN);
                } catch (InterruptedException e) {
                    // An interrupt from cancel() ends the loop; one that arrives during the locked
                    // section is noticed at the next sleep.
                    break;
                }
            }
        }

        public void cancel() {
            interrupt();
            try {
                // Waits for the loop to exit; an interrupt of the waiting caller is swallowed.
                join();
            } catch (InterruptedException e) {
            }
        }
    }

    private class DrawThread extends Thread{
        private SurfaceHolder mHolder;

        public DrawThread(SurfaceHolder holder) {
            mHolder = holder;
        }

        public void cancel() {
            interrupt();
            try {
                join();
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while(true) {
                Canvas canvas = null;
                try {
                    canvas = mHolder.lockCanvas();
                    if(canvas != null) {
                        // Each frame starts fully transparent so images from the previous frame do
                        // not smear.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        synchronized (mChildViews) {
                            for (BubblingImageView likeView : mChildViews) {
                                if(likeView != null) {
                                    likeView.draw(canvas);
                                }
                            }
                        }
                    }
                } finally {
                    try {
                        if(canvas != null) {
                            // Unlocking in finally posts the frame even if a child's draw throws.
                            mHolder.unlockCanvasAndPost(canvas);
                            canvas = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    Thread.sleep(CALCULATE_SPAN);
                } catch (InterruptedException e) {
                    if (canvas != null)
                        mHolder.unlockCanvasAndPost(canvas);
                    break;
                }
            }
        }
    }
}
