/*
 * Runs the anchor's "open live room" screen. A setup pane shows a camera preview, an avatar and a
 * name field. Pressing open asks the server for a room, starts pushing video to the returned
 * publish URL and registers the room's chat id with LeanCloudManager. An avatar change goes from
 * pick to crop to an upload-token request, then to a QiNiuHelper upload, and finally to a saved
 * head URL, which the next open-room request sends as the cover. Room events arrive through the
 * LiveRoomActionCallBack methods and are passed to the chat, gift, animation and online-people
 * managers. The fields pushUrl and hasStartLive are set when a room opens and gate every push
 * retry.
 */
package com.rensafen.zhushou.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.LiveGift;
import com.rensafen.zhushou.bean.LiveShop;
import com.rensafen.zhushou.bean.QiNiu;
import com.rensafen.zhushou.bean.ServerNotice;
import com.rensafen.zhushou.bean.res.LiveOnlinePeopleRes;
import com.rensafen.zhushou.bean.res.OpenRoomRes;
import com.rensafen.zhushou.bean.res.QiNiuTokenRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.live.leancloud.InRoomBean;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudStateListener;
import com.rensafen.zhushou.ui.live.leancloud.LiveRoomActionCallBack;
import com.rensafen.zhushou.ui.live.qupai.QPPushStreamManagerNew;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.rensafen.zhushou.utils.QiNiuHelper;
import com.rensafen.zhushou.weidgt.AvatarView;
import com.rensafen.zhushou.weidgt.LevelInLiveRoomTextView;
import com.rensafen.zhushou.weidgt.ServerNoticeView;
import com.rensafen.zhushou.weidgt.StrokeTextView;
import com.rensafen.zhushou.weidgt.batter.GiftAnimBar;
import com.rensafen.zhushou.weidgt.batter.GiftBean;
import com.rensafen.zhushou.weidgt.batter.GiftManager;
import com.rensafen.zhushou.weidgt.danmu.DanmakuChannel;
import com.soundcloud.android.crop.Crop;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.bean.BaseBean;
import com.evlavio.base.glide.transformations.CropCircleTransformation;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.ParcelableUtil;
import com.evlavio.base.utils.ScreenUtils;
import com.evlavio.base.utils.SharedPreferencesUtils;
import com.evlavio.base.utils.log.L;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/**
 * Serves as both listeners for LeanCloudManager and as the view provider for LiveAnimationManager.
 * Many callbacks below have empty bodies, so those room events have no visible effect on this
 * screen.
 */
public class OpenLiveRoomActivity extends Activity implements LeanCloudStateListener, LiveRoomActionCallBack, LiveAnimationManager.BigAnimalDataInter {

    private static final String TAG = "OpenLiveRoomActivity";
    @BindView(R.id.img_live_avatar)
    AvatarView imgLiveAvatar;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.text_chat_level)
    LevelInLiveRoomTextView textChatLevel;
    @BindView(R.id.txt_coming)
    TextView txt_coming;
    @BindView(R.id.rlayout_chat)
    RelativeLayout rlayoutChat;
    @BindView(R.id.img_honor)
    ImageView imgHonor;
    @BindView(R.id.text_live_people_num)
    TextView textLivePeopleNum;
    @BindView(R.id.img_live_close)
    ImageView imgLiveClose;
    @BindView(R.id.server_notice_view)
    ServerNoticeView server_notice_view;
    @BindView(R.id.recycler_online_people)
    RecyclerView recyclerOnlinePeople;
    @BindView(R.id.rlayout_live)
    RelativeLayout rlayoutLive;
    @BindView(R.id.ll_inroom)
    RelativeLayout llInroom;
    @BindView(R.id.img_arrow1)
    ImageView imgArrow1;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_open_room)
    TextView tvOpenRoom;
    @BindView(R.id.ll_open_pg)
    LinearLayout llOpenPg;
    @BindView(R.id.sv)
    SurfaceView sv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.bottom_gift_anim_view)
    GiftAnimBar bottomGiftAnimView;
    @BindView(R.id.containerVG)
    LinearLayout containerVG;
    @BindView(R.id.top_gift_anim_view)
    GiftAnimBar topGiftAnimView;
    @BindView(R.id.text_big_gift)
    StrokeTextView textBigGift;
    @BindView(R.id.img_gift_big)
    ImageView imgGiftBig;
    @BindView(R.id.rel_live_top)
    RelativeLayout relLiveTop;
    @BindView(R.id.recycler_chat)
    RecyclerView recyclerChat;
    @BindView(R.id.edit_chat_text)
    EditText editChatText;
    @BindView(R.id.text_chat_send)
    Button textChatSend;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.view_stub_gif_iv)
    ViewStub viewStubGifIv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_new_msg)
    TextView tvNewMsg;
    @BindView(R.id.rel_new_msg)
    RelativeLayout relNewMsg;
    @BindView(R.id.tv_sysmsg)
    TextSwitcher tvSysmsg;
    @BindView(R.id.rel_at_msg)
    RelativeLayout relAtMsg;
    @BindView(R.id.rel_live_comment)
    RelativeLayout relLiveComment;
    @BindView(R.id.rel_live_content)
    FrameLayout rel_live_content;
    @BindView(R.id.txt_shop_gift_prompt)
    TextView txtShopGiftPrompt;
    @BindView(R.id.rlayout_server_notice)
    LinearLayout rlayout_server_notice;
    @BindView(R.id.txt_server_notice)
    TextView txt_server_notice;
    @BindView(R.id.img_server_notice_avatar)
    ImageView img_server_notice_avatar;
    @BindView(R.id.rl_anchor_msg)
    RelativeLayout rlAnchorMsg;
    /**
     * Cover image sent with the open-room request. It starts as the stored head URL and is
     * recomputed on every open-room click.
     */
    private String liveCover = "";
    /**
     * Publish address taken from the open-room response. It is null until a room opens, and
     * changeUI and the retry runnables read it.
     */
    String pushUrl;
    @BindView(R.id.danA)
    DanmakuChannel danA;
    @BindView(R.id.danB)
    DanmakuChannel danB;
    /**
     * True from a successful open-room response until onDestroy. Pending retries check it before
     * they restart the push.
     */
    private boolean hasStartLive;
    private Animation mShopGiftPromptShowAction;
    private Animation mShopGiftPromptHiddenAction;
    /**
     * Fallback image for both the avatar and the room cover when no head URL is stored.
     */
    final String defUrl = "http://static.liveapp.example/14a374bdbd254838a92311b72918719c";
    // SurfaceView初始化完成回调接口
    private final SurfaceHolder.Callback _CameraSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            QPPushStreamManagerNew.getInstance().onSurfaceCreated(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Hands the push manager the full screen width and height, not the width and height
            // this callback receives.
            QPPushStreamManagerNew.getInstance().onSurfaceChanged(ScreenUtils.getScreenW(),ScreenUtils.getScreenH());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            QPPushStreamManagerNew.getInstance().onSurfaceDestroyed();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_open_room);
        // Binding has to come before initViews and initPushStream, because both of them use the
        // bound views.
        ButterKnife.bind(this);

        // Gives the cover a default in case the user never reaches the open-room click, which
        // recomputes it.
        liveCover = UserCenter.getHeadUrl();

        initAnimations();
        initViews();
        initPushStream();
    }

    /**
     * 加载礼物动画
     */
    private void initAnimations() {
        // Fade in and fade out for the shop-gift prompt, which actionMallGifts plays.
        mShopGiftPromptShowAction = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        mShopGiftPromptHiddenAction = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        textBigGift.setStrokeColor(getResources().getColor(R.color.theme_red));
        bottomGiftAnimView.setPosition(GiftAnimBar.BOTTOM);


        // Hands the chat views and the current user id to the LiveChatManager singleton. Later
        // calls such as addChatItem and scrollToNewestMsg work on this setup.
        LiveChatManager.getInstance().initOrientationChatList(editChatText, llChat, this, getClass(), recyclerChat, relNewMsg, tvSysmsg, UserCenter.getId(), true, relLiveComment, rlayoutChat, true);
        LiveOnlinePeopleManager.getInstance().initOnlinePeople(recyclerOnlinePeople, this, getClass(), UserCenter.getId(), true);

        steOnEditorActionListener();

        // Reads the Uri that handleCrop stored under the user id plus "URI". The stored value is a
        // Base64 string of a marshalled Parcel, and the next two lines reverse that encoding into
        // a Uri.
        String imageUri = SharedPreferencesUtils.getString(this, UserCenter.getId() + "URI");
        if (!TextUtils.isEmpty(imageUri)) {//用户本地头像存在 直接适用 不需要去加取七牛云的延时
            Parcel parcel = ParcelableUtil.unmarshall(Base64.decode(imageUri, Base64.DEFAULT));
            Uri uri = Uri.CREATOR.createFromParcel(parcel);

            // The AvatarView wraps an inner image view, and the picture is loaded into that inner
            // view rather than into AvatarView itself.
            ImageView ivLiveHead = (ImageView) imgLiveAvatar.findViewById(R.id.img_avatar_all);
            // Loads the local cropped file into both avatars as circles. Disk caching is skipped,
            // so the file is read directly each time.
            Glide.with(getBaseContext()).load(uri)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivLiveHead);

            Glide.with(this)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .crossFade()
                    .into(ivHead);
        } else {
            // With no local crop stored, both avatars fall back to defUrl. The head view shows a
            // default drawable while it loads and if the load fails.
            imgLiveAvatar.setAvatarView(defUrl, "", "");
            Glide.with(this)
                    .load(defUrl)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .placeholder(R.drawable.boy_default_head)
                    .error(R.drawable.boy_default_head)
                    .crossFade()
                    .into(ivHead);
        }

        tvAnchorName.setText(UserCenter.getNickName());
    }

    /**
     * 初始化推流
     */
    private void initPushStream() {
        // The surface callback is registered before the push manager is initialised, so surface
        // creation, change and destruction all reach QPPushStreamManagerNew.
        sv.getHolder().addCallback(_CameraSurfaceCallback);
        // The push manager is given mNodeStateHandler, so its stream-state codes come back to this
        // activity as Message.what values.
        QPPushStreamManagerNew.getInstance().initPushStream(this, sv,mNodeStateHandler);
    }

    /**
     * Created on the UI thread as a field initialiser, so it handles stream-state messages on the
     * main looper. Unhandled codes fall through the switch and do nothing.
     */
    private Handler mNodeStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The success and failure codes only report the outcome. They do not change the
                // room state or the push.
                case 2001://发布成功
                    com.evlavio.base.utils.T.showLong("视频发布成功");
                    break;
                case 2002://发布失败
                    com.evlavio.base.utils.T.showLong("视频发布失败");
                    break;
                // A weak network restarts the push after 5 s, but only once the room is open.
                // Before that there is no pushUrl to use, and after the screen is destroyed the
                // room is left, so the retry checks again when it runs.
                case 2004://网络状态不好
                    if (hasStartLive)
                        AppUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hasStartLive)
                                    QPPushStreamManagerNew.getInstance().startPush(pushUrl);
                            }
                        },5000);
                    break;
                // A disconnect schedules a restart after 3 s, which runs only while the room is
                // open.
                case 2005://断开
                    com.evlavio.base.utils.T.showLong("网络异常,发布中断");
                    AppUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hasStartLive)
                                QPPushStreamManagerNew.getInstance().startPush(pushUrl);
                        }
                    },3000);
                    break;
            }
        }

    };


    /**
     * One handler serves all bound clickable views and branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.text_chat_send, R.id.iv_head, R.id.tv_open_room, R.id.rel_new_msg, R.id.rel_at_msg, R.id.img_live_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_chat_send:
                // Text that is blank after trimming is dropped and the field is left as it is.
                // Sent text clears the field.
                String message = editChatText.getText().toString().trim();
                if (!"".equals(message)) {
                    sendMessage(message);
                    editChatText.setText("");
                }
                break;
            case R.id.iv_head:
                // Opens the image picker. Its result comes back to onActivityResult with
                // Crop.REQUEST_PICK.
                Crop.pickImage(this);
                break;
            case R.id.tv_open_room:
                // An empty name stops here, before any server request is made.
                String inputNickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(inputNickName)) {
                    com.evlavio.base.utils.T.showShort("输入不能为空！");
                    return;
                }

                // Re-read from UserCenter on every click, because saveHeadUrl updates it after a
                // successful upload. An avatar uploaded before this click therefore becomes the
                // cover, and with no stored URL defUrl is used instead.
                headUrl = UserCenter.getHeadUrl();
                if (!TextUtils.isEmpty(headUrl)) {
                    liveCover = headUrl;
                } else {
                    liveCover = defUrl;
                }
                // Sends the cover and the trimmed name to the server. On a failed or unexpected
                // response nothing changes, and the setup pane stays so the user can try again.
                ApiHolder.openRoom(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        if (data instanceof OpenRoomRes) {
                            OpenRoomRes openRoomRes = (OpenRoomRes) data;
                            if (BaseMessageBean.isSuccess(openRoomRes)) {
                                // Set before changeUI starts the push, so any weak-network or
                                // disconnect retry that follows is allowed to restart it.
                                hasStartLive = true;

                                // Only the first data entry is used, both for the publish URL and
                                // for the chat room id.
                                OpenRoomRes.DataEntity dataEntity = openRoomRes.getData().get(0);

                                pushUrl = dataEntity.getPublishUrl();
                                L.e("McApplication", "pushUrl===>" + pushUrl);
                                // Joins the room's chat before the setup pane is removed and the
                                // push starts. Messages then reach the LiveRoomActionCallBack
                                // methods below.
                                initConversation(openRoomRes.getData().get(0).getLeancloudRoomId());

                                changeUI(dataEntity);
                            }
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                }, this), liveCover, inputNickName);
                break;

            case R.id.rel_new_msg:
                LiveChatManager.getInstance().scrollToNewestMsg(relNewMsg, recyclerChat);
                break;
            case R.id.rel_at_msg:
                LiveChatManager.getInstance().scrollToNewestAtMsg(relAtMsg, recyclerChat);
                break;
            case R.id.img_live_close:
                // Asks the server to close the room. The screen finishes only on a success
                // response, and on failure the room stays open.
                ApiHolder.stopRoom(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        if (data instanceof BaseMessageBean) {
                            BaseMessageBean baseMessageBean = (BaseMessageBean) data;
                            if (BaseMessageBean.isSuccess(baseMessageBean)) {
                                com.evlavio.base.utils.T.showLong("关闭直播间成功");
                                finish();
                            } else {
                                com.evlavio.base.utils.T.showLong("关闭直播间失败");
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                    }
                }, this));
                break;
            default:
                break;
        }
    }

    /**
     * Last known server head URL. It is refreshed from UserCenter on open-room and replaced by
     * saveHeadUrl after an upload.
     */
    private String headUrl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Pick leads to crop, and crop leads to upload, or to the crop's error message. Cancelled
        // or unrelated results are ignored.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP && (resultCode == RESULT_OK || resultCode == Crop.RESULT_ERROR)) {
            handleCrop(resultCode, result);
        }
    }

    private void beginCrop(Uri source) {
        // Crop output goes to a new cache file named by the current time in milliseconds, so each
        // crop gets its own file.
        Uri destination = Uri.fromFile(new File(getCacheDir(), String.valueOf(System.currentTimeMillis())));
        // Forces a square crop. The result returns with Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {

            Uri uri = Crop.getOutput(result);
            File file = null;
            try {
                // Turns the crop's file Uri into a File through java.net.URI for the upload. On a
                // syntax error, file stays null.
                file = new File(new URI(uri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Clears the old picture before loading the new crop. The same is done for the live
            // avatar below.
            ivHead.setImageDrawable(null);
            // The upload runs alongside the local display. The server-side head URL changes only
            // when prepareQiniutoken's upload reports success.
            prepareQiniutoken(file);

            // Stores the Uri as a marshalled Parcel in Base64, the form that initViews decodes on
            // the next visit.
            SharedPreferencesUtils.putString(this, UserCenter.getId() + "URI", Base64.encodeToString(ParcelableUtil.marshall(uri), Base64.DEFAULT));
            Glide.with(getBaseContext()).load(Crop.getOutput(result))
                    .bitmapTransform(new CropCircleTransformation(this)).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivHead);
            ImageView ivLiveHead = (ImageView) imgLiveAvatar.findViewById(R.id.img_avatar_all);
            ivLiveHead.setImageDrawable(null);
            Glide.with(getBaseContext()).load(Crop.getOutput(result))
                    .bitmapTransform(new CropCircleTransformation(this)).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivLiveHead);

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests an upload key and token, then uploads the file under that key. Only a successful
     * upload calls saveHeadUrl, so a failure at any step leaves the stored head URL unchanged.
     */
    private void prepareQiniutoken(final File file) {
        L.e("McApplication", "prepareQiniutoken");
        ApiHolder.qiniutoken(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object data) {
                if (data instanceof QiNiuTokenRes) {
                    QiNiuTokenRes mQiNiuTokenRes = (QiNiuTokenRes) data;
                    if (BaseMessageBean.isSuccess(mQiNiuTokenRes)) {
                        QiNiu qiNiu = mQiNiuTokenRes.getData().get(0);
                        qiniuKey = qiNiu.getKey();
                        qiniuToken = qiNiu.getToken();
                        QiNiuHelper.getInstance().upLoad(file, qiniuKey, qiniuToken, new QiNiuHelper.UploadListener() {
                            @Override
                            public void uploadOver(boolean isSuccess) {
                                if (isSuccess) {
                                    saveHeadUrl();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onEnd() {

            }
        }, this));
    }

    /**
     * Static, so the key is shared by every instance of this activity. It holds the raw key from
     * the token response until saveHeadUrl turns it into a full URL.
     */
    public static String qiniuKey;
    private String qiniuToken;

    private void saveHeadUrl() {
        // A key that is not already a URL gets the static host prefixed. For example, key "abc"
        // becomes that host followed by "abc", while a key starting with "http" is kept as is.
        if (!qiniuKey.startsWith("http"))
            qiniuKey = "http://static.liveapp.example/" + qiniuKey;
        headUrl = qiniuKey;
        UserCenter.saveHeadUrl(headUrl);
    }

    /**
     * Hides and then detaches the setup pane from its parent, so it cannot be shown again, then
     * starts pushing to pushUrl.
     */
    private void changeUI(OpenRoomRes.DataEntity dataEntity) {
        llOpenPg.setVisibility(View.GONE);
        ViewGroup viewGroup = (ViewGroup) llOpenPg.getParent();
        viewGroup.removeView(llOpenPg);
        QPPushStreamManagerNew.getInstance().startPush(pushUrl);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the push manager and registers this activity as the animation view provider on
        // each resume. The registration is undone in onStop.
        QPPushStreamManagerNew.getInstance().onResume();
        LiveAnimationManager.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the push is paused here. The animation registration stays until onStop.
        QPPushStreamManagerNew.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LiveAnimationManager.getInstance().unRegister();
    }

    /**
     * Clearing hasStartLive keeps every network retry, posted before or after, from restarting
     * the push.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hasStartLive = false;
        // Tears down the stream through the push manager, then releases the chat data and the
        // LeanCloud registration that initConversation made.
        QPPushStreamManagerNew.getInstance().onBackPressed();
        LiveChatManager.getInstance().freedData();
        LeanCloudManager.getInstance().unRegister();
    }

    /**
     * Chooses how a gift is shown. A flash gift that is also fullscreen plays through
     * showGifFirst, and a flash gift that is not fullscreen plays through showBigAnimalFirst. Both
     * add a chat line. Any other gift goes to the combo bar through GiftManager.
     */
    private void setGiftData(Map<String, Object> attrs, AVIMTextMessage textMessage) {
        LiveGift showLiveGift = LiveAnimationManager.getInstance().initLiveGift(attrs);
        if (BaseBean.equalsY(getAttribute(attrs.get("isHasFlash"))) &&
                BaseBean.equalsY(getAttribute(attrs.get("isFullscreen")))) {
            LiveAnimationManager.getInstance().showGifFirst(showLiveGift);
            addChatItem(textMessage);
        } else if (BaseBean.equalsY(getAttribute(attrs.get("isHasFlash")))) {
            LiveAnimationManager.getInstance().showBigAnimalFirst(showLiveGift);
            addChatItem(textMessage);

        } else {
            String membername = getAttribute(attrs.get("membername"));
            String giftName = getAttribute(attrs.get("name"));
            String memberavatar = getAttribute(attrs.get("memberavatar"));
            String giftPic = getAttribute(attrs.get("giftPic"));
            String giftNum = getAttribute(attrs.get("giftNum"));
            GiftBean giftBean;
            // Start of a combo: a new bar entry with 0 extra and no chat line.
            if (BaseBean.equalsY(getAttribute(attrs.get("isStartCombo"))) && BaseBean.equalsY(getAttribute(attrs.get("isCombo")))) {
                giftBean = GiftManager.getGiftNewBatter(membername, 1, giftName, memberavatar, giftPic, 0, "", 0);
            } else if (BaseBean.equalsY(getAttribute(attrs.get("isCombo")))) {
                if (Integer.valueOf(giftNum) != 1) {
                    giftBean = GiftManager.getGiftNewBatter(membername, 1, giftName, memberavatar, giftPic, 0, "", Integer.valueOf(giftNum) - 1);
                    addChatItem(textMessage);
                } else {
                    giftBean = GiftManager.getGiftCommonBatter(membername, 1, giftName, memberavatar, giftPic, 0, "");
                }
            } else {
                giftBean = GiftManager.getGiftNewBatter(membername, 1, giftName, memberavatar, giftPic, 0, "", 0);
                addChatItem(textMessage);
            }
            GiftManager.getInstance().addGiftBean(giftBean);
        }
    }

    /**
     * Maps a missing attribute to "" and anything else to its toString(), so the equalsY checks
     * and the GiftManager arguments never receive null.
     */
    private String getAttribute(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 初始化聊天
     */
    private void initConversation(String leancloudRoomId) {
        // Registers this activity as both the state listener and the action listener for the given
        // room id. onDestroy unregisters it.
        LeanCloudManager.getInstance().register(this, this, leancloudRoomId);
    }


    /**
     * Login, logout and join/quit state changes are ignored on this screen. Only
     * stateSendMessageResult reacts.
     */
    @Override
    public void stateLoginSuccess() {
    }

    @Override
    public void stateLoginFail() {

    }

    @Override
    public void stateLogoutSuccess() {

    }

    @Override
    public void stateLogoutFail() {

    }

    @Override
    public void stateJoinChatRoomSuccess() {

    }

    @Override
    public void stateJoinChatRoomFail() {

    }

    @Override
    public void stateQuitChatRoomSuccess() {

    }

    @Override
    public void stateQuitChatRoomFail() {

    }

    /**
     * Only successful sends reach the chat list. A message with empty text gets its text from the
     * "text" attribute first, so the list has something to show.
     */
    @Override
    public void stateSendMessageResult(boolean isSuccess, AVIMException e, AVIMTextMessage sendMessage, String action) {
        if (isSuccess) {
            if (TextUtils.isEmpty(sendMessage.getText())) {
                String text = (String) sendMessage.getAttrs().get("text");
                sendMessage.setText(text);
            }
            LiveChatManager.getInstance().notifyNewInsertMsg(sendMessage, recyclerChat);
            L.e("LeanCloud Result Message : " + sendMessage.getText() + " <<<<>>>> " + sendMessage.getAttrs().toString());
        }
    }

    @Override
    public void actionInActiveUser(AVIMTextMessage avimTextMessage) {

    }

    @Override
    public void actionGiveGift(AVIMTextMessage avimTextMessage) {
        // Gift messages carry their details in the attribute map, and setGiftData reads that map.
        setGiftData(avimTextMessage.getAttrs(), avimTextMessage);
    }

    @Override
    public void actionSystemGift(ServerNotice serverNotice) {
        // The server notice goes through the animation manager with a click listener that does
        // nothing.
        LiveAnimationManager.getInstance().showServerNoticeFirst(serverNotice, new LiveAnimationManager.OnGifttClickListener() {
            @Override
            public void onClick(ServerNotice serverNotice) {

            }
        });
    }

    @Override
    public void actionInRoom(InRoomBean inRoomBeanLeanCould, AVIMTextMessage avimTextMessage) {
        // The arrival banner is overwritten by each arrival, so only the latest one is shown.
        txt_coming.setText(avimTextMessage.getText());
    }

    @Override
    public void actionAdminSay(AVIMTextMessage textMessage) {
        // Non-empty text goes into the chat. The dialog is shown even when the text is empty,
        // cannot be cancelled, and closes only through OK.
        if (textMessage.getText().length() > 0)
            addChatItem(textMessage);
        new MaterialDialog.Builder(this)
                .content(textMessage.getText())
                .positiveText("OK")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void actionAttendAnchor(AVIMTextMessage avimTextMessage) {
        // Follow notices with empty text are not added to the chat.
        if (avimTextMessage.getText().length() > 0)
            addChatItem(avimTextMessage);
    }

    /**
     * Send works from the keyboard's send action or from Enter. Both return true even when the
     * text is blank, so those keys never reach the field.
     */
    private void steOnEditorActionListener() {
        editChatText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consume = false;
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String message = editChatText.getText().toString().trim();
                    if (!"".equals(message)) {
                        sendMessage(message);
                        editChatText.setText("");
                    }
                    consume = true;
                }
                return consume;
            }
        });
    }

    /**
     * When LiveChatManager holds a non-empty reqMemberId the text goes out as a "chatatmessage".
     * Otherwise it goes out with an empty action.
     */
    private void sendMessage(String message) {
        if (!"".equals(LiveChatManager.getInstance().getReqMemberId())) {
            LeanCloudManager.getInstance().sendChatMessage(UserCenter.getNickName().toString(), "0", message, "chatatmessage", "");
        } else {
            LeanCloudManager.getInstance().sendChatMessage(UserCenter.getNickName().toString(), "0", message, "", "");
        }
    }

    @Override
    public void actionLiveShare(AVIMTextMessage avimTextMessage) {

    }

    @Override
    public void actionPeopleCountUV(String uv) {
        // The count is shown exactly as received, with no formatting.
        textLivePeopleNum.setText(uv);
        L.e("uv>>>>" + uv);
    }

    @Override
    public void actionOnLineList(List<LiveOnlinePeopleRes.Entity> list) {
        // Replaces the whole online list with the list received.
        LiveOnlinePeopleManager.getInstance().reSetOnlinePeopleData(list);
    }

    @Override
    public void actionLiveRoomBuy(LiveShop data, AVIMTextMessage avimTextMessage) {
        // A purchase becomes a shop-gift bar entry carrying its catcoins and type. The message
        // text is then replaced by GiftManager's buy text before it is added to the chat.
        GiftBean giftBean = GiftManager.getShopGift(data.getMemberName(), 1, "", data.getMemberAvatar(), "", data.getCatcoins(), data.getType());
        GiftManager.getInstance().addGiftBean(giftBean);
        avimTextMessage.setText(GiftManager.getBuyChatText(data));
        addChatItem(avimTextMessage);
    }

    /**
     * Single path for adding a received message to the chat. It hands LiveChatManager the list
     * together with the new-message bar and its text view.
     */
    private void addChatItem(AVIMTextMessage avimTextMessage) {
        LiveChatManager.getInstance().addChatItem(avimTextMessage, relNewMsg, tvNewMsg, recyclerChat);
    }


    @Override
    public void actionLinGirlVotes(String votes) {

    }

    @Override
    public void actionChatMsgTextMessage(AVIMTextMessage textMessage) {
        addChatItem(textMessage);
    }

    @Override
    public void actionSendDanmu(AVIMTextMessage textMessage) {

    }

    @Override
    public void actionSendDanmuAt(AVIMTextMessage textMessage) {

    }

    @Override
    public void actionRedBag(AVIMTextMessage textMessage) {

    }

    @Override
    public void actionRedBagEnd(AVIMTextMessage textMessage) {

    }

    @Override
    public void actionChatAtMessage(AVIMTextMessage textMessage) {
        // Only @-messages addressed to the current user take effect. They swap the new-message bar
        // for the @ bar, whose click scrolls to the message.
        String reqMemberId = (String) textMessage.getAttrs().get("reqMemberId");
        if (reqMemberId.equals(UserCenter.getId())) {
            relNewMsg.setVisibility(View.GONE);
            relAtMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void actionMallGifts(Map<String, Object> attrs) {
        // The "second" attribute is read as an Integer count of seconds and turned into
        // milliseconds, so 5 gives 5000. The prompt fades in and, after that delay, fades out and
        // becomes invisible.
        String memberName = (String) attrs.get("membername");
        long showSeconds = Long.valueOf((Integer) attrs.get("second")) * 1000;
        txtShopGiftPrompt.setVisibility(View.VISIBLE);
        txtShopGiftPrompt.setText(memberName + "送给你一个礼物，点击领取");
        txtShopGiftPrompt.startAnimation(mShopGiftPromptShowAction);
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                txtShopGiftPrompt.startAnimation(mShopGiftPromptHiddenAction);
                txtShopGiftPrompt.setVisibility(View.INVISIBLE);
            }
        }, showSeconds);

    }

    @Override
    public void actionWait(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionAccept(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionRefuse(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionLinkMicSuccess(AVIMTextMessage message, String pushUrl, String anchorName) {

    }

    @Override
    public void actionEndInvite(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionLinkMicCend(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionUnbanSpeak(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionInviteVip(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {

    }

    @Override
    public void actionUpdateLevel(AVIMTextMessage avimTextMessage) {

    }

    @Override
    public void actionStreamStop() {

    }

    @Override
    public void actionActivityVotes(String votes) {

    }

    @Override
    public void actionActivateVipSuccess(AVIMTextMessage avimTextMessage) {

    }

    @Override
    public void actionLuckyGift(AVIMTextMessage avimTextMessage) {

    }

    /**
     * Gives LiveAnimationManager no avatar view. The getters below supply the bound views it
     * animates into.
     */
    @Override
    public ImageView getAvatarIV() {
        return null;
    }

    @Override
    public ImageView getBigAnimalIV() {
        return imgGiftBig;
    }

    @Override
    public TextView getBigAnimalTV() {
        return textBigGift;
    }

    @Override
    public ViewGroup getRootView() {
        return rel_live_content;
    }

    @Override
    public LinearLayout getRLayoutServerNotice() {
        return rlayout_server_notice;
    }

    @Override
    public TextView getServerNoticeTV() {
        return txt_server_notice;
    }

    @Override
    public ImageView getServerNoticeAvatarIV() {
        return img_server_notice_avatar;
    }

    @Override
    public ServerNoticeView getServerNoticeView() {
        return server_notice_view;
    }
}
