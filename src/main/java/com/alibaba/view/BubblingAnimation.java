/*
 * Drives one image frame by frame from elapsed wall-clock time: each call to run() moves the image
 * along a measured Path, fades its alpha and can also shrink its scale, each with its own duration
 * and interpolator. Builder-style setters configure it before start(), which records the start
 * time, fires onAnimationStart, marks it running and runs one frame. After that, an outside loop
 * must keep calling run() while isStart() is true. Once the overall duration has passed, run()
 * fires onAnimationEnd and stops; cancel() stops it and fires onAnimationCancel.
 */
package com.alibaba.view;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 点赞动画类，用于设置动画参数
 */
public class BubblingAnimation {

    private Interpolator mPathInterpolator; // 路径动画差值器
    private Interpolator mAlphaInterpolator;    // 透明度动画差值器
    private Interpolator mScaleInterpolator;    // 大小动画差值器
    private long mAlphaDuration;    // 透明度动画
    private long mScaleDuration;    // 大小动画
    private long mPathDuration;     // 路径动画
    private long mStartTime;        // 动画开始时间
    private long mDuration;         // 动画持续时间
    private long mCurrTime;         // 当前时间
    private BubblingImageView mTarget;      // 动画对象，此为需要执行动画的image
    private float[] mCurrPos;       // 当前点
    private float mPathLength;     // 路径长度
    private boolean mScaleEnable;   // 是否设置大小动画
    private float mInitScale;       // 初始大小
    private AnimationListener mAnimListener;
    private PathMeasure mPathMeasure;
    /**
     * Read by isStart(); the calculation loop in BubblingView only ticks animations whose status
     * is STATUS_START.
     */
    private int mStatus = STATUS_STOP;

    private final static int STATUS_STOP = 0;
    private final static int STATUS_START = 1;

    public BubblingAnimation(BubblingImageView view, Path path) {
        mPathInterpolator = new LinearInterpolator();
        mAlphaInterpolator = new LinearInterpolator();
        mScaleInterpolator = new OvershootInterpolator(5.0f);
        mAlphaDuration = 1000;
        mScaleDuration = 1000;
        mPathDuration = 1000;
        mCurrPos = new float[2];
        mTarget = view;
        mScaleEnable = false;
        mInitScale = 1.5f;
        // The length is measured once here and reused every frame to turn a 0..1 fraction into a
        // distance along the path.
        mPathMeasure = new PathMeasure(path, false);
        mPathLength = mPathMeasure.getLength();
    }

    /**
     * 动画的主要逻辑部分
     */
    public void run() {
        // Every property below is derived from elapsed time, so frames missed by a slow loop are
        // simply skipped over.
        mCurrTime = System.currentTimeMillis() - mStartTime;
        // mDuration controls the whole animation on its own terms; any property whose duration is
        // longer is cut off when mDuration runs out.
        if(mCurrTime < mDuration) {
            if(mCurrTime < mPathDuration) {
                // Example: 1900 ms into a 3800 ms path gives a fraction of 0.5 before
                // interpolation. The image is then placed at the interpolated share of the total
                // length.
                float fraction = (float) (mCurrTime * 1.0 / mPathDuration);
                fraction = mPathInterpolator.getInterpolation(fraction);
                // The tangent is not needed, so null is passed for it.
                mPathMeasure.getPosTan(mPathLength * fraction, mCurrPos, null);
                mTarget.setLocation(PathPoint.moveTo(mCurrPos[0], mCurrPos[1]));
            }
            if(mCurrTime < mAlphaDuration) {
                float fraction = (float) (mCurrTime * 1.0 / mAlphaDuration);
                fraction = mAlphaInterpolator.getInterpolation(fraction);
                mTarget.setAlpha(1.0f - fraction);
            } else {
                // Between the alpha duration and the total duration, the image stays fully
                // transparent.
                mTarget.setAlpha(0);
            }
            if(mScaleEnable && mCurrTime < mScaleDuration){
                float fraction = (float) (mCurrTime * 1.0 / mScaleDuration);
                fraction = mScaleInterpolator.getInterpolation(fraction);
                // Scale drops from mInitScale by half the interpolated fraction, so 1.5 ends at
                // 1.0. The default overshoot interpolator briefly takes it below that.
                mTarget.setScale(mInitScale - (fraction / 2.0f));
            }
            if(mAnimListener != null) {
                mAnimListener.onAnimationUpdate();
            }
        } else {
            // The end callback fires before the status flips; the loop calling run() then sees
            // isStart() as false and never ticks this animation again.
            if(mAnimListener != null) {
                mAnimListener.onAnimationEnd();
            }
            mStatus = STATUS_STOP;
        }
    }

    /**
     * 设置路径运动的速度曲线
     * @param interpolator 速度曲线
     * @return self pointer
     */
    public BubblingAnimation setPathInterpolator(Interpolator interpolator) {
        mPathInterpolator = interpolator;
        return this;
    }

    /**
     * 设置透明度变化的速度曲线
     * @param interpolator 速度曲线
     * @return self pointer
     */
    public BubblingAnimation setAlphaInterpolator(Interpolator interpolator) {
        mAlphaInterpolator = interpolator;
        return this;
    }

    /**
     * The target is left untouched; only the listener's cancel handler decides what happens to it.
     */
    public void cancel() {
        mStatus = STATUS_STOP;
        if(mAnimListener != null) {
            mAnimListener.onAnimationCancel();
        }
    }

    /**
     * 动画中加入回调函数，在动画开始、更新、结束和取消时回调
     * @param animListener 接口对象
     * @return self pointer
     */
    public BubblingAnimation setAnimationListener(AnimationListener animListener) {
        this.mAnimListener = animListener;
        return this;
    }

    /**
     * 设置 alpha 衰减持续时间（超过该时间后透明度为 0）
     * @param duration 持续时间
     * @return self pointer
     */
    public BubblingAnimation setAlphaDuration(long duration) {
        mAlphaDuration = duration;
        return this;
    }

    /**
     * 设置 缩放的持续时间
     * @param duration 持续时间
     * @return self pointer
     */
    public BubblingAnimation setScaleDuration(long duration) {
        mScaleDuration = duration;
        return this;
    }

    /**
     * 开始动画
     */
    public void start() {
        // The listener fires before the status is set, so the parent already holds the view when
        // the immediate run() places it at the path start, before any frame is drawn.
        mStartTime = System.currentTimeMillis();
        if(mAnimListener != null) {
            mAnimListener.onAnimationStart();
        }
        mStatus = STATUS_START;
        run();
    }

    /**
     * 是否开始
     * @return State of animation
     */
    public boolean isStart() {
        return mStatus == STATUS_START;
    }

    /**
     * Accessor for setting scale interpolator
     * @param interpolator interpolator for scale animation
     * @return self pointer
     */
    public BubblingAnimation setScaleInterpolator(Interpolator interpolator) {
        mScaleInterpolator = interpolator;
        return this;
    }

    /**
     * 设置路径动画的持续时间
     * @param duration  持续时间
     * @return self pointer
     */
    public BubblingAnimation setPathDuration(long duration) {
        mPathDuration = duration;
        return this;
    }

    /**
     * 是否启用缩放动画
     * @param enable 是否启用
     * @return self pointer
     */
    public BubblingAnimation enableScaleAnimation(boolean enable) {
        mScaleEnable = enable;
        return this;
    }

    /**
     * 动画持续时间
     * @param duration 持续时间
     * @return self pointer
     */
    public BubblingAnimation setDuration(long duration) {
        // The total lifetime is 0 unless set, so an animation started without setDuration ends on
        // its first run().
        mDuration = duration;
        return this;
    }

    /**
     * 设置初始大小
     * @param initScale 初始大小
     * @return self pointer
     */
    public BubblingAnimation setInitScale(float initScale) {
        this.mInitScale = initScale;
        // The target is rescaled at once, so the image is drawn at this size even before the first
        // scaling frame.
        mTarget.setScale(this.mInitScale);
        return this;
    }
}
