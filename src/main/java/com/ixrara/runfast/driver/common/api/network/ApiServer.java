/*
 * Declares the driver backend's HTTP calls for Retrofit. ApiFactory.getApiServer builds the
 * implementation against backendUrl(), with Gson parsing each reply into the declared bean and
 * RxJava 2 wrapping it. Every call is a POST. An Observable sends nothing until it is subscribed,
 * and with the plain RxJava2CallAdapterFactory.create() the request runs on the subscribing
 * thread, so callers choose the scheduler. errorLogUpload alone returns a Call, which the caller
 * must execute or enqueue.
 */
package com.ixrara.runfast.driver.common.api.network;

import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.data.bean.CompletionBean;
import com.ixrara.runfast.driver.common.data.bean.DeliveryDataBean;
import com.ixrara.runfast.driver.common.data.bean.IdentityBean;
import com.ixrara.runfast.driver.common.data.bean.InformationBean;
import com.ixrara.runfast.driver.common.data.bean.LoginBean;
import com.ixrara.runfast.driver.common.data.bean.MissionMapBean;
import com.ixrara.runfast.driver.common.data.bean.OrderCountBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDataBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDetailBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDetailDistanceBean;
import com.ixrara.runfast.driver.common.data.bean.OrderTotalCountBean;
import com.ixrara.runfast.driver.common.data.bean.UpdateVersionBean;
import com.ixrara.runfast.driver.module.CommissionInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;


public interface ApiServer {

  @FormUrlEncoded
  @POST("shopper/index")
  Observable<OrderDataBean> getOrder(@Field("a") String status, @Field("page") String page, @Field("pageSize") String pageSize);


    /**
     * Same path and fields as getDeliveryInfo but without a token, parsed into DeliveryDataBean,
     * whose map() gives an empty list rather than null.
     */
    @FormUrlEncoded
    @POST("shopper/paotuiindex")
    Observable<DeliveryDataBean> getDeliveryOrder(@Field("a") String status, @Field("page") String page, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driver/checkVersion")
    Observable<UpdateVersionBean> updateVersion(@Field("vercode") String vercode, @Field("bptype") String bptype);

    /**
     * Both count calls send an empty body and parse into the same OrderCountBean shape.
     */
    @POST("shopper/paotuicount")
    Observable<OrderCountBean> getDeliveryCount();
    @POST("driver/loadstatrders")
    Observable<OrderCountBean> getOrderCount();

  /**
   * Nothing is sent until execute() or enqueue() is called on the Call, and the content type comes
   * from the RequestBody itself, since there is no form encoding.
   */
  @POST("driver/upload")
  Call<BaseRes> errorLogUpload(@Body RequestBody body);

  /**
   * getOrderTotalCount and getDeliveryTotalCount differ only in path and share
   * OrderTotalCountBean.
   */
  @POST("driver/waimai")
  Observable<OrderTotalCountBean> getOrderTotalCount();

  @POST("driver/paotui")
  Observable<OrderTotalCountBean> getDeliveryTotalCount();

  /**
   * Same path as getDeliveryOrder plus a token field, but parsed into plain BaseRes, so Gson drops
   * any order list in the reply.
   */
  @FormUrlEncoded
  @POST("shopper/paotuiindex")
  Observable<BaseRes> getDeliveryInfo(@Field("a") String status, @Field("page") String page, @Field("pageSize") String pageSize, @Field("token") String token);


  /**
   * The Integer vercode is sent as its decimal text, and a null vercode or loginOn is left out of
   * the form. The reply's appuser object lands in LoginBean.loginResponse.
   */
  @FormUrlEncoded
  @POST("driver/login")
  Observable<LoginBean> getLoginMsg(
    @Field("userName")String username,
    @Field("password")String password,
    @Field("bptype")String bptype,
    @Field("vercode")Integer vercode,
    @Field("alias")String alias,
    @Field("pushType")String pushType,
    @Field("loginOn")String loginOn
  );

  /**
   * Same login path as getLoginMsg, but the leading slash makes Retrofit resolve it from the host
   * root, dropping any path in the base URL. It sends no loginOn and parses only BaseRes.
   */
  @FormUrlEncoded
  @POST("/driver/login")
  Observable<BaseRes> loginIn(@Field("userName") String username,
                              @Field("password")String password,
                              @Field("bptype")String bptype,
                              @Field("vercode")String vercode,
                              @Field("alias")String alias,
                              @Field("pushType")String pushType);
  /**
   * Form keys are case-sensitive, so Longitude and Latitude must keep their capitals. The
   * coordinates travel as caller-formatted strings.
   */
  @FormUrlEncoded
  @POST("driver/drivertobusiness")
  Observable<OrderDetailDistanceBean> getOrderDriverToBusiness(
    @Field("id")String orderId,
    @Field("Longitude")String longitude,
    @Field("Latitude")String latitude);

  @FormUrlEncoded
  @POST("driver/waimaiordermsg")
  Observable<OrderDetailBean> getOrderDetailMsg(
          @Field("id")String orderId,
          @Field("Longitude")String longitude,
          @Field("Latitude")String latitude);

  /**
   * The leading slash resolves from the host root, as in loginIn.
   */
  @FormUrlEncoded
  @POST("/driver/order/paotuiYongjing")
  Observable<CommissionInfo> getPaotuiCommission(@Field("token")String token,@Field("year")String  year);


  @FormUrlEncoded
  @POST("driver/costoken")
  Observable<CompletionBean> getCosToken(@Field("appId") String appId, @Field("scene") String scene);

  @FormUrlEncoded
  @POST("driver/completeimg")
  Observable<BaseRes> completeImg(@Field("imgPaths") String imgPaths, @Field("orderId") String orderId);

  @POST("driver/info")
  Observable<InformationBean> getInfo();

  /**
   * The int type is sent as its decimal text.
   */
  @FormUrlEncoded
  @POST("driver/ocr")
  Observable<IdentityBean> getOcr(@Field("type") int type, @Field("url") String url);

  /**
   * All six values go as form fields, and any null one is omitted.
   */
  @FormUrlEncoded
  @POST("driver/submitinfo")
  Observable<BaseRes> submitInfo(@Field("idNumber") String idNumber, @Field("name") String name,
                                 @Field("idCardImageFront") String idCardImageFront, @Field("idCardImageBack") String idCardImageBack,
                                 @Field("idCardExpire") String idCardExpire, @Field("halfPhoto") String halfPhoto);

  @FormUrlEncoded
  @POST("driver/indexmap")
  Observable<MissionMapBean> indexMap(@Field("page") String page, @Field("pageSize") String pageSize);

  /**
   * driverOrderFight and shopperOrderFight send the same id field to different path prefixes.
   */
  @FormUrlEncoded
  @POST("driver/orderfight")
  Observable<BaseRes> driverOrderFight(@Field("id") String orderId);

  @FormUrlEncoded
  @POST("shopper/orderfight")
  Observable<BaseRes> shopperOrderFight(@Field("id") String orderId);

}
