/*
 * Fades the right edge of one RecyclerView at a time with a gradient mask. A layout listener runs
 * doRightGradualEffect on each layout, rebuilding the gradient from the current width and adding
 * an item decoration once. The decoration saves a layer in onDraw, before the children draw, then
 * masks and restores it in onDrawOver; the static layerId links the two calls.
 */
package com.rensafen.zhushou.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavio.base.utils.ScreenUtils;

public class XfermodeRecyclerUtils {


    static XfermodeRecyclerUtils instance;
    boolean isFirstIn = true;
    Xfermode xfermode;
    Paint mPaint;
    LinearGradient linearGradient;
    static int layerId;
    RecyclerView.ItemDecoration mRecyclerViewItemDecoration;
    RecyclerView mRecyclerView;
    View.OnLayoutChangeListener mLayoutChangeListener;

    /**
     * Only the layer id is reset; the paint, gradient and current list survive across calls on the
     * shared instance.
     */
    public static XfermodeRecyclerUtils init() {
        layerId = 0;
        if (null == instance) {
            instance = new XfermodeRecyclerUtils();
        }
        return instance;
    }

    /**
     * The effect stands on one list at a time: each call takes the layout listener and the
     * decoration off the list that had them and clears the stored decoration, so the next layout
     * adds a new decoration.
     */
    public void doTopGradualEffect(final RecyclerView recyclerView) {
        isFirstIn = true;
        if (mRecyclerView != null) {
            mRecyclerView.removeOnLayoutChangeListener(mLayoutChangeListener);
            if (mRecyclerViewItemDecoration != null) {
                mRecyclerView.removeItemDecoration(mRecyclerViewItemDecoration);
            }
        }
        mRecyclerView = recyclerView;
        mRecyclerViewItemDecoration = null;
        recyclerView.addOnLayoutChangeListener(mLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                doRightGradualEffect(recyclerView);
            }
        });
    }

    // 右边 渐变模式
    private boolean doRightGradualEffect(RecyclerView recyclerView) {
        if (recyclerView != null) {
            boolean isNewItemDecoration = true;
            // The gradient runs leftward from the measured right edge: with a 1080-pixel width and
            // dp2px(70) at 210, it goes from transparent at x 1080 to opaque black at x 870.
            int start = recyclerView.getMeasuredWidth();
            int end = start - ScreenUtils.dp2px(70);
            // The first call only creates the paint with DST_IN; its shader is set in onDrawOver
            // from the linearGradient field.
            if (mPaint == null) {
                mPaint = new Paint();
                xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                mPaint.setXfermode(xfermode);
            } else {
                linearGradient = new LinearGradient(start, 0, end, 0, new int[]{0, Color.BLACK}, null, Shader.TileMode.CLAMP);
                mPaint.setShader(linearGradient);
            }
            if (mRecyclerViewItemDecoration != null) {
                isNewItemDecoration = false;
            } else {
                linearGradient = new LinearGradient(start, 0, end, 0, new int[]{0, Color.BLACK}, null, Shader.TileMode.CLAMP);
                // With DST_IN the layer keeps its pixels only where the gradient is opaque, so
                // items fade out toward the right edge.
                mRecyclerViewItemDecoration = new RecyclerView.ItemDecoration() {

                    @Override
                    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(canvas, parent, state);
                        mPaint.setXfermode(xfermode);
                        mPaint.setShader(linearGradient);
                        // The mask spans the full width but only the top 200 pixels; the xfermode
                        // is cleared afterwards so later drawing with this paint is not masked,
                        // and restoring composites the layer.
                        canvas.drawRect(0, 0, parent.getRight(), 200, mPaint);
                        mPaint.setXfermode(null);
                        canvas.restoreToCount(layerId);

                    }

                    @Override
                    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(canvas, parent, state);
                        // Everything the list draws after this lands in the saved layer until
                        // onDrawOver restores to this id.
                        layerId = canvas.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG | Canvas.ALL_SAVE_FLAG);
                    }

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                };
                recyclerView.addItemDecoration(mRecyclerViewItemDecoration);
            }
            // Only a reused decoration is invalidated here, so a size change redraws with the
            // rebuilt gradient.
            if (!isNewItemDecoration) {
                recyclerView.invalidate();
            }
        }
        return true;
    }


}
