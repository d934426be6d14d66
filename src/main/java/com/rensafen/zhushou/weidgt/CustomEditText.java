/*
 * Extends EditText so taps on its left or right compound drawable go to separate listeners instead
 * of the normal text handling. onTouchEvent tests the touch x against each drawable's bounds
 * width, right side first, and the static helpers set drawables with explicit bounds, which are
 * the widths that hit test reads.
 */
package com.rensafen.zhushou.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * des:自定义可以设置左右图标的EditText
 */

public class CustomEditText extends EditText {

    private DrawableRightListener mRightListener;
    private DrawableLeftListener mLeftListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 右侧图标的点击回调
     */
    public interface DrawableRightListener {
        public void onDrawableRightClick(View view);
    }

    /**
     * 左侧图标的点击回调
     */
    public interface DrawableLeftListener {
        public void onDrawableLeftClick(View view);
    }

    /**
     * 左侧图标的点击回调
     */
    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.mLeftListener = listener;
    }

    /**
     * 右侧图标的点击回调
     */
    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }

    /**
     * Indices into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_RIGHT = 2;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
            // The hit test runs on both press and release; other actions go straight to the
            // EditText.
            case MotionEvent.ACTION_DOWN:
                if (mRightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    // The hit area is the drawable's width measured in from the view's right edge,
                    // in the view's own coordinates. Padding is not subtracted.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                        // Returning false without calling super means EditText does not process
                        // this event itself.
                        return false;
                    }
                }

                // Checked only when the right icon was not hit, so on a narrow view where both
                // areas overlap the right listener wins.
                if (mLeftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                    // The left hit area runs from x 0 to the drawable's width: with a 48-pixel
                    // icon, touches at x 0 to 48 count.
                    if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                        mLeftListener.onDrawableLeftClick(this);
                        return false;
                    }
                }

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置右边图标
     */
    public static void setDrawableRight(Context context, EditText editWifiPassword, int image_drawable) {
        Drawable drawable;
        //显示
        drawable = context.getResources().getDrawable(image_drawable);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the bounds as set, and passing null clears any left, top or
        // bottom drawable already present.
        editWifiPassword.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置左右图标
     */
    public static void setDrawableLeftRight(Context context, EditText editWifiPassword, int image_left, int image_right) {
        Drawable drawable_left;
        //显示
        drawable_left = context.getResources().getDrawable(image_left);
        // 这一步必须要做,否则不会显示.
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());


        Drawable drawable;
        //显示
        drawable = context.getResources().getDrawable(image_right);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Each drawable's bounds are its minimum size, which onTouchEvent then uses as the hit
        // width; top and bottom are cleared.
        editWifiPassword.setCompoundDrawables(drawable_left, null, drawable, null);
    }

}
