package com.rensafen.zhushou.net;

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

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * description api
 */
public interface McApi {
    /**
     * 申请合作
     */
    @FormUrlEncoded
    @POST("v1/merchant/apply")
    Observable<BaseMessageBean> ApplyCooperation(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("v1/auth/login")
    Observable<LoginRes> login(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 首页数据
     */
    @GET("v1/index/splitindex")
    Observable<FCHomeRes> fcHome(@Header("sign") String headerStr, @QueryMap Map<String, String> field);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("v1/auth/updatepassword")
    Observable<BaseMessageBean> updatePsd(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 获取商户信息
     */
    @GET("v1/merchant/info")
    Observable<ShangHuRes> getShanghuData(@Header("sign") String headerStr, @QueryMap Map<String, String> field);

    /**
     * 获取子账号信息
     */
    @GET("v1/merchant/childs")
    Observable<FCSonAccountRes> getSonAccountInfo(@Header("sign") String headerStr, @QueryMap Map<String, String> field);

    /**
     * 添加子账号
     */
    @FormUrlEncoded
    @POST("v1/merchant/addchildaccount")
    Observable<BaseMessageBean> addSonAccount(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    // ///////////////////////////////////////////////////////////////////         导购接口

    /**
     * 获取导购首页数据
     */
    @GET("v1/index/salesmanindex")
    Observable<YWYHomeBean> getYWYHomeBean(@Header("sign") String headerStr, @QueryMap Map<String, String> field);

    /**
     * 获取导购个人相关信息
     */
    @GET("v1/merchant/info")
    Observable<YWYInfoSettingRes> getYWYUserInfo(@Header("sign") String headerStr, @QueryMap Map<String, String> field);


    /**
     * 导购保存修改信息
     */
    @FormUrlEncoded
    @POST("v1/merchant/salesmanset")
    Observable<BaseMessageBean> saveYWYUserInfo(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    //// 微信公众号管理

    /**
     * 获取绑定的微信公众号列表
     */
    @GET("v1/wechat/bindinginfo")
    Observable<WeiXinAccountListRes> getWeiXinAccountList(@Header("sign") String headerStr, @QueryMap Map<String, String> field);

    /**
     * 检测微信号，并获取推流地址
     */
    @FormUrlEncoded
    @POST("v1/wechat/checkwechatid")
    Observable<BaseMessageBean> checkWeiXinIdGetLiveUrl(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 绑定微信公众号
     */
    @FormUrlEncoded
    @POST("v1/wechat/binding")
    Observable<BaseMessageBean> weixinBinding(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 获取广告列表
     */
    @GET("v1/merchant/salesmanadviseset")
    Observable<AdvertisingListRes> requestAdvertisingList(@Header("sign") String headerStr, @QueryMap Map<String, String> field);

    /**
     * 广告激活
     */
    @FormUrlEncoded
    @POST("v1/merchant/salesmanadviseactive")
    Observable<BaseMessageBean> salesmanAdviseActive(@Header("sign") String headerStr, @FieldMap Map<String, String> field);
    /**
     * 广告冻结
     */
    @FormUrlEncoded
    @POST("v1/merchant/salesmanadviseinactive")
    Observable<BaseMessageBean> salesmanAdviseInactive(@Header("sign") String headerStr, @FieldMap Map<String, String> field);
    /**
     * 推广激活
     */
    @FormUrlEncoded
    @POST("v1/merchant/salesmangeneralizeactive")
    Observable<BaseMessageBean> salesmanGeneralizeActive(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 推广冻结
     */
    @FormUrlEncoded
    @POST("v1/merchant/salesmangeneralizeinactive")
    Observable<BaseMessageBean> salesmanGeneralizeInactive(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 开播
     */
    @FormUrlEncoded
    @POST("v1/live/openroom")
    Observable<OpenRoomRes> openRoom(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 关播
     */
    @FormUrlEncoded
    @POST("v1/live/stoproom")
    Observable<BaseMessageBean> stopRoom(@Header("sign") String headerStr, @FieldMap Map<String, String> field);

    /**
     * 测试
     */
    @FormUrlEncoded
    @POST("v1/wechat/test")
    Observable<BaseMessageBean> wechatTest(@Header("sign") String headerStr, @FieldMap Map<String, String> field);
    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("v1/auth/logout")
    Observable<BaseMessageBean> logout(@Header("sign") String headerStr,@FieldMap Map<String, String> field);
    /**
     * 获取七牛token
     */
    @GET
    Observable<QiNiuTokenRes> qiniutoken(@Url String url, @Header("sign") String headerStr, @QueryMap Map<String, String> field);
}
