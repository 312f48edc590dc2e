package com.talmefen.deliver.presenter.net;

import com.talmefen.deliver.mode.bean.BaseBody;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * ApiService
 */
public interface ApiService {
    /**登录*/
    @FormUrlEncoded
    @POST("login")
    Observable<BaseBody> login(@FieldMap Map<String, String> map);

    /**发送验证码*/
    @FormUrlEncoded
    @POST("mobile/api/wechatMsg")
    Observable<BaseBody> sendwechatMsg(@FieldMap Map<String, String> map);

    /**版本检测*/
    @FormUrlEncoded
    @POST("version")
    Observable<BaseBody> checkVersion(@FieldMap Map<String, String> map);

    /**刷新Token*/
    @FormUrlEncoded
    @POST("refresh_token")
    Observable<BaseBody> refreshToken(@FieldMap Map<String, String> map);

    /**获取邀请分享信息*/
    @FormUrlEncoded
    @POST("static_share")
    Observable<BaseBody> getInviteShareInfo(@FieldMap Map<String, String> map);

    /**骑手号修改密码*/
    @FormUrlEncoded
    @POST("change_password")
    Observable<BaseBody> changePassword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**获取配送统计信息*/
    @GET("delivery/statistics")
    Observable<BaseBody> getDeliveryStatistics(@HeaderMap Map<String, String> headers);

    /**获取骑手公告*/
    @GET("delivery/notice")
    Observable<BaseBody> getRiderNotice(@HeaderMap Map<String, String> headers);

    /**获取骑手奖励公告信息*/
    @GET("delivery/award")
    Observable<BaseBody> getAwardInfo(@HeaderMap Map<String, String> headers);

    /**获取奖励*/
    @GET("delivery/receive")
    Observable<BaseBody> getAward(@HeaderMap Map<String, String> headers);

    /**骑手签到*/
    @GET("delivery/check_in")
    Observable<BaseBody> riderSign(@HeaderMap Map<String, String> headers);

    /**骑手是否有直板设置*/
    @GET("delivery/zhi_ban")
    Observable<BaseBody> haveZhiBanSet(@HeaderMap Map<String, String> headers);

    /**骑手首页*/
    @GET("delivery/index")
    Observable<BaseBody> getHomeData(@HeaderMap Map<String, String> headers);

    /**获取外卖配送订单列表*/
    @FormUrlEncoded
    @POST("delivery/order_list")
    Observable<BaseBody> getOrderList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map, @Query("page") int page);


    /**骑手获取接受抢单*/
    @FormUrlEncoded
    @POST("delivery/scramble")
    Observable<BaseBody> scrambleOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**取餐*/
    @FormUrlEncoded
    @POST("delivery/take_delivery")
    Observable<BaseBody> takeDelivery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**外卖配送订单详情*/
    @FormUrlEncoded
    @POST("order_info")
    Observable<BaseBody> getOrderInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**商品详情:更新订单需要*/
    @FormUrlEncoded
    @POST("goods_info")
    Observable<BaseBody> getGoodsInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**获取骑手和商家的聊天群*/
    @GET("delivery/group")
    Observable<BaseBody> requestGroupList(@HeaderMap Map<String, String> headers);

    /**更新订单商品*/
    @FormUrlEncoded
    @POST("shop/shop_order")
    Observable<BaseBody> getShopOrderList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map, @Query("page") int page);

    /**骑手修改信息*/
    @FormUrlEncoded
    @POST("change_info")
    Observable<BaseBody> upDateUserInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**用户信息*/
    @GET("user_info")
    Observable<BaseBody> getUserInfo(@HeaderMap Map<String, String> headers);

    /**提现申请*/
    @FormUrlEncoded
    @POST("withdrawal")
    Observable<BaseBody> balanceWithdrawal(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**图片上传*/
    @Multipart
    @POST("/mobile/api/image")
    Observable<BaseBody> upLoadImages( @Part MultipartBody.Part[] file, @QueryMap Map<String, String> params);

    /**提交建议*/
    @FormUrlEncoded
    @POST("suggest_submit")
    Observable<BaseBody> suggestSubmit(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**获取骑手流水记录*/
    @POST("delivery/user_bill")
    Observable<BaseBody> getRiderBill(@HeaderMap Map<String, String> headers, @Query("page") int page);

    /**骑手取消订单*/
    @FormUrlEncoded
    @POST("delivery/cancel_order")
    Observable<BaseBody> riderCancelOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**骑手获取历史订单记录*/
    @FormUrlEncoded
    @POST("delivery/history_order")
    Observable<BaseBody> historyOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map, @Query("page") int page);

    /**骑手获取收益订单数据*/
    @POST("delivery/earnings")
    Observable<BaseBody> getEarningsList(@HeaderMap Map<String, String> headers, @Query("page") int page);

    /**获取骑手提现记录*/
    @FormUrlEncoded
    @POST("delivery/withdrawal_list")
    Observable<BaseBody> getWithDrawalList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map, @Query("page") int page);

    /**中转订单获取抢单*/
    @FormUrlEncoded
    @POST("delivery/scramble_order")
    Observable<BaseBody> relayScrambleOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**骑手中转订单扫码*/
    @FormUrlEncoded
    @POST("delivery/scan_code")
    Observable<BaseBody> relayScanOrderCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**骑手中转订单收货*/
    @FormUrlEncoded
    @POST("delivery/confirm_connect")
    Observable<BaseBody> confirmOrderRelay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**骑手中转订单取消*/
    @FormUrlEncoded
    @POST("delivery/cancel_connect")
    Observable<BaseBody> cancelConnect(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**骑手是否有活动*/
    @GET("delivery/award_visible")
    Observable<BaseBody> awardVisible(@HeaderMap Map<String, String> headers);
}
