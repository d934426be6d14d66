/*
 * Builds a horizontal slide whose duration scales with distance, keeping the view at its end
 * position.
 */
package com.rensafen.zhushou.weidgt;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evlavio.base.utils.ScreenUtils;

public class AnimationHelper {

    public static Animation createTranslateAnim(Context context, final int fromX, final int toX) {

        TranslateAnimation tlAnim = new TranslateAnimation(fromX, toX, 0, 0);
        // A full screen width takes 7000 ms; half of it takes 3500 ms.
        long duration = (long) (Math.abs(toX - fromX) * 1.0f / ScreenUtils.getScreenW() * 7000);

        tlAnim.setDuration(duration);
        tlAnim.setFillAfter(true);
        return tlAnim;
    }
}
