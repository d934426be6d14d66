/*
 * Maps animation progress to two parabolic bounces: the first rises from 0 at t=0 to 0.6 at t=1/8
 * and back to 0 at t=1/4; the second peaks at 0.3 at t=5/8 within [1/2, 3/4); every other t
 * returns 0.
 */
package com.evlavio.base.ui.wedgit.waveswiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * Interpolator producing a drop bounce curve
 *
 */
public class DropBounceInterpolator implements Interpolator {

    public DropBounceInterpolator() {
    }

    public DropBounceInterpolator(Context context, AttributeSet attrs) {
    }

    public float getInterpolation(float t) {
        // Two parabolic bounces, zero elsewhere
        if (t < (1 / 4f)) {
            return -38.4f * (float) Math.pow(t - (1 / 8f), 2) + 0.6f;
        } else if (t >= 1 / 2f && t < 3 / 4f) {
            return -19.2f * (float) Math.pow(t - (5 / 8f), 2) + 0.3f;
        } else {
            return 0.0f;
        }
    }
}
