/*
 * Keeps the logged-in user's values in shared preferences through SharedPreferencesUtils, always
 * with the application context, so any screen can read them without an Activity. Each value is a
 * string under one key constant with a save and get pair. LoginActivity writes ID, ticket and type
 * after a successful login, and it reads type at start to skip the form. The three split getters
 * fall back to "0" when nothing is stored. logout blanks the session values by writing empty
 * strings.
 */
package com.rensafen.zhushou.ui.user;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.SharedPreferencesUtils;

/**
 * 用户登陆后得信息保存
 */

public class UserCenter {
    public static final String EMPTY = "";//空
    public static final String QINIUHOST = "http://static.example/";
    /**
     * 唯一标识、
     */
    public static final String ID = "ID";
    /**
     * 登录票据
     */
    public static final String TICKET = "ticket";
    /**
     * 用户类型
     */
    public static final String TYPE = "type";

    /**
     * 微信号
     */
    public static final String WeiXinId = "WeiXinId";
    /**
     * 微信昵称
     */
    public static final String NickName = "NickName";
    /**
     * 头像信息
     */
    public static final String HeadUurl = "HeadUurl";

    /**
     * 咨询量分成
     */
    public static final String AdviseSplit = "AdviseSplit";
    /**
     * 充值分成
     */
    public static final String RechargeSplit = "RechargeSplit";
    /**
     * 礼物分成
     */
    public static final String GiftSplit = "GiftSplit";

    /**
     * 保存咨询量分成比例
     */
    public static void saveAdviseSplit(String str) {
        // Stored as the given string, so the caller decides its format.
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), AdviseSplit, str);
    }

    /**
     * 获取咨询量分成比例
     *
     * @return
     */
    public static CharSequence getAdviseSplit() {
        // Returns "0" if nothing was saved; the CharSequence type lets callers pass it straight to
        // TextView.setText.
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), AdviseSplit, "0");
    }

    /**
     * 保存充值分成比例
     */
    public static void saveRechargeSplit(String str) {
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), RechargeSplit, str);
    }

    /**
     * 获取充值分成比例
     *
     * @return
     */
    public static CharSequence getRechargeSplit() {
        // Falls back to "0" the same way as getAdviseSplit.
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), RechargeSplit, "0");
    }

    /**
     * 保存礼物分成比例
     *
     * @param str
     */
    public static void saveGiftSplit(String str) {
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), GiftSplit, str);
    }

    /**
     * 获取礼物分成比例
     */
    public static CharSequence getGiftSplit() {
        // Falls back to "0" like the other split getters.
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), GiftSplit, "0");
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Overwrites ID, WeiXinId, type and ticket with "", which checkHasLogin treats as logged
        // out. Nickname, head URL and the split values keep their stored values.
        UserCenter.saveID("");
        UserCenter.saveWeiXinId("");
        UserCenter.saveType("");
        UserCenter.saveTicket("");
    }


    public static String getId() {
        // Uses the two-argument getString, so the value when nothing is stored comes from
        // SharedPreferencesUtils.
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), UserCenter.ID);
    }

    public static void saveID(String id) {
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), UserCenter.ID, id);
    }

    public static String getTicket() {
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), TICKET);
    }

    public static void saveTicket(String ticket) {
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), TICKET, ticket);
    }

    public static String getType() {
        // Read by LoginActivity.checkHasLogin to choose the home screen or keep the form.
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), TYPE);
    }

    public static void saveType(String type) {
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), TYPE, type);
    }

    /**
     * 保存微信号
     *
     * @param weiXinId
     */
    public static void saveWeiXinId(String weiXinId) {
        // Written by AddWeiXinFirstActivity with the trimmed, non-empty input, and reset to "" by
        // logout.
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), WeiXinId, weiXinId);
    }

    /**
     * 获取微信号
     */
    public static String getWeiXinId() {
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), WeiXinId);
    }

    public static CharSequence getNickName() {
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), NickName);
    }

    public static void SaveNickName(String nickName) {
        // Stored under the NickName key; logout does not clear it.
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), NickName, nickName);
    }

    public static void saveHeadUrl(String headUrl) {
        // The key constant used here is HeadUurl, the same one getHeadUrl reads.
        SharedPreferencesUtils.putString(BaseApplication.getApplication(), HeadUurl, headUrl);
    }

    public static String getHeadUrl() {
        return SharedPreferencesUtils.getString(BaseApplication.getApplication(), HeadUurl);
    }


}
