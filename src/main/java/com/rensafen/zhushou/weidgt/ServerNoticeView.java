/*
 * A one-line scrolling banner for server notices: it moves its single child layout from beyond the
 * right screen edge until the whole child has left on the left. Each call to notifyDataChanged
 * fills the child's TextView and circular avatar ImageView from a ServerNotice, widens the child
 * to fit the text and starts a new translation animator. The child views are looked up lazily, so
 * they must exist by the first notice. Listeners hear when each pass ends, which lets a caller
 * queue the next notice.
 */
package com.rensafen.zhushou.weidgt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.ServerNotice;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.glide.transformations.CropCircleTransformation;
import com.evlavio.base.utils.ScreenUtils;

public class ServerNoticeView extends ScrollView {
    private Paint mPaint;
    private TextView mInnerTV;
    private ImageView mInnerIV;  ///头像控件
    private ViewGroup mOnlyChildView;
    private ObjectAnimator animation;

    public AnimationEndListener mAnimationEndListener;

    public ServerNoticeView(Context context) {
        super(context);
        init(context);
    }

    public ServerNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ServerNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // During construction the XML children may not be attached yet, so this lookup can find
        // nothing; notifyDataChanged retries it.
        if (!isInEditMode()) {
            ScreenUtils.initScreen(getContext());
            getChildView();
        }
    }

    private void getChildView() {  ///获得第二层view的子控件
        int childCount = getChildCount();
        if (childCount > 0) {
            // The first child must be a ViewGroup, or this cast throws.
            mOnlyChildView = (ViewGroup) getChildAt(0);   ///获得第二层viewgroup
            if (mOnlyChildView.getChildCount() > 0) {
                ///遍历获得textview和头像imagviewview
                for (int i = 0; i < mOnlyChildView.getChildCount(); i++) {
                    View innerView = mOnlyChildView.getChildAt(i);
                    // If several children match, the last TextView and the last ImageView found
                    // are kept.
                    if (innerView instanceof TextView) {
                        mInnerTV = (TextView) innerView;
                    }
                    if (innerView instanceof ImageView) {
                        mInnerIV = (ImageView) innerView;
                    }
                }
            }
        }
    }

    private ObjectAnimator getAnimation(View v, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationX", start, end);
        // The duration scales with the distance travelled, at 7000 ms per screen width. For
        // example, with a 1080 px screen and an 500 px child, the view moves from 1080 to -500, so
        // it runs (1580 / 1080) * 7000 ≈ 10240 ms.
        long time = (long) ((start - end) / ScreenUtils.getScreenW() * 7000); //移动的长度，跟时间成正比
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    /**
     * 更新动画
     *
     */
    public void notifyDataChanged(ServerNotice serverNotice) {
        ///初始化控件
        if (mInnerTV == null) {
            // The lookup is repeated here because mOnlyChildView, mInnerTV and mInnerIV are used
            // below without checks.
            getChildView();
        }
        ///设置文字
        String newMessageInfo;
        // Only an exact "Y" adds the red-packet invitation; any other value, including null, gives
        // the plain gift text.
        if("Y".equals(serverNotice.getSendRedbag())){
             newMessageInfo = "<font color='" + serverNotice.getColor() + "'><b>" + serverNotice.getMembername() + "</b></font>送给<font color='" + serverNotice.getColor() + "'><b>" + serverNotice.getAnchorname() + "</b></font>" + serverNotice.getNum() + "个" + serverNotice.getName()+ ", 来直播间领取红包吧，点击领取";

        }else
         newMessageInfo = "<font color='" + serverNotice.getColor() + "'><b>" + serverNotice.getMembername() + "</b></font>送给<font color='" + serverNotice.getColor() + "'><b>" + serverNotice.getAnchorname() + "</b></font>" + serverNotice.getNum() + "个" + serverNotice.getName();
        mInnerTV.setText(Html.fromHtml(newMessageInfo));

        ///设置头像
        Glide.with(BaseApplication.getApplication()).load(serverNotice.getMemberavatar()+"?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(BaseApplication.getApplication())).error(R.drawable.img_touxiang).into(mInnerIV);

        //文字以外的宽度：imageview 宽度+imageview与文字之间的横边
        int position =ScreenUtils.dp2px(48);
        ///计算X轴移动距离
        String text = mInnerTV.getText().toString();
        // The paint copies the TextView's size and typeface, so the measured width of the plain
        // text matches the rendered line.
        mPaint.setTextSize(mInnerTV.getTextSize());
        mPaint.setTypeface(mInnerTV.getTypeface());
        float width = mPaint.measureText(text);
        int off_X = (int) (position + width);
        ViewGroup.LayoutParams layoutParams = mOnlyChildView.getLayoutParams();
        // The child is set to its exact content width so the text is laid out on one line at full
        // length, not clipped to the screen.
        layoutParams.width = off_X;
        mOnlyChildView.setLayoutParams(layoutParams);

        // The view starts at translationX equal to the screen width, fully off the right edge. It
        // ends at minus its own width, fully off the left edge.
        animation = getAnimation(mOnlyChildView, ScreenUtils.getScreenW(), -off_X);
        animation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimationEndListener != null) {
                    mAnimationEndListener.onAnimationEnd();
                }
            }
        });
        animation.start();

    }

    public boolean isAnimationRuning() {

        // This returns false until the first notice has started an animation.
        return animation != null ? animation.isRunning() : false;
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.mAnimationEndListener = animationEndListener;
    }


    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
