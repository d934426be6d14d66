/*
 * Adds nothing to LinearLayout: its three constructors pass straight to the parent ones, so it
 * lays out exactly like a LinearLayout.
 */
package com.rensafen.zhushou.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The login screen's bottom bar.
 */
public class ResizeLinearLayout extends LinearLayout {

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    /**
     * The form that layout inflation calls with the XML attributes.
     */
    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
