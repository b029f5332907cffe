/*
 * Declares the HTTP endpoints the restaurant app calls through Retrofit, one method per request,
 * each returning an RxJava Observable that runs the call once subscribed and emits the decoded
 * response. Bean objects go out as request bodies through the converters registered on the
 * Retrofit instance, and hotel codes travel as path or query values. Most methods take the
 * Authorization header value as a parameter, so the caller has to supply it on every call.
 * GET_AUTH is the one form-encoded call, and its AuthInfo result is not wrapped in
 * BaseResponseBean; the version and prediction lookups send no header at all.
 */
package com.velnezo.restaurant.http;

import com.velnezo.database.AuthInfo;
import com.velnezo.database.BirthdayPersonInfo;
import com.velnezo.database.BreakfastTypeInfo;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.RestaurantInfo;
import com.velnezo.http.BaseResponseBean;
import com.velnezo.restaurant.http.bean.BreakFastPayBean;
import com.velnezo.restaurant.http.bean.BreakFastPayBean_New;
import com.velnezo.restaurant.http.bean.BreakFastTypeBean;
import com.velnezo.restaurant.http.bean.BreakfastPredictionBean;
import com.velnezo.restaurant.http.bean.MealSituationRequestBean;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoRequestBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastRequestBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastResponseBean;
import com.velnezo.restaurant.http.bean.NFCSetBreakFastRequestBean;
import com.velnezo.restaurant.http.bean.NFCWithdrawBreakFastRequestBean;
import com.velnezo.restaurant.http.bean.PayResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponsRequestBean;
import com.velnezo.restaurant.http.bean.RoomListRequestBean;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;
import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;
import com.velnezo.restaurant.http.bean.UseCouponRequestBean;
import com.velnezo.restaurant.http.bean.UsedAllRequestBean;
import com.velnezo.restaurant.http.bean.UsedRandomRequestBean;
import com.velnezo.restaurant.http.bean.VersionHMSResponseBean;
import com.velnezo.restaurant.http.bean.VersionResponseBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ServerApi {

    /**
     * The body is a whole list of hotels rather than a single hotel code, and the reply is the
     * birthday guests for that list.
     */
    @POST("api/v1/breakfast/GetAllBirthdayPerson")
    Observable<BaseResponseBean<List<BirthdayPersonInfo>>> GET_AllBIRTHDAYPERSON(@Body List<HotelInfo> hotelInfo, @Header("Authorization") String access_token);
    @POST("api/v1/breakfast/rooms")
    Observable<BaseResponseBean<List<RoomListResponseBean>>> SEARCH_HOTEL(@Body RoomListRequestBean bean, @Header("Authorization") String token);
    /**
     * Single-price payment: the body carries room, credit flag, quantity and a nested payment
     * record. PAYNEW posts coupon products and counts to a different path but yields the same
     * PayResponseBean.
     */
    @POST("api/v1/breakfast/pay")
    Observable<BaseResponseBean<PayResponseBean>> PAY(@Body BreakFastPayBean bean, @Header("Authorization") String token);

    @POST("api/v1/breakfast/coupons")
    Observable<BaseResponseBean<List<RoomCouponResponseBean>>> GET_ROOM_COUPON(@Body RoomCouponsRequestBean bean, @Header("Authorization") String token);

    /**
     * The Boolean inside the wrapper is the server's answer. An HTTP failure does not arrive as
     * that Boolean; it reaches subscribers through onError.
     */
    @POST("api/v1/breakfast/coupons/used")
    Observable<BaseResponseBean<Boolean>> SUBMIT_COUPON(@Body UseCouponRequestBean bean, @Header("Authorization") String token);
    @POST("api/v1/breakfast/coupons/usedall")
    Observable<BaseResponseBean<Boolean>> USEDALL(@Body UsedAllRequestBean bean, @Header("Authorization") String token);
    @POST("api/v1/breakfast/coupons/usedrandom")
    Observable<BaseResponseBean<Boolean>> USERANDOM(@Body UsedRandomRequestBean bean, @Header("Authorization") String token);

    /**
     * FormUrlEncoded turns each Field into a URL-encoded key=value pair in the body, and Retrofit
     * requires at least one Field on such a method. The Authorization value here is separate from
     * the username and password fields.
     */
    @FormUrlEncoded
    @POST("connect/token")
    Observable<AuthInfo> GET_AUTH(@Field("grant_type") String grant,
                                  @Field("username") String username, @Field("password") String password,
                                  @Field("scope") String scope, @Header("Authorization") String auth);
    /**
     * Retrofit URL-encodes the hotelcd path value by default, so a code containing a slash stays a
     * single path segment.
     */
    @GET("api/v1/breakfast/{hotelcd}/info")
    Observable<BaseResponseBean<RestaurantInfo>> LOAD_RESTSURANT(@Path("hotelcd") String hotelcd,@Header("Authorization") String access_token);
    /**
     * Same hotel path as LOAD_RESTSURANT, but the sale endpoint returns a list of RestaurantInfo
     * instead of one.
     */
    @GET("api/v1/breakfast/{hotelcd}/sale")
    Observable<BaseResponseBean<List<RestaurantInfo>>> LOAD_RESTSURANTNEW(@Path("hotelcd") String hotelcd, @Header("Authorization") String access_token);

    @GET("api/v1/breakfast/{hotelcd}/allinfo")
    Observable<BaseResponseBean<List<RoomStatusResponseBean>>> LOAD_ALLINFO(@Path("hotelcd") String hotelcd,@Header("Authorization") String access_token);
    /**
     * Same URL as LOAD_ALLINFO with an rmno query added. Retrofit omits a null Query value, so a
     * null rmno sends exactly the LOAD_ALLINFO request.
     */
    @GET("api/v1/breakfast/{hotelcd}/allinfo")
    Observable<BaseResponseBean<List<RoomStatusResponseBean>>> LOAD_SINGOINFO(@Path("hotelcd") String hotelcd,@Query("rmno") String rmno, @Header("Authorization") String access_token);
    @GET("api/v1/breakfast/breakfastType/{hotelcd}")
    Observable<BaseResponseBean<List<BreakfastTypeInfo>>> GET_BREAKFASTTYPE(@Path("hotelcd") String hotelcd,@Header("Authorization") String access_token);
    @GET("api/v1/breakfast/{hotelcd}/mapping")
    Observable<BaseResponseBean<List<HotelInfo>>> GET_HOTELS(@Path("hotelcd") String hotelcd, @Header("Authorization") String access_token);

    /**
     * Unlike GET_BREAKFASTTYPE, the hotel code goes in the query string here, not the path.
     */
    @GET("api/v1/breakfast/GetBreakfastType")
    Observable<BaseResponseBean<List<BreakFastTypeBean>>> GET_BREAKFASTTYPE_NEW(@Query("hotelcd") String hotelcd, @Header("Authorization") String auth);
    @POST("api/v1/breakfast/coupons/sale")
    Observable<BaseResponseBean<PayResponseBean>> PAYNEW(@Body BreakFastPayBean_New bean, @Header("Authorization") String token);
    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * part of the base URL; the relative paths above keep it. The same holds for the other NFC and
     * meal calls below.
     */
    @POST("/api/v1/Breakfast/GetNFCBreakfast")
    Observable<BaseResponseBean<List<NFCBreakfastResponseBean>>> GET_NFC_BREAKFAST(@Body NFCBreakfastRequestBean bean, @Header("Authorization") String token);
    @POST("/api/v1/Breakfast/GetNFCBreakfastNo")
    Observable<BaseResponseBean<List<NFCBreakfastNoResponseBean>>> GET_NFC_BREAKFASTNO(@Body NFCBreakfastNoRequestBean bean, @Header("Authorization") String token);
    @POST("/api/v1/Breakfast/GetMealSituation")
    Observable<BaseResponseBean<List<MealSituationResponseBean>>> GET_MEALSITUATION(@Body MealSituationRequestBean bean, @Header("Authorization") String token);
    /**
     * Setting and withdrawing NFC breakfast each report only a Boolean result.
     */
    @POST("/api/v1/Breakfast/NFCSetBreakFast")
    Observable<BaseResponseBean<Boolean>> GET_NFC_SETBREAKFAST(@Body NFCSetBreakFastRequestBean bean, @Header("Authorization") String token);
    @POST("/api/v1/Breakfast/NFCWithdrawBreakFast")
    Observable<BaseResponseBean<Boolean>> GET_NFC_WITHDRAWBREAKFAST(@Body NFCWithdrawBreakFastRequestBean bean, @Header("Authorization") String token);
    /**
     * Takes no parameters and sends no Authorization header.
     */
    @GET("api/v1/breakfast/app/version")
    Observable<BaseResponseBean<VersionResponseBean>> LOAD_VERSION();
    /**
     * The reply is decoded straight into BreakfastPredictionBean without the usual wrapper. The
     * query key is spelled hotelCd, unlike the hotelcd used by other calls.
     */
    @GET("api/HotelGroup/GetBreakfastPrediction")
    Observable<BreakfastPredictionBean> GET_BreakfastPrediction(@Query("hotelCd") String hotelCd);
    @GET("api/BF/GetIsPermissionBFUpdate")
    Observable<BaseResponseBean<VersionHMSResponseBean>> LOAD_VERSIONHMS(@Query("hotelcd") String hotelcd);
    /**
     * The body is a String the caller has already built, and the reply is raw text. How that
     * String is written depends on the registered converters.
     */
    @POST("OrderService/Order/CreateOrderInterfaceForBreakfast")
    Observable<String> FTFCreateOrder(@Body String bean);
    @POST("OrderService/Order/CreateOrderInterfaceForBreakfastRoom")
    Observable<String> FTFCreateOrderRoom(@Body String bean);
}
