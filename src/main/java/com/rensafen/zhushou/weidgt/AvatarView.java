/*
 * Shows a circular avatar with an optional badge over it, inflated from view_avatar. setAvatarView
 * loads the avatar at once, then waits for the next global layout so the avatar has a height
 * before it loads the badge and sizes it relative to that height.
 */
package com.rensafen.zhushou.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.rensafen.zhushou.R;
import com.evlavio.base.glide.transformations.CropCircleTransformation;

public class AvatarView extends RelativeLayout {


    private ImageView img_avatar_all;
    private ImageView img_biaoshi;
    private Context mContext;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true);
        img_avatar_all = (ImageView)findViewById(R.id.img_avatar_all);
        img_biaoshi = (ImageView)findViewById(R.id.img_biaoshi);
        mContext = context;
    }

    public ImageView getAvatarImg() {
        return img_avatar_all;
    }

    public ImageView getBiaoshiImg() {
        return img_biaoshi;
    }

    public void setAvatarView(String avatarUrl, final String markUrl, String memberid) {
        // Both images get the same query suffix appended to their URLs; a failed avatar load shows
        // img_touxiang.
        Glide.with(mContext).load(avatarUrl + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .error(R.drawable.img_touxiang)
                .into(img_avatar_all);

        ViewTreeObserver vto = img_avatar_all.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // An empty or null markUrl hides the badge instead of loading it.
                if (TextUtils.isEmpty(markUrl)) {
                    img_biaoshi.setVisibility(GONE);
                } else {
                    img_biaoshi.setVisibility(VISIBLE);
                    Glide.with(mContext).load(markUrl + "?imageView2/2/w/200/h/200")
                            .bitmapTransform(new CropCircleTransformation(getContext()))
                            .into(img_biaoshi);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)img_biaoshi.getLayoutParams();
                    // The badge is set to 30% of the avatar height in both directions, so a
                    // 100-pixel avatar gets a 30-pixel badge.
                    layoutParams.width = (int)(img_avatar_all.getHeight() * 0.30);
                    layoutParams.height = (int)(img_avatar_all.getHeight() * 0.30);
                    img_biaoshi.setLayoutParams(layoutParams);
                }
                // The listener removes itself after one run, so each setAvatarView call sizes the
                // badge once.
                img_avatar_all.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }
}
