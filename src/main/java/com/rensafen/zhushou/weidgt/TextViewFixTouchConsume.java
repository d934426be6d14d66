/*
 * The view itself only adds constructors; the work is in LocalLinkMovementMethod, set as the
 * text's movement method. It maps a touch to a character offset and clicks the clickable span
 * there on release. It reports the touch as handled only when a span lies under it.
 */
package com.rensafen.zhushou.weidgt;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView whose clickable spans take taps without the text taking every other touch.
 */
public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clicks the span under a tap and consumes only touches on a span; others go on to the
     * view's own listeners.
     */
    public static class LocalLinkMovementMethod extends android.text.method.LinkMovementMethod {
        /**
         * One shared instance, created on first use; it keeps no per-view state.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Moves and cancels are passed on unhandled, skipping the parent's handling entirely.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            Layout layout = widget.getLayout();
            // Converts view coordinates into layout coordinates: a tap at x 50 with 10 px of left
            // padding and no scroll lands at 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // An empty range at the offset finds the spans covering that character.
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            // DOWN is consumed too, so that the UP arrives here; only the UP fires the click.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
    }
}
