package com.alibaba.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 用于显示点赞动画的 Object， 比普通 Object 多了一些属性 （例如 透明度）
 */
public class BubblingImageView {
    private static final String TAG = "LikeView";
    private int mX;    // x top left point
    private int mY;    // y top left point
    private float mAlpha;   // 透明度
    private Bitmap mBitmap; // 图片
    // 指定父 BubblingView
    private BubblingView mParent;
    private BubblingAnimation mAnimation;   // 为人物设置动画
    private Object mTag;    // 设置 Tag
    private Context mContext;   // 上下文
    private Paint mPaint;
    // 原始图片资源，缩放时以此为源创建新的 Bitmap
    private Bitmap mOriginalBitmap;
    private Thread animThread;


    public BubblingImageView(Context context) {
        mContext = context;
        // 创建一个画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setLocation(PathPoint pathPoint) {
        // Coordinates are truncated to whole pixels and mark the bitmap's top-left corner, not its
        // center.
        mX = (int) pathPoint.mX;
        mY = (int) pathPoint.mY;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }


    /**
     * 根据 resource 载入 bitmap
     * @param resource 需要被载入的资源
     * @param context 上下文
     * @return 载入到的 Bitmap
     */
    private Bitmap loadBitmap(int resource, Context context) {
        // decodeResource returns null when the resource can't be decoded; onDraw then draws
        // nothing.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
        return bitmap;
    }

    // 绘制每一张图片
    public void onDraw(Canvas c) {
        if(mPaint != null && mBitmap != null) {
            // Alpha 0..1 maps to paint alpha 0..255, e.g. 0.5 gives 127.
            mPaint.setAlpha((int)(255 * mAlpha));
            if(mBitmap != null) {
                c.drawBitmap(mBitmap, mX, mY, mPaint);
            }
        }
    }

    public void onLayout() {
        // 空实现
    }

    public void onMeasure(int widthSpec, int heightSpec) {
        // 空实现
    }

    void draw(Canvas c) {
        if (c != null) {
            onDraw(c);
        }
    }


    /**
     * 释放画笔与图片资源
     */
    public void onRelease() {
        // 将 paint 引用清空，加速 GC 回收相关内存
        mPaint = null;
        // With mPaint null, onDraw draws nothing after release.
        if(mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        // mOriginalBitmap can be the same object as mBitmap. The isRecycled check keeps it from
        // being recycled twice.
        if(mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
            mOriginalBitmap.recycle();
            mOriginalBitmap = null;
        }
    }

    /**
     * 设置该 Object 对应的 Parent View
     * @param parentView 对应的 ParentView
     */
    void setParent(BubblingView parentView) {
        this.mParent = parentView;
    }

    /**
     * 获取该 Object 对应的 ParentView
     * @return 返回对应 ParentView
     */
    public BubblingView getParent() {
        return mParent;
    }

    /**
     * 为该 Object 设置对应的 Tag
     * @param tag 设置的 tag
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * 获取附加到该 Object 的 Tag
     * @return 该 Object 对应的 tag
     */
    public Object getTag() {
        return mTag;
    }


    /**
     * 设置两者的 bitmap
     * @param resource resource bimap
     */
    public void setImageResource(int resource) {
        mBitmap = loadBitmap(resource, mContext);
        // Both fields start as the same bitmap. setScale replaces only mBitmap, so each scale is
        // taken from the source and does not compound.
        mOriginalBitmap = mBitmap;
    }

    public BubblingAnimation getAnimation() {
        return mAnimation;
    }

    /**
     * 设置该 Object 对应的 Animation
     * @param animation 设置的动画
     */
    public void setAnimation(BubblingAnimation animation) {
        mAnimation = animation;
    }

    /**
     * 设置 bitmap 缩放
     * @param scale 相对于原图的缩放比例
     */
    public void setScale(float scale) {
        // Scales below 0.5 are ignored and the last scaled bitmap stays in use.
        if(scale < 0.5) {
            return;
        }
        if(mOriginalBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Allocates a new bitmap on every call, which happens each frame while the scale
            // animation runs.
            mBitmap = Bitmap.createBitmap(mOriginalBitmap, 0, 0, mOriginalBitmap.getWidth(),
                    mOriginalBitmap.getHeight(), matrix, true);
        }
    }

}
