/*
 * Shows a user's level as a badge whose background depends on the level range and whose icon and
 * text depend on the VIP type. setLevelStr stores both values and calls setText, which this class
 * overrides to ignore the passed text and rebuild the display from levelStr: levels 1 to 99 use
 * white icons through setContent, while 100 and above use gold icons with a fixed background and
 * color. Each constructor loads the six icon drawables through initDrawable.
 */
package com.rensafen.zhushou.weidgt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.utils.Utils;

public class LevelInLiveRoomTextView extends TextView {

    private String levelStr;
    private Context context;
    private String vipType;

    public String getLevelStr() {
        return levelStr;
    }

    /**
     * Both fields must be set before setText runs, since the override reads them rather than its
     * argument.
     */
    public void setLevelStr(String level, String vipType) {
        levelStr = level;
        this.vipType = vipType;
        setText(levelStr);
    }

    public LevelInLiveRoomTextView(Context context) {
        super(context);
        // The context field is assigned before initDrawable because that method loads resources
        // through it.
        this.context = context;

        initDrawable();
    }

    public LevelInLiveRoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initDrawable();
    }

    public LevelInLiveRoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initDrawable();
    }

    //初始化 左侧的 icgLevelIn
    private void initDrawable() {
        drawableVipGold = context.getResources().getDrawable(R.drawable.img_vip_gold);
        drawableVipWhite = context.getResources().getDrawable(R.drawable.img_vip_white);
        drawableAdvancedVipGold = context.getResources().getDrawable(R.drawable.img_gaoji_gold);
        drawableAdvancedVipWhite = context.getResources().getDrawable(R.drawable.img_gaoji_white);
        drawableExtremeVipGold = context.getResources().getDrawable(R.drawable.img_zhizun_gold);
        drawableExtremeVipWhite = context.getResources().getDrawable(R.drawable.img_zhizun_white);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Loaded in initDrawable; white variants serve levels 1 to 99 and gold ones level 100 and
     * above.
     */
    Drawable drawableVipGold;
    Drawable drawableVipWhite;
    Drawable drawableAdvancedVipGold;
    Drawable drawableAdvancedVipWhite;
    Drawable drawableExtremeVipGold;
    Drawable drawableExtremeVipWhite;

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The passed text is never used; with an empty levelStr, as when TextView's constructor
        // calls setText before setLevelStr, nothing changes at all.
        if (!TextUtils.isEmpty(levelStr)) {
            setTextColor(context.getResources().getColor(R.color.white));

            //判断是否是整数
            if (Utils.isInteger(levelStr)) {
                // Reached only when Utils.isInteger accepts levelStr; otherwise text, icon and
                // background stay as they were, apart from the white color.
                int level = Integer.parseInt(levelStr);
                // Level 0, and any negative level, falls through every range, leaving earlier
                // text, icon and background in place.
                if (level == 0) {
                    //不显示背景 不显示区间
                } else if (level >= 1 && level <= 19) {
                    // Ranges from 1–19 to 80–99 differ only in background: setLevelStr("25",
                    // "vip") shows "25" with the white vip icon on corner_level_20_39, while an
                    // unknown type shows "Lv 25" with no icon.
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_1_19));
                } else if (level >= 20 && level <= 39) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_20_39));
                } else if (level >= 40 && level <= 59) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_40_59));
                } else if (level >= 60 && level <= 79) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_60_79));
                } else if (level >= 80 && level <= 99) {
                    setContent(type);
                    setBackground(context.getResources().getDrawable(R.drawable.corner_level_80_99));
                } else if (level >= 100) {
                    // At level 100 and above, VIP types show the bare number with a gold icon, and
                    // other types show "Lv n" without an icon.
                    if ("vip".equals(vipType)) {
                        super.setText(levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(drawableVipGold, null, null, null);
                    } else if ("advancedvip".equals(vipType)) {
                        super.setText(levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(drawableAdvancedVipGold, null, null, null);
                    } else if ("extremevip".equals(vipType)) {
                        super.setText(levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(drawableExtremeVipGold, null, null, null);
                    } else {
                        super.setText("Lv " + levelStr, type);
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    setBackground(context.getResources().getDrawable(R.drawable.img_levelbg));
                    // This color replaces the white set at the start of the method.
                    setTextColor(0xFF957222);
                }
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, and a null vipType falls to the last branch; icon
     * bounds come from each drawable's intrinsic size.
     */
    private void setContent(BufferType type) {
        if ("vip".equals(vipType)) {
            super.setText(levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(drawableVipWhite, null, null, null);
        } else if ("advancedvip".equals(vipType)) {
            super.setText(levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(drawableAdvancedVipWhite, null, null, null);
        } else if ("extremevip".equals(vipType)) {
            super.setText(levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(drawableExtremeVipWhite, null, null, null);
        } else {
            super.setText("Lv " + levelStr, type);
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

}
