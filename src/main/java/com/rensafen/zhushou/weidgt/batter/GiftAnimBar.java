/*
 * Shows sent gifts as a bar that slides in from the left edge, in one of two inflated layouts: a
 * normal gift row with an animated count, or a shop order card. Gifts arrive through addGift for
 * the group (onlyId) now on screen, or are pulled from the shared GiftManager queue when the bar
 * is idle, through letMeGo or after each exit. A normal gift plays the bar slide-in, then the gift
 * image slide-in, then a count pulse. Further gifts of the same group only re-run the pulse, and
 * the bar exits shortly after its queue drains. Shop gifts slide in and leave after a fixed
 * 10.5-second stay. The bar registers with the manager while attached and drops all pending
 * handler work on detach.
 */
package com.rensafen.zhushou.weidgt.batter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.utils.MaoLiangUtil;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.glide.transformations.CropCircleTransformation;
import com.evlavio.base.utils.ScreenUtils;
import com.evlavio.base.utils.log.L;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftAnimBar extends LinearLayout {
    /**
     * Values meant for setPosition; the bar itself only stores and returns the position.
     */
    public static String TOP = "TOP";
    public static String BOTTOM = "BOTTOM";

    RelativeLayout rlayout_git_info;
    ImageView img_gift;
    ImageView img_gift_num_bg;
    ImageView img_avatar;
    ImageView img_avatar_shop_gift;
    TextView txt_nickname;
    TextView txt_gift_info;
    TextView txt_gift_num;
    TextView tv_catcoins_shop_gift;
    TextView txt_nickname_shop_gift;
    TextView txt_gift_info_shop_gift;
    RelativeLayout rlayout_num;
    IGiftManager<GiftBean> mGiftManager;
    private String mPosition = "";

    /**
     * Bound to the looper of the thread that creates the view. Every delayed start, exit and retry
     * goes through it, so detach can cancel them all with one call.
     */
    private Handler mHandler = new Handler();

    // 等待在本礼物条上播放的礼物队列
    private Queue<GiftBean> giftToRunQueue = new LinkedBlockingQueue<>();

    /**
     * Group of the gift now shown. It is set by startAnimal and compared in addGift.
     */
    private int mOnlyId = -1;
    /**
     * True from startAnimal until the exit animation ends. It stops addGift from starting a second
     * run while the bar is still parked but a start is already under way or pending.
     */
    private boolean hasToStartAnimal = false;
    private boolean mIsShopGift = false;
    /**
     * Durations in milliseconds. The slide in and out and the image entry use mAnimationTime, and
     * the count pulse uses mShowBiggerTime.
     */
    private int mAnimationTime = 500;
    private int mShowBiggerTime = 400;

    /**
     * innerAnim and outAnimator are replaced on every layout switch, while showBiggerAnimator is
     * rebuilt only by the normal layout's build; starts always use the latest instances.
     */
    private ObjectAnimator outAnimator;
    private AnimatorSet innerAnim;
    private ObjectAnimator showBiggerAnimator;
    /**
     * Pause after the last count pulse before the exit starts.
     */
    private int mStayForOutTime = 200;
    private ViewGroup rootView;
    private View commenGiftView;
    private View shopGiftView;

    public GiftAnimBar(Context context) {
        super(context);
        initViews(context);
    }

    public GiftAnimBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftAnimBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GiftAnimBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void setPosition(String position) {
        mPosition = position;
    }

    public String getPosition() {
        return mPosition;
    }

    /**
     * The bar is busy if gifts wait in the queue or it sits anywhere but its parked x. Example:
     * with a measured width of 300 px and dp2px(40) giving 80, the parked x is -380, and any other
     * x, including mid-slide, counts as running.
     */
    private boolean isRunning() {
        return giftToRunQueue.size() != 0 || getX() != -mMeasureWidth - ScreenUtils.dp2px(40);
    }

    /**
     * 礼物与当前礼物条属于同一组时加入播放
     *
     * @return 是否已被本礼物条接收
     */
    public boolean addGift(GiftBean giftBean) {
        // Only a gift of the current group is taken; any other gift is left untouched and false is
        // returned.
        boolean is_sameGift = mOnlyId == giftBean.getOnlyId();
        if (is_sameGift) {
            // While the bar is busy, the gift waits for the end of the count pulse or the end of
            // the exit to pick it up.
            if (isRunning()) {
                giftToRunQueue.add(giftBean);
            } else {
                // An idle bar starts at once only when it is attached and no start is already
                // pending; otherwise the gift is queued.
                if (isAttached() && !hasToStartAnimal) {
                    startAnimal(giftBean);
                } else {
                    giftToRunQueue.add(giftBean);
                }
            }
        }
        return is_sameGift;
    }

    /**
     * Lets an idle bar pull the manager's next batch. A busy bar ignores the call, because its
     * exit-end pulls from the manager once its own queue is empty.
     */
    public void letMeGo() {
        if (!isRunning()) {
            getNewGiftManagerItemAndStart();
        }
    }

    /**
     * Adopts the manager's top queue as this bar's queue and plays its head. A null or empty
     * result leaves the bar parked.
     */
    private void getNewGiftManagerItemAndStart() {
        Queue<GiftBean> topGifts = mGiftManager.getTopGifts();
        if (topGifts == null || topGifts.size() == 0) {
            return;
        } else {
            giftToRunQueue = topGifts;
            // Posted so the start runs on the handler's thread after the current callback returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GiftBean giftBean = giftToRunQueue.poll();
                    mShowingGiftBean = giftBean;
                    // The layout must be switched before startAnimal, because setShopGift rebuilds
                    // innerAnim and outAnimator for the chosen kind.
                    setShopGift(giftBean.isShopGift());
                    startAnimal(giftBean);
                    // Shop gifts have no count pulse to trigger the exit, so it is scheduled here
                    // after a 10.5-second stay.
                    if (giftBean.isShopGift()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                outAnimator.start();
                            }
                            // 停留10.5秒
                        }, 10500);
                    }
                }
            });
        }
    }


    /**
     * Inflates both layouts into this view and caches their children. The shop card starts hidden,
     * which matches mIsShopGift starting false. Animators are not built here because they need the
     * sizes from the first measure and layout.
     */
    public void initViews(Context context) {
        this.addOnAttachStateChangeListener(onAttachStateChangeListener);
      rootView=  (ViewGroup) inflate(getContext(),R.layout.empty_relativelayout,this);

       commenGiftView= rootView.findViewById(R.id.gift_bar_view);
        img_avatar = (ImageView) commenGiftView.findViewById(R.id.img_avatar);
        txt_nickname = (TextView) commenGiftView.findViewById(R.id.txt_nickname);
        txt_gift_info = (TextView) commenGiftView.findViewById(R.id.txt_gift_info);
        txt_gift_num = (TextView) commenGiftView.findViewById(R.id.txt_gift_num);
        img_gift_num_bg = (ImageView) commenGiftView.findViewById(R.id.img_gift_num_bg);
        rlayout_num = (RelativeLayout) commenGiftView.findViewById(R.id.rlayout_num);
        img_gift = (ImageView) commenGiftView.findViewById(R.id.img_gift);

        shopGiftView= rootView.findViewById(R.id.popupwindow_live_shop);
        img_avatar_shop_gift = (ImageView) shopGiftView.findViewById(R.id.img_avatar_shop_gift);
        txt_nickname_shop_gift = (TextView)shopGiftView. findViewById(R.id.txt_nickname_shop_gift);
        txt_gift_info_shop_gift = (TextView)shopGiftView. findViewById(R.id.txt_gift_info_shop_gift);
        tv_catcoins_shop_gift = (TextView) shopGiftView.findViewById(R.id.tv_catcoins_shop_gift);
        rlayout_git_info = (RelativeLayout) shopGiftView.findViewById(R.id.rlayout_git_info);
        shopGiftView.setVisibility(GONE);

        mGiftManager = GiftManager.getInstance();
    }

    /**
     * Switches layouts only when the kind changes, and then rebuilds innerAnim and outAnimator for
     * it. Calling it with the current kind keeps the existing animators.
     */
    public void setShopGift(boolean isShopGift) {
        if (isShopGift != mIsShopGift) {
            if (isShopGift) {
                commenGiftView.setVisibility(GONE);
                shopGiftView.setVisibility(VISIBLE);
                // The click goes to the static listener shared by all bars, and is ignored while
                // none is set.
                shopGiftView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickShopGiftView != null) {
                            mOnClickShopGiftView.OnClick();
                        }
                    }
                });
                initAnimationShopGift();
            } else {
                commenGiftView.setVisibility(VISIBLE);
                shopGiftView.setVisibility(GONE);
                initAnimation();
            }
            mIsShopGift = isShopGift;
        }
    }

    private boolean isAttached = false;
    /**
     * Attach state gates starts: startAnimal retries while detached, and the end of the count
     * pulse does nothing then.
     */
    private OnAttachStateChangeListener onAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            isAttached = true;
            mGiftManager.registeredGiftAnimBar(GiftAnimBar.this);
            L.e("from===> AttachedToWindow");
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            L.e("from===> DetachedFromWindow");
            isAttached = false;
            // Detach clears the manager's data and removes every pending callback on mHandler,
            // including delayed exits and start retries, before unregistering.
            mGiftManager.clearAllGiftDatas();
            mHandler.removeCallbacksAndMessages(null);
            mGiftManager.unRegisteredGiftAnimBar(GiftAnimBar.this);
        }
    };

    /**
     * Parks the bar at the hidden x that isRunning treats as idle. It also moves the gift image
     * left by its own width, so the image can slide in from there.
     */
    private void initDismiss() {
        img_gift.setX(-mGiftWidth);
        setX(-mMeasureWidth - ScreenUtils.dp2px(40));
    }

    private GiftBean mShowingGiftBean;

    /**
     * Sets the current group before starting, so later addGift calls for the same onlyId are
     * queued instead of starting a new run. When detached, it retries every 100 ms until the bar
     * is attached.
     */
    private void startAnimal(final GiftBean giftBean) {
        if (isAttached()) {
            mOnlyId = giftBean.getOnlyId();
            // 已经调用了StartAnimal
            hasToStartAnimal = true;
            // Relies on innerAnim having been built by onLayout or setShopGift.
            innerAnim.start();
            fillingCurrentData(giftBean, "startAnimal");
        } else {
            mHandler.postDelayed(() -> startAnimal(giftBean), 100);
        }
    }

    int mMeasuredHeight;
    int mMeasureWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are captured once, from the first measure with a non-zero height. Animators built
        // from mMeasureWidth keep that value even if the bar is later resized.
        if (mMeasuredHeight == 0) {
            mMeasuredHeight = getMeasuredHeight();
            mMeasureWidth = getMeasuredWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Builds the animators and parks the bar once, after the first layout has given the gift
        // image its position. If the image's x really is 0, this repeats on every layout.
        if (mGiftX == 0) {
            mGiftX = img_gift.getX();
            mGiftWidth = img_gift.getWidth();
            initAnimation();
            initDismiss();
        }
    }

    float mGiftX;
    int mGiftWidth;

    /**
     * Chains the bar entry, then the gift image entry, then the count pulse. The exit is a
     * separate animator, started by delayed posts rather than as part of the set.
     */
    private void initAnimation() {
        innerAnim = new AnimatorSet();
        //StartAnimal_Gift_inner
        ObjectAnimator giftBarGoInAnim = initGiftBarInnerAnimal();
        ObjectAnimator giftGoInAnim = initGiftImageAnimal();
        //StartAnimal_Gift_number
        initGiftNumAnimal();
        innerAnim.play(giftBarGoInAnim).before(giftGoInAnim);
        innerAnim.play(giftGoInAnim).before(showBiggerAnimator);
        initOutAnimal();
    }

    /**
     * Shop cards play only the slide-in, so no count-pulse end fires for them and the caller
     * schedules their exit.
     */
    private void initAnimationShopGift() {
        innerAnim = new AnimatorSet();
        ObjectAnimator giftBarGoInAnim = initShopGiftBarInnerAnimal();
        innerAnim.play(giftBarGoInAnim);
        initOutAnimal();
    }


    private ObjectAnimator initGiftBarInnerAnimal() {
        // Slides the whole bar from the parked x to 0.
        ObjectAnimator giftBarGoInAnim = ObjectAnimator.ofFloat(this, "x", -mMeasureWidth - ScreenUtils.dp2px(40), 0);
        giftBarGoInAnim.setDuration(mAnimationTime);
        giftBarGoInAnim.setTarget(this);
        giftBarGoInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The gift image and the count stay hidden during the slide. The image reappears
                // when the slide ends, and the count when the pulse starts.
                img_gift.setVisibility(View.INVISIBLE);
                txt_gift_num.setVisibility(View.INVISIBLE);
                img_gift_num_bg.setVisibility(View.INVISIBLE);
                L.e("giftToRunQueue===>" + giftToRunQueue.toString());
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                img_gift.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return giftBarGoInAnim;
    }

    private ObjectAnimator initShopGiftBarInnerAnimal() {
        ObjectAnimator giftBarGoInAnim = ObjectAnimator.ofFloat(this, "x", -mMeasureWidth - ScreenUtils.dp2px(40), 0);
        giftBarGoInAnim.setDuration(mAnimationTime);
        giftBarGoInAnim.setTarget(this);
        return giftBarGoInAnim;
    }

    private ObjectAnimator initGiftImageAnimal() {
        // Although the animator is built with this as its target, setTarget moves it to img_gift.
        // It therefore animates the image's x from -mGiftWidth to the x recorded at the first
        // layout.
        ObjectAnimator giftGoInAnim = ObjectAnimator.ofFloat(this, "x", -mGiftWidth, mGiftX);
        giftGoInAnim.setDuration(mAnimationTime);
        giftGoInAnim.setTarget(img_gift);
        return giftGoInAnim;

    }

    private void initGiftNumAnimal() {
        // Scales the count block to double size and back in one pulse.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f, 1f);
        showBiggerAnimator = ObjectAnimator.ofPropertyValuesHolder(rlayout_num, pvhScaleX, pvhScaleY)
                .setDuration(mShowBiggerTime);
        showBiggerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                txt_gift_num.setVisibility(View.VISIBLE);
                img_gift_num_bg.setVisibility(View.VISIBLE);
                // Picks the count background by range. Example: a count of 35 picks
                // frame_anim_lan, 120 picks frame_anim_yellow, and 600 or -1 fall through to
                // frame_anim_red.
                int currentNumber = mGiftManager.getCurrentNumberOfOnlyId(
                        mOnlyId);
                // [0 ~ 19]
                if (currentNumber >= 0 && currentNumber <= 19) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_lv);
                    // [20 ~ 49]
                } else if (currentNumber >= 20 && currentNumber <= 49) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_lan);
                    // [50 ~ 99]
                } else if (currentNumber >= 50 && currentNumber <= 99) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_zise);
                    // [100 ~ 499]
                } else if (currentNumber >= 100 && currentNumber <= 499) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_yellow);
                    // 其余（含负数与 500 以上）
                } else {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_red);
                }
                // The cast requires every chosen drawable to be an animation list; its frames
                // start together with the pulse.
                AnimationDrawable animationDrawable = (AnimationDrawable) (img_gift_num_bg.getDrawable());
                animationDrawable.start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Nothing continues while detached, which leaves the bar where it stopped.
                if (isAttached()) {
                    if (giftToRunQueue.size() > 0) {
                        GiftBean peek = giftToRunQueue.peek();
                        // A head flagged to dismiss first is not polled. Its group's count is
                        // preset to its addCount and the bar exits, so the exit-end handler shows
                        // that gift afterwards.
                        if (peek.isShouldDismissFirst()) {
                            GiftManager.getInstance().setCurrentNumberOfOnlyId(peek.getOnlyId(), peek.getAddCount());
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    outAnimator.start();
                                }
                            }, mStayForOutTime);
                            return;
                        }
                    }
                    // Otherwise the next queued gift replaces the text and the pulse repeats. Each
                    // pulse end takes one gift, so a queue of three gives three more pulses before
                    // the exit.
                    if (giftToRunQueue.size() > 0) {
                        GiftBean giftBean = giftToRunQueue.poll();
                        mShowingGiftBean = giftBean;
                        fillingCurrentData(giftBean, "onAnimationEnd");
                        // 在回调结束后再重新启动数字放大动画
                        mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showBiggerAnimator.start();
                                    }
                                });

                    } else {
                        // An empty queue ends the run after mStayForOutTime.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                outAnimator.start();
                            }
                        }, mStayForOutTime);

                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Updates the stored count for the gift's group, then fills the text and images of whichever
     * layout is visible.
     */
    private void fillingCurrentData(GiftBean giftBean, String from) {
        // A gift not flagged as an add has its group's stored number cleared through the manager
        // first; a flagged gift keeps the stored count.
        if (!giftBean.isAddGif()) {
            mGiftManager.clearNumberOfOnlyId(giftBean.getOnlyId());
        }
        if (giftBean.isShouldDismissFirst()) {
            GiftManager.getInstance().setCurrentNumberOfOnlyId(giftBean.getOnlyId(), giftBean.getAddCount());
        }
        L.e("from===>fill_giftNumbAddCache===>" + mGiftManager.getGiftNumbAddCache().toString());

        if (!mIsShopGift) {
            txt_nickname.setText(giftBean.getName());
            txt_gift_info.setText("送一个" + giftBean.getGiftName());
            if (mGiftManager != null) {
                int currentNumber = mGiftManager.getCurrentNumberOfOnlyIdAndAddOne(giftBean.getOnlyId());
                txt_gift_num.setText("X" + currentNumber);
                L.e("from===>currentNumber===>" + currentNumber);
            }
            // The avatar URL gets a fixed image-processing suffix and falls back to the default
            // head on error.
            Glide.with(BaseApplication.getApplication().getApplicationContext())
                    .load(giftBean.getMemberavatar() + "?imageView2/2/w/200/h/200")
                    .error(R.drawable.boy_default_head)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(img_avatar);
            Glide.with(BaseApplication.getApplication().getApplicationContext())
                    .load(giftBean.getGiftPic())
                    .into(img_gift);
        } else {
            txt_nickname_shop_gift.setVisibility(View.VISIBLE);
            txt_nickname_shop_gift.setText(giftBean.getName());
            Glide.with(getContext())
                    .load(giftBean.getMemberavatar() + "?imageView2/2/w/200/h/200")
                    .error(R.drawable.boy_default_head)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(img_avatar_shop_gift);
            String orderType = "";
            // Only the types present and buy set a label and a background. Any other non-empty
            // type shows the text with an empty label and keeps the previous background.
            if (giftBean.getType().equals("present")) {
                orderType = "打赏";
                rlayout_git_info.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_live_shop_bg_red_border));
            } else if (giftBean.getType().equals("buy")) {
                orderType = "购买";
                rlayout_git_info.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_live_shop_bg));
            }
            txt_gift_info_shop_gift.setText("" + orderType + "了一大批宝贝," );
            tv_catcoins_shop_gift.setText("获得了" + MaoLiangUtil.FriendlyMaoliang(giftBean.getCatcoins()) + "猫粮");

        }
    }

    /**
     * Slides the bar from 0 back to the parked x, so isRunning turns false only when this
     * finishes.
     */
    private void initOutAnimal() {
        //StopAnimal_Gift_outer
        outAnimator = ObjectAnimator.ofFloat(this, "x", 0,
                -mMeasureWidth - ScreenUtils.dp2px(40));
        outAnimator.setDuration(mAnimationTime);
        outAnimator.setTarget(this);
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After leaving, the bar plays its own queued gift first; only when that is empty
                // does it pull new gifts from the manager.
                // Cleared before any start below, which sets it again; otherwise addGift may
                // start a gift directly.
                hasToStartAnimal = false;
                if (giftToRunQueue.size() > 0) {
                    GiftBean giftBean = giftToRunQueue.poll();
                    mShowingGiftBean = giftBean;
                    // The queue may be the manager's, so the gift can need the other layout; a
                    // shop gift schedules its own exit, as in getNewGiftManagerItemAndStart.
                    setShopGift(giftBean.isShopGift());
                    startAnimal(giftBean);
                    if (giftBean.isShopGift()) {
                        mHandler.postDelayed(() -> outAnimator.start(), 10500);
                    }
                } else {
                    // An empty own queue hands control back to the manager. If the manager also
                    // has nothing, the bar stays parked until letMeGo or addGift starts it.
                    getNewGiftManagerItemAndStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private boolean isAttached() {
        return isAttached;
    }

    /**
     * Static, so one listener receives clicks from every bar's shop card.
     */
    public static OnClickShopGiftView mOnClickShopGiftView;

    public interface OnClickShopGiftView {
        public void OnClick();
    }
}
