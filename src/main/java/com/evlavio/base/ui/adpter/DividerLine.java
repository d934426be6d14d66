/*
 * getItemOffsets reserves mSize pixels under each item for orientation 0, or to its right for any
 * other value. onDraw then fills that strip for every child currently laid out. Until setColor is
 * called, the Paint's default colour, black, is used.
 */
package com.evlavio.base.ui.adpter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given size and colour between the rows of a list: below each row for orientation
 * 0, at the right of each item otherwise.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final Paint mPaint = new Paint();
    private int mSize = 1;

    public DividerLine(int orientation) {
        mOrientation = orientation;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == 0) {
            // Every item gets the space, the last one included.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 0) {
                // The strip runs across the child's width, from its bottom edge down mSize pixels.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            } else {
                // The strip runs down the child's height, from its right edge out mSize pixels.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
