/*
 * Shows one danmaku at a time in a single white, single-line TextView and slides it from the
 * screen's right edge until its whole measured text has passed the left edge. The channel stays
 * invisible until startAnimation runs, and startAnimation does nothing unless setDanmakuEntity has
 * been called first. When the slide ends, the channel hides itself, drops the entity and asks the
 * action callback to poll the next danmaku. The queue holder can then refill the lane through
 * setDanmakuEntity and startAnimation.
 */
package com.rensafen.zhushou.weidgt.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensafen.zhushou.weidgt.AnimationHelper;
import com.evlavio.base.utils.ScreenUtils;

/**
 * One lane of danmaku: its entity slides across from the right edge, and when it has gone the
 * action callback is told to take it off.
 */
public class DanmakuChannel extends RelativeLayout implements DanmakuChannelInter {
    private final TextView mTextView;
    private DanmakuEntity mEntity;
    private DanmakuActionInter mActionInter;

    public DanmakuChannel(Context context) {
        this(context, null);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setTextColor(0xFFFFFFFF);
        mTextView.setSingleLine(true);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // An empty lane keeps its layout space but draws nothing until it has an entity to show.
        setVisibility(INVISIBLE);
    }

    public void setDanmakuEntity(DanmakuEntity entity) {
        mEntity = entity;
        mTextView.setText(entity.getName() + "：" + entity.getText());
    }

    public void setDanmakuActionInter(DanmakuActionInter actionInter) {
        mActionInter = actionInter;
    }

    @Override
    public void startAnimation() {
        if (mEntity == null) {
            return;
        }
        setVisibility(VISIBLE);
        // The end offset is the negative text width measured with the view's paint, so the text
        // finishes just clear of the left edge; for example, 120 px of text runs from the screen
        // width to -120.
        int width = (int) mTextView.getPaint().measureText(mTextView.getText().toString());
        Animation animation = AnimationHelper.createTranslateAnim(getContext(), ScreenUtils.getScreenW(), -width);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
                // With the entity cleared, a later startAnimation is a no-op until a new entity is
                // set.
                mEntity = null;
                if (mActionInter != null) {
                    mActionInter.pollDanmu();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextView.startAnimation(animation);
    }
}
