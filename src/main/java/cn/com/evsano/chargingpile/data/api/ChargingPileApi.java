/*
 * Declares the client side of the charging, station, payment, collection, configuration,
 * power-swap and metrics HTTP endpoints as a Retrofit interface, so each method maps to one
 * request and returns an RxJava Observable of the decoded reply. Path placeholders, query
 * parameters, form fields and bodies are filled from method arguments through the Retrofit
 * annotations. Most replies are wrapped in BaseResponse, a few in BaseModel, and several carry raw
 * String data that callers must parse themselves. Some paths are declared more than once with
 * different parameters or reply types, so picking a method also picks how the reply is decoded.
 */
package cn.com.evsano.chargingpile.data.api;

import cn.com.evsano.chargingmap.data.ChargeStatusData;
import cn.com.evsano.chargingmap.data.ChargingMapResourceCollectionData;
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData;
import cn.com.evsano.chargingmap.data.PrepaymentResultData;
import cn.com.evsano.chargingpile.data.model.ChargerStationContributorList;
import cn.com.evsano.chargingpile.data.model.ChargingCommand;
import cn.com.evsano.chargingpile.data.model.ChargingInfo;
import cn.com.evsano.chargingpile.data.model.ChargingNotifyInfo;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.ChargingOrderPay;
import cn.com.evsano.chargingpile.data.model.ChargingOrders;
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus;
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo;
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo;
import cn.com.evsano.chargingpile.data.model.MapSwitch;
import cn.com.evsano.chargingpile.data.model.Operator;
import cn.com.evsano.chargingpile.data.model.PowerSwapApplyResponseData;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.data.model.PowerSwapScanData;
import cn.com.evsano.chargingpile.data.model.SeatFeeInfo;
import cn.com.evsano.chargingpile.data.model.SgcUserToken;
import cn.com.evsano.chargingpile.data.model.ShowPEFunc;
import cn.com.evsano.chargingpile.data.model.VirtualChargerStationRequest;
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;

import com.google.gson.JsonObject;
import com.nio.pe.niopower.api.response.PagerResponse;
import com.nio.pe.niopower.api.response.PayChannelResponse;
import com.nio.pe.niopower.api.response.VehicleSeries;
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData;
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel;
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder;
import com.nio.pe.niopower.coremodel.payment.PrePayConfigData;
import com.nio.pe.niopower.coremodel.user.AutoPayInfo;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Power interface.
 */
public interface ChargingPileApi {

    /**
     * Kept as a compile-time constant so it can be used inside the annotation below.
     */
    String GET_POWERS = "/pe/app/map/v1/power/around";

    /**
     * Every map entry becomes a query parameter; Retrofit rejects null keys or values in a
     * QueryMap, and the reply data is left as an undecoded String.
     */
    @GET(GET_POWERS)
    Observable<BaseResponse<String>> getAroundResource(@QueryMap Map<String, String> param);

    /**
     * 获取车桩一体充电信息
     */
    @POST("/pe/app/charging/v3/spot/scan")
    Observable<BaseResponse<ChargingPileInfo>> scan(@Body Map scanContent);


    /**
     * Sends the action as a URL query parameter while the map entries go in a form-encoded body;
     * Retrofit rejects null keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/charge")
    Observable<BaseResponse<ChargingInfo>> execute(@Query("action") String action,
                                                   @FieldMap Map<String, String> encryptParams);

    /**
     * Returns the same ChargingInfo type as execute, so a caller can poll the order's state after
     * sending a command.
     */
    @GET("/pe/app/charging/v1/status")
    Observable<BaseResponse<ChargingInfo>> getStatus(@Query("orderId") String orderId);


    /**
     * The order id goes under the snake_case key order_id here, unlike the camelCase orderId used
     * by getStatus.
     */
    @GET("/pe/app/charging/v1/order/vehicle-hint")
    Observable<BaseResponse<String>> getChargingPileVehicleVin(@Query("order_id") String orderId);

    /**
     * The order id is substituted into the path, so it must not be null.
     */
    @GET("/pe/app/charging/v1/order/{orderId}/command/status")
    Observable<BaseResponse<ChargingCommand>> checkExecuteResult(@Path("orderId") String orderId);

    /**
     * Get the static data of a charging order.
     *
     * @param groupId group id
     */
    @GET("/pe/app/charging/v3/static-data")
    Observable<BaseResponse<ChargingOrderStaticData>> getChargingOrderStaticData(@Query("group_id") String groupId);

    /**
     * Check the charger status before start charging.
     */
    @POST("/pe/app/charging/v3/charge/check")
    Observable<BaseResponse<ChargeStatusData>> checkChargerStatus(@Body Map<String, String> params);

    /**
     * Order info by orderId
     */
    @GET("/pe/app/charging/v1/order/{orderId}")
    Observable<BaseResponse<String>> getOrder(@Path("orderId") String orderId);

    /**
     * 获取订单列表
     */
    @GET("/pe/app/charging/v1/orders")
    Observable<BaseResponse<ChargingOrders>> getOrders(@Query("status") SearchOrderStatus searchOrderStatus, @Query("offset") int offset, @Query("count") int page);

    /**
     * 获取订单支付详情
     */
    @FormUrlEncoded
    @POST("/app/api/pe/v3/charge/{order_id}/pay")
    Observable<BaseResponse<ChargingOrderPay>> pay(@Path("order_id") String orderId,
                                                   @FieldMap Map<String, Object> params);

    /**
     * Check user payment choices.
     */
    @GET("/pe/app/payment/v3/pay-mode/available")
    Observable<BaseResponse<ChargingPayTypeChoiceData>> checkPayTypeChoice(@QueryMap Map<String, String> params);

    /**
     * Takes the group id as a query parameter on the v2 pay-channel path, while getPrePayConfig
     * puts it in the path of a different v2 route.
     */
    @GET("/pe/app/payment/v2/charging-pay-channel")
    Observable<BaseResponse<List<PayChannelResponse>>> getChareingGroupPayChannel(@Query("group_id") String group_id);

    /**
     * Shares its endpoint with forceSGCClose, which sends the same order id field but no
     * connector_id.
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/order/force-close")
    Observable<BaseResponse<String>> forceClose(@Field("orderId") String orderId, @Field("connector_id") String connector_id);

    /**
     * Uses the group id, not an order id, to look up the prepayment outcome.
     */
    @GET("/pe/app/charging/v1/prepayment/status")
    Observable<BaseResponse<PrepaymentResultData>> checkPrepaymentStatus(@Query("group_id") String groupId);

    /**
     * Takes no arguments, so the reply depends only on the request context the client supplies.
     */
    @GET("/pe/app/payment/v3/pay-type/open-status/query")
    Observable<BaseResponse<AutoPayInfo>> getAutoPaySetting();

    /**
     * resource info which the chargers in it.
     */
    @GET("/pe/app/charge-station/v1/resource/connectors")
    Observable<BaseResponse<ChargeConnectorInfoData>> resourceConnectors(
            @Query("group_id") String station_id,
            @Query("resource_id") String resource_id,
            @Query("connector_id") String connector_id);

    /**
     * Get runtime seat fee info.
     *
     * @param id Seat fee order id.
     */
    @GET("/pe/app/charging/v3/seat-fee/query")
    Observable<BaseResponse<SeatFeeInfo>> runtimeSateInfo(@Query("seat_fee_order_id") String id);


    /**
     * Every map entry is sent as a query parameter.
     */
    @GET("/pe/app/charging/v1/notice/images")
    Observable<BaseResponse<ChargingNotifyInfo>> getChargingNotifyInfo(@QueryMap Map<String, String> params);

    /**
     * give feedback when the charger is out of order.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("/pe/app/charge-station/v1/comment/commit")
    Observable<BaseResponse<FeedbackResponseData>> commitFeedBack
    (@Body RequestBody object);


    /**
     * 获取充电站详细信息
     */
    @GET("/pe/app/charge-station/v1/{groupId}/summary")
    Observable<BaseResponse<String>> getChargingStationSimpleData(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    /**
     * 获取充电站评论
     */
    @GET("/pe/app/charge-station/v1/{groupId}/feed-backs/more")
    Observable<BaseResponse<String>> getChargerStationFeedback(@Path("groupId") String groupId, @Query("earliest_feedback_index") String commentIndex, @Query("page_size") int pageSize);

    /**
     * 获取充电站点点赞评论
     */
    @GET("/pe/app/charge-station/v1/{groupId}/feed-backs/more")
    Observable<BaseResponse<String>> getChargerStationHighestFeedback(@Path("groupId") String groupId, @Query("earliest_feedback_index") String commentIndex, @Query("page_size") int pageSize,
                                                                      @Query("comment_id") String commentId, @Query("scene") String scene);


    /**
     * 获取充电站获取更多评论评论
     */
    @GET("/pe/app/charge-station/v1/{groupId}/comments/more")
    Observable<BaseResponse<String>> getChargerComments(@Path("groupId") String groupId, @Query("earliest_comment_index") String commentIndex, @Query("page_size") int pageSize);

    /**
     * Same path as getChargerComments, with two extra query keys, comment_id and scene, added to
     * the paged request.
     */
    @GET("/pe/app/charge-station/v1/{groupId}/comments/more")
    Observable<BaseResponse<String>> getChargerHighestComment(@Path("groupId") String groupId, @Query("earliest_comment_index") String commentIndex, @Query("page_size") int pageSize,
                                                              @Query("comment_id") String commentId, @Query("scene") String scene);

    /**
     * 获取充电站贡献榜
     */
    @GET("/pe/app/charge-station/v1/{groupId}/contributors/more")
    Observable<BaseResponse<ChargerStationContributorList>> getChargerStationContributor(@Path("groupId") String groupId, @Query("max_contributor_id") int maxContributorId, @Query("page_size") int pageSize);

    /*
     * 地点模拟补点，提交补点数据
     */
    @POST("/pe/app/charge-station/v1/create/stations")
    Observable<BaseResponse<String>> createVirtualChargerStation(@Body VirtualChargerStationRequest params);

    /**
     * 解锁充电桩车位锁
     *
     * @param map
     */
    @POST("/pe/app/charge-station/v1/park-lock/control")
    Observable<BaseResponse<ChargingParkSatus>> parkLockControl(@Body Map<String, Object> map);


    /**
     * Shares its path with CpResourceCollectionList but sends fixed offset and limit keys and
     * decodes the reply as PowerCollectionDataModel.
     */
    @GET("/pe/app/profile/v1/resource-collection/list")
    Observable<BaseResponse<PowerCollectionDataModel>> getUserCollectedPower(@Query("offset") int offset,
                                                                             @Query("limit") int limit);


    /**
     * The reply data is decoded as a map from string keys to booleans.
     */
    @GET("/pe/app/charging/v1/sgc/prepayment-need")
    Observable<BaseResponse<HashMap<String, Boolean>>> getPrepayment();

    /**
     * Has no parameters; the request itself names no user or vehicle.
     */
    @GET("/pe/app/order/v1/unfinished")
    Observable<BaseResponse<UnfinishedOrder>> getUnfinishedOrder();

    /**
     * Wrapped in BaseModel rather than BaseResponse, so callers unwrap a different envelope type.
     */
    @GET("/pe/app/order/v1/sgc/latest")
    Observable<BaseModel<ChargingOrder>> getSgcOrder();

    /**
     * Raw BaseResponse and raw Map body, so neither the reply data nor the body entries are
     * type-checked.
     */
    @POST("/pe/app/charge-station/v1/comment/{commentId}/thumbUp")
    Observable<BaseResponse> likeOrUnlikeComment(@Path("commentId") String commentId, @Body Map options);

    /**
     * Sends the comment id as a query parameter on a DELETE; the data type is Void, so only the
     * envelope carries information.
     */
    @DELETE("/pe/app/charge-station/v1/comment/delete")
    Observable<BaseResponse<Void>> deleteComment(@Query("comment_id") String commentId);

    /**
     * The search text goes under the single query key q.
     */
    @GET("/pe/app/misc/v1/operators")
    Observable<BaseResponse<List<Operator>>> getOperatorByName(@Query("q") String q);

    /**
     * 逆地址解析
     */
    @GET("/pe/app/map/v1/poi/rgeo")
    Observable<BaseResponse<Map>> getAddress(@Query("latitude") double latitude,
                                             @Query("longitude") double longitude);


    @GET("/pe/app/profile/v1/resource-collection/list")
    Observable<BaseResponse<PagerResponse<ChargingMapResourceCollectionData>>> CpResourceCollectionList(
            @QueryMap Map<String, Object> options);

    /**
     * A single POST on the collection path, with the map as its JSON body; the body entries decide
     * whether the resource is bound or unbound.
     */
    @POST("/pe/app/profile/v1/resource-collection")
    Observable<BaseResponse<Void>>
    CpResourceCollectionBindOrUnBind(
            @Body Map<String, String> options);

    /**
     * The reply data is left as a generic map of string keys to objects.
     */
    @POST("/pe/app/profile/v1/resource-collection/query")
    Observable<BaseResponse<Map<String, Object>>>
    CpResourceCollectionQuery(
            @Body Map<String, String> options);

    /**
     * Sends the argument named chargeType under the query key start_mode.
     */
    @GET("/pe/app/charging/v1/sgc-login")
    Observable<BaseModel<SgcUserToken>> getSGCLogin(@Query("start_mode") String chargeType);

    /**
     * Latitude and longitude are sent as decimal form fields; the reply is a BaseModel holding a
     * string-to-string map.
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/sgc/create-order")
    Observable<BaseModel<HashMap<String,String>>> createSgcOrder(@Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * Every options entry becomes a query parameter; the route result stays a raw String.
     */
    @GET("/pe/app/routing/v1/energy-map-multi")
    Observable<BaseResponse<String>> getRoutePlanning(@QueryMap Map<String, Object> options);

    @GET("/pe/app/conf/v1/configs/filter")
    Observable<BaseResponse<List<MapresourceFilterViewData>>> getFilterConfig(@QueryMap Map<String, Object> options);

    @GET("/pe/app/my-car/v1/user/vehicle/guide-page")
    Observable<BaseResponse<VehicleSeries>> getCardGuideConfig();

    /**
     * Same path as requestKeyValue, with an extra category key; the reply is decoded as
     * ShowPEFunc.
     */
    @GET("/api/1/app/key_value_config")
    Observable<BaseResponse<ShowPEFunc>> getPeFunc(@Query("key") String key,
                                                   @Query("category") String category);

    /**
     * Leaves the config value as a Gson JsonObject, so the caller picks which fields to read.
     */
    @GET("/api/1/app/key_value_config")
    Observable<BaseResponse<JsonObject>> requestKeyValue(@Query("key") String key);

    /**
     * Same path as getSwitchNew; the two differ only in the envelope used to decode the reply.
     */
    @GET("/pe/app/conf/v1/switch/filter")
    Observable<BaseModel<List<MapSwitch>>> getSwitch();

    /**
     * Same request as getSwitch, decoded with BaseResponse instead of BaseModel.
     */
    @GET("/pe/app/conf/v1/switch/filter")
    Observable<BaseResponse<List<MapSwitch>>> getSwitchNew();

    /**
     * All four values are sent as form fields; the primitive doubles are always present in the
     * body.
     */
    @FormUrlEncoded
    @POST("/app/api/pe/v1/swap")
    Observable<BaseResponse<PowerSwapApplyResponseData>> applyPowerSwap(@Field("swapId") String swapId,
                                                                   @Field("vehicleId") String vehicleId,
                                                                   @Field("latitude") double latitude,
                                                                   @Field("longitude") double longitude);

    /**
     * Sends the scanned text as the single form field content.
     */
    @FormUrlEncoded
    @POST("/app/api/pe/v1/swap/scan")
    Observable<BaseResponse<PowerSwapScanData>> scanPowerSwap(@Field("content") String content);


    /**
     * Shares its reply type with queryPowerOrderStatus, which calls the status sub-path of the
     * same order.
     */
    @GET("/app/api/pe/v1/swap/order/{orderId}")
    Observable<BaseResponse<PowerSwapOrderDetail>> getPowerSwapOrderDetail(@Path("orderId") String orderId);

    /**
     * payType is a primitive and always sent; Retrofit leaves out a form field whose argument is
     * null, so invoiceTitleType and the invoice strings can be omitted.
     */
    @FormUrlEncoded
    @POST("/app/api/pe/v1/swap/{order_id}/pay")
    Observable<BaseResponse<ChargingOrderPay>> payPowerSwapOrder(@Path("order_id") String orderId, @Field("payType") int payType,
                                                                 @Field("invoiceTitleType") Integer invoiceTitleType,
                                                                 @Field("invoiceTitle") String invoiceTitle,
                                                                 @Field("taxCode") String taxCode,
                                                                 @Field("receiveEmail") String receiveEmail);

    /**
     * Returns the same PowerSwapOrderDetail type as getPowerSwapOrderDetail, from the status
     * sub-path.
     */
    @GET("/app/api/pe/v1/swap/order/{orderId}/status")
    Observable<BaseResponse<PowerSwapOrderDetail>> queryPowerOrderStatus(@Path("orderId") String orderId);

    /**
     * The order id fills the path, and the reply data stays a raw String.
     */
    @GET("/pe/app/express/v1/orders/{orderId}")
    Observable<BaseResponse<String>> getOneClickPowerOrderInfo(@Path("orderId") String orderId);

    /**
     * Boxed Long and Double arguments let a caller pass null, which drops that query key from the
     * request.
     */
    @GET("/pe/app/map/v1/charging-blind-spot/around")
    Observable<BaseResponse<String>> getchargingBlindSpot(@Query("radius") Long radius,
                                                          @Query("latitude") Double latitude,
                                                          @Query("longitude") Double longitude);

    /**
     * The swap id fills the path, and the reply data stays a raw String.
     */
    @GET("/pe/app/power-swap/v1/{swapId}")
    Observable<BaseResponse<String>> getPowerSwapInfo(@Path("swapId") String swapId);

    /**
     * Puts group_id in the path, unlike getChareingGroupPayChannel, which sends it as a query key.
     */
    @GET("/pe/app/payment/v2/{group_id}/charging-pay-channel")
    Observable<BaseResponse<List<PrePayConfigData>>> getPrePayConfig(@Path("group_id") String groupId);

    /**
     * The map is serialized as the request body.
     */
    @POST("/pe/app/charging/v3/charge-resource/recommend")
    Observable<BaseResponse<ChargingPileRecommendInfo>> getChargingRecommendInfo(@Body Map<String, String> options);

    /**
     * Same endpoint as forceClose, with only the order id field sent.
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/order/force-close")
    Observable<BaseResponse<String>> forceSGCClose(@Field("orderId") String orderId);

    /**
     * Reports a scan event as four form fields; a null argument leaves its field out of the body.
     */
    @FormUrlEncoded
    @POST("/pe/app/metrics/v1/spot/scan")
    Observable<BaseResponse<Void>> monitorScan(@Field("connector_id") String connectorId,
                                               @Field("device_id") String deviceId,
                                               @Field("operator_id") String operatorId,
                                               @Field("state") String state);

    /**
     * Reports a charge stop as five form fields; a null argument such as failReason leaves its
     * field out of the body.
     */
    @FormUrlEncoded
    @POST("/pe/app/metrics/v1/charge/stop")
    Observable<BaseResponse<Void>> monitorStopCharging(@Field("connector_id") String connectorId,
                                                       @Field("device_id") String deviceId,
                                                       @Field("order_id") String orderId,
                                                       @Field("operator_id") String operatorId,
                                                       @Field("fail_reason") String failReason);
}
