/*
 * Launches one floating-image effect inside a rectangle. It builds a random cubic path that runs
 * from near the bottom-left up to the top edge, and it gives the image a BubblingAnimation with
 * random path and fade durations. The animation's callbacks control the image's life in the parent
 * view: the image is added when the animation starts and queued for removal when it ends or is
 * cancelled. A caller only needs to build the wrapper and call startAnimation once per image.
 */
package com.alibaba.view;

import android.graphics.Path;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationViewWrapper {
    // box of animator
    private Rect mArea;
    // path of animator
    private Path animatorPath = null;
    // imageview for animation node
    private BubblingImageView mView;
    // parent view of the image
    private BubblingView mParent;

    public AnimationViewWrapper(Rect area, BubblingImageView view, BubblingView parent) {
        this.mArea = area;
        this.mView = view;
        this.mParent = parent;
    }

    public void startAnimation(boolean isScale) {
        this.animatorPath = generatePath();
        // Fade time is 1800 to 2999 ms. It is also the total duration below, so the image is
        // removed as soon as it is fully transparent.
        final long alphaDuration = (int)(Math.random() * 1200) + 1800;
        // Path time is 3800 to 5999 ms, which is always longer than the total duration, so the
        // image is removed partway along its path.
        final long pathDuration = (int)(Math.random() * 2200) + 3800;
        BubblingAnimation likeAnimation = new BubblingAnimation(mView, animatorPath)
                .setPathDuration(pathDuration)
                .setPathInterpolator(new DecelerateInterpolator(1.0f))
                .setAlphaInterpolator(new AccelerateInterpolator(2.0f))
                .setAlphaDuration(alphaDuration)
                .setDuration(alphaDuration)
                .setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationUpdate() {
                    }

                    @Override
                    public void onAnimationStart() {
                        mParent.addView(mView);
                    }

                    @Override
                    public void onAnimationEnd() {
                        animatorPath = null;
                        mParent.removeView(mView);
                    }

                    @Override
                    public void onAnimationCancel() {
                        mParent.removeView(mView);
                    }
                });
        // The animation must be attached before start(), because start() adds the view to the
        // parent, whose calculation thread finds the animation through getAnimation().
        mView.setAnimation(likeAnimation);
        likeAnimation.enableScaleAnimation(isScale);
        if(isScale){
            // setInitScale rescales the bitmap at once. With the linear interpolator, the scale
            // then falls from 1.5 to 1.0 over 1000 ms.
            likeAnimation.setInitScale(1.5f)
                    .setScaleDuration(1000)
                    .setScaleInterpolator(new LinearInterpolator());
        }
        likeAnimation.start();

    }

    private Path generatePath() {
        Path path = new Path();
        // The path starts 1/20 of the width in from the left and 50 px above the bottom, so a
        // 200-px-wide area starts at left + 10.
        path.moveTo(mArea.left + mArea.width() / 20, mArea.bottom - 50);
        path.cubicTo(mArea.left + (int)(mArea.width()*3.0/4.0*Math.random()), mArea.top + mArea.height()/2,
                mArea.left + (int)(mArea.width()*1.0/4.0*Math.random()), mArea.top + mArea.height()/2,
                mArea.left + (int)(mArea.width()*Math.random()/2.0), mArea.top);
        return path;
    }

}
