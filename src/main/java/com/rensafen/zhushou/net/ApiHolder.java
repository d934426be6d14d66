/*
 * Sends every backend request of the app. Each public method fills a fresh TreeMap with its
 * parameters, computes a signature over that map with sign, and passes both to the cached McApi
 * Retrofit proxy: the signature goes in the "sign" header and the map goes as form fields for POST
 * or query parameters for GET. toSubscribe then runs the request on the io scheduler and delivers
 * results to the caller's Subscriber on the Android main thread. Calls that need a logged-in user
 * add memberid and ticket from UserCenter through sameDone, and all map entries must be in place
 * before sign is called.
 */
package com.rensafen.zhushou.net;

import android.text.TextUtils;

import com.rensafen.zhushou.bean.AddSonAccount;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.YWYHomeBean;
import com.rensafen.zhushou.bean.res.AdvertisingListRes;
import com.rensafen.zhushou.bean.res.FCHomeRes;
import com.rensafen.zhushou.bean.res.FCSonAccountRes;
import com.rensafen.zhushou.bean.res.LoginRes;
import com.rensafen.zhushou.bean.res.OpenRoomRes;
import com.rensafen.zhushou.bean.res.QiNiuTokenRes;
import com.rensafen.zhushou.bean.res.ShangHuRes;
import com.rensafen.zhushou.bean.res.WeiXinAccountListRes;
import com.rensafen.zhushou.bean.res.YWYInfoSettingRes;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.security.SignatureUtil;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.net.NetCenter;
import com.evlavio.base.utils.CipherUtil;

import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description  api 持有者
 */
public class ApiHolder {
    private ApiHolder mApiHolder;
    /**
     * Retrofit proxy shared by every static request method; it stays null until getApi first runs,
     * then that same proxy is reused.
     */
    private static McApi mMcApi;

    /**
     * Holder idiom: the JVM initializes InnerHolder only when this method first reads it, and
     * class initialization runs once, so every caller gets one shared instance.
     */
    public static ApiHolder getInstance() {
        return InnerHolder.mInstance;
    }

    private static class InnerHolder {
        private static final ApiHolder mInstance = new ApiHolder();
    }

    private static McApi getApi() {
        // Checked before the Retrofit instance is requested, so NetCenter has a base URL when the
        // proxy is created; a base URL already set elsewhere is left as it is.
        if (TextUtils.isEmpty(NetCenter.getBaseUrl())) {
            NetCenter.setBaseUrl("https://service.example/api/");
        }
        // After the first call, this returns the cached proxy without asking NetCenter again, so
        // the proxy keeps whatever Retrofit instance existed at that first call.
        return mMcApi == null ? mMcApi = NetCenter.getInstance().getRetrofitInstance().create(McApi.class) : mMcApi;
    }

    /**
     * A new map per request keeps parameters from leaking between calls, and TreeMap iterates keys
     * in ascending order, so the same entries always reach sign in the same order.
     */
    public static TreeMap<String, String> getTreeMap() {
        return new TreeMap<>();
    }

    /**
     * The returned string becomes the "sign" header value in every McApi method, so it must be
     * computed from the finished map that is also sent.
     */
    public static String sign(TreeMap<String, String> treeMap) {
        return SignatureUtil.getSignatureString(treeMap);
    }

    /**
     * subscribeOn puts the network call on an io thread, observeOn hands onNext, onError and
     * onCompleted to the main thread so subscribers can update views, and unsubscribeOn keeps
     * teardown off the main thread.
     */
    private static <T> void toSubscribe(Observable<T> result, Subscriber<T> subscriber) {
        result.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 申请合作
     */
    public static void prepareApplyCooperation(Subscriber<BaseMessageBean> subscriber, String nickname, String phone, String introduce) {
        // No memberid or ticket is added, so this request carries only the three form fields; the
        // nickname argument is sent under the key "name".
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("name", nickname);
        treeMap.put("phone", phone);
        treeMap.put("introduce", introduce);
        Observable<BaseMessageBean> result = getApi().ApplyCooperation(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 登录
     */
    public static void login(ProgressSubscriber<LoginRes> subscriber, String name, String password) {
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("username", name);
        treeMap.put("password", password);
        // The fixed "from" entry is added before signing, so the signature covers it along with
        // the credentials.
        treeMap.put("from", "mc");
        Observable<LoginRes> result = getApi().login(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);

    }

    /**
     * 获取首页数据
     */
    public static void fcHome(ProgressSubscriber<FCHomeRes> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        // sameDone must run before sign; adding the session keys after signing would send entries
        // the signature does not cover.
        sameDone(treeMap);
        // fcHome is a GET in McApi, so the map is encoded into the query string rather than a form
        // body.
        Observable<FCHomeRes> result = getApi().fcHome(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 修改密码
     */
    public static void updatePsd(ProgressSubscriber<BaseMessageBean> subscriber, String oldPsd, String newPsd) {
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        // Both passwords are replaced by CipherUtil.generatePassword output before signing, so the
        // signature and the server see only the generated values.
        treeMap.put("password", CipherUtil.generatePassword(oldPsd));
        treeMap.put("newpassword", CipherUtil.generatePassword(newPsd));
        Observable<BaseMessageBean> result = getApi().updatePsd(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }


    /**
     * 获取商户信息
     */
    public static void getShanghuData(ProgressSubscriber<ShangHuRes> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        Observable<ShangHuRes> result = getApi().getShanghuData(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 获取子账号的信息
     */
    public static void getSonAccountInfo(ProgressSubscriber<FCSonAccountRes> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        Observable<FCSonAccountRes> result = getApi().getSonAccountInfo(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 添加子账号
     */
    public static void addSonAccount(ProgressSubscriber<BaseMessageBean> subscriber, AddSonAccount data) {
        // Session keys are put by hand here instead of through sameDone, with the same result; a
        // null data argument throws at data.getNickName before any request is made.
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        treeMap.put("nickName", data.getNickName());
        // The three split values are strings from AddSonAccount and are sent as they are, with no
        // parsing or range check here.
        treeMap.put("giftSplit", data.getGiftSplit());
        treeMap.put("adviseSplit", data.getAdviseSplit());
        treeMap.put("rechargeSplit", data.getRechargeSplit());
        Observable<BaseMessageBean> result = getApi().addSonAccount(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 获取导购首页数据
     */
    public static void getYWYHomeBean(ProgressSubscriber<YWYHomeBean> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        // Same GET pattern as fcHome: session keys only, sent as query parameters.
        Observable<YWYHomeBean> result = getApi().getYWYHomeBean(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 获取导购个人相关信息
     */
    public static void getYWYUserInfo(ProgressSubscriber<YWYInfoSettingRes> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        Observable<YWYInfoSettingRes> result = getApi().getYWYUserInfo(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 导购保存个人信息
     */
    public static void saveYWYUserInfo(ProgressSubscriber<BaseMessageBean> subscriber, String bankAccount, String bankNumber, String phone) {
        // Bank account, bank number and phone are put without checks; an empty string is still
        // sent as a field.
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        treeMap.put("bankAccount", bankAccount);
        treeMap.put("bankNumber", bankNumber);
        treeMap.put("phone", phone);
        Observable<BaseMessageBean> result = getApi().saveYWYUserInfo(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 获取绑定的微信公众号列表
     */
    public static void getWeiXinAccountList(ProgressSubscriber<WeiXinAccountListRes> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        Observable<WeiXinAccountListRes> result = getApi().getWeiXinAccountList(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 检测微信号，并获取推流地址
     */
    public static void checkWeiXinIdGetLiveUrl(ProgressSubscriber<BaseMessageBean> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        // The WeChat id comes from UserCenter rather than from an argument, so it must already be
        // stored there before this call.
        treeMap.put("wechatid", UserCenter.getWeiXinId());
        Observable<BaseMessageBean> result = getApi().checkWeiXinIdGetLiveUrl(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 绑定微信公众号
     */
    public static void weixinBinding(ProgressSubscriber<BaseMessageBean> subscriber, String nickname) {
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        treeMap.put("wechatid", UserCenter.getWeiXinId());
        // Binding sends both the stored WeChat id and the caller's nickname in the same signed
        // form body.
        treeMap.put("nickname", nickname);
        Observable<BaseMessageBean> result = getApi().weixinBinding(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 获取广告列表
     */
    public static void requestAdvertisingList(ProgressSubscriber<AdvertisingListRes> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        // Session keys only; the resulting list is what salesmanAdviseActive and
        // salesmanAdviseInactive act on by adviseId.
        Observable<AdvertisingListRes> result = getApi().requestAdvertisingList(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }

    /**
     * 广告激活
     */
    public static void salesmanAdviseActive(ProgressSubscriber<BaseMessageBean> subscriber, String adviseId) {
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        // Activation and freezing differ only in the endpoint; both send the same three keys.
        treeMap.put("adviseId", adviseId);
        Observable<BaseMessageBean> result = getApi().salesmanAdviseActive(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
    /**
     * 广告冻结
     */
    public static void salesmanAdviseInactive(ProgressSubscriber<BaseMessageBean> subscriber, String adviseId) {
        TreeMap<String, String> treeMap = getTreeMap();
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        treeMap.put("adviseId", adviseId);
        Observable<BaseMessageBean> result = getApi().salesmanAdviseInactive(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
/**
 * 推广激活
 * */
public static void salesmanGeneralizeActive(ProgressSubscriber<BaseMessageBean> subscriber, String generalizeId) {
    TreeMap<String, String> treeMap = getTreeMap();
    treeMap.put("memberid", UserCenter.getId());
    treeMap.put("ticket", UserCenter.getTicket());
    // Same shape as the advert calls, keyed by generalizeId instead of adviseId.
    treeMap.put("generalizeId", generalizeId);
    Observable<BaseMessageBean> result = getApi().salesmanGeneralizeActive(sign(treeMap), treeMap);
    toSubscribe(result, subscriber);
}
/**
 * 推广冻结
 * */
public static void salesmanGeneralizeInactive(ProgressSubscriber<BaseMessageBean> subscriber, String generalizeId) {
    TreeMap<String, String> treeMap = getTreeMap();
    treeMap.put("memberid", UserCenter.getId());
    treeMap.put("ticket", UserCenter.getTicket());
    treeMap.put("generalizeId", generalizeId);
    Observable<BaseMessageBean> result = getApi().salesmanGeneralizeInactive(sign(treeMap), treeMap);
    toSubscribe(result, subscriber);
}


    /**
     * Mutates the given map in place and returns it; put replaces any memberid or ticket already
     * present with the current UserCenter values.
     */
    public static TreeMap<String, String> sameDone(TreeMap<String, String> treeMap) {
        treeMap.put("memberid", UserCenter.getId());
        treeMap.put("ticket", UserCenter.getTicket());
        return treeMap;
    }

    /**
     * 开通房间
     */

    public static void openRoom(ProgressSubscriber<OpenRoomRes> subscriber, String livecover, String livetitle) {
        TreeMap<String, String> treeMap = getTreeMap();
        sameDone(treeMap);
        // Cover and title are added after the session keys but before signing, so all five entries
        // are covered by the signature.
        treeMap.put("livecover", livecover);
        treeMap.put("livetitle", livetitle);
        // This endpoint receives the WeChat id under the key wechatId; TreeMap keys are
        // case-sensitive, so it is a different entry from wechatid.
        treeMap.put("wechatId", UserCenter.getWeiXinId());
        Observable<OpenRoomRes> result = getApi().openRoom(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
    /**
     * 关播
     */

    public static void stopRoom(ProgressSubscriber<BaseMessageBean> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        // Only the session keys identify which room to stop; no room id is sent.
        sameDone(treeMap);
        Observable<BaseMessageBean> result = getApi().stopRoom(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
  /**
     *  测试
     */

    public static void wechatTest(ProgressSubscriber<BaseMessageBean> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        // The wechatid entry is added after sameDone and before signing.
        sameDone(treeMap);
        treeMap.put("wechatid",UserCenter.getWeiXinId());
        treeMap.put("memberid",UserCenter.getId());
        Observable<BaseMessageBean> result = getApi().wechatTest(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
    /**
     *  退出
     */

    public static void logout(ProgressSubscriber<BaseMessageBean> subscriber) {
        TreeMap<String, String> treeMap = getTreeMap();
        // This method only posts the session keys; it does not clear anything in UserCenter.
        sameDone(treeMap);
        treeMap.put("memberid",UserCenter.getId());
        Observable<BaseMessageBean> result = getApi().logout(sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
    /**
     * 获取七牛token
     */
    public static void qiniutoken(ProgressSubscriber<QiNiuTokenRes> subscriber) {
        // No session keys are added, so sign runs over an empty map and the GET carries no query
        // parameters.
        TreeMap<String, String> treeMap = getTreeMap();
        String url = " https://token.example/api/v1/user/qiniutoken";

        // McApi marks the first argument with @Url, so Retrofit requests this absolute address
        // instead of resolving a path against the base URL.
        Observable<QiNiuTokenRes> result = getApi().qiniutoken(url,sign(treeMap), treeMap);
        toSubscribe(result, subscriber);
    }
}
