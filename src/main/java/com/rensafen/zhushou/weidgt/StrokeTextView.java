/*
 * Draws the text twice, first as an outline in the stroke colour, then normally through TextView
 * on top. The stroke colour is 0, which is fully transparent, until setStrokeColor runs.
 */
package com.rensafen.zhushou.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn with an outline of the stroke colour around its letters.
 */
public class StrokeTextView extends TextView {
    /**
     * In pixels. A stroke is centred on the glyph edge, so about 2 px shows outside the letters
     * once the fill covers the inner half.
     */
    private static final float STROKE_WIDTH = 4;
    private int mStrokeColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        // Triggers a redraw so the new outline shows at once.
        invalidate();
    }

    /**
     * The outline first, then the letters over it as TextView draws them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null) {
            TextPaint paint = getPaint();
            // This is the same paint TextView draws with, so its colour, style and width are
            // restored before super.onDraw uses it.
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(STROKE_WIDTH);
            paint.setColor(mStrokeColor);
            canvas.save();
            // Moves the canvas to where TextView places its layout, so the outline lines up under
            // the letters.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
