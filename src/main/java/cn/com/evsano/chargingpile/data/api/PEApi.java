/*
 * Static gateway from app code to the charging, power-swap, comment, feedback and sharing HTTP
 * endpoints. Each method gets a fresh service proxy from NioPowerNetwork.getInstance().create and
 * returns that call's Observable. Most calls use ChargingPileApi; ChargingPileFeedbackApi handles
 * image upload, feedback templates and the text/image check, and ShareApi handles invite info.
 * Several endpoints answer with a string payload; those calls go through the private transform,
 * which parses that string into the requested class and rebuilds a typed BaseResponse. The class
 * holds no fields, so it imposes no call order.
 */
package cn.com.evsano.chargingpile.data.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingmap.data.ChargeStatusData;
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData;
import cn.com.evsano.chargingmap.data.PrepaymentResultData;
import cn.com.evsano.chargingpile.data.api.feedback.ChargingPileFeedbackApi;
import cn.com.evsano.chargingpile.data.model.ChargerCommentList;
import cn.com.evsano.chargingpile.data.model.ChargerStationContributorList;
import cn.com.evsano.chargingpile.data.model.ChargerStationFeedbackList;
import cn.com.evsano.chargingpile.data.model.ChargingCommand;
import cn.com.evsano.chargingpile.data.model.ChargingInfo;
import cn.com.evsano.chargingpile.data.model.ChargingNotifyInfo;
import cn.com.evsano.chargingpile.data.model.ChargingOrder;
import cn.com.evsano.chargingpile.data.model.ChargingOrderPay;
import cn.com.evsano.chargingpile.data.model.ChargingOrders;
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus;
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo;
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo;
import cn.com.evsano.chargingpile.data.model.ChargingUploadImgResponseData;
import cn.com.evsano.chargingpile.data.model.MapSwitch;
import cn.com.evsano.chargingpile.data.model.Operator;
import cn.com.evsano.chargingpile.data.model.PowerSwapApplyResponseData;
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail;
import cn.com.evsano.chargingpile.data.model.PowerSwapScanData;
import cn.com.evsano.chargingpile.data.model.SgcUserToken;
import cn.com.evsano.chargingpile.data.model.ShowPEFunc;
import cn.com.evsano.chargingpile.data.model.TianyuRequesetBean;
import cn.com.evsano.chargingpile.data.model.VirtualChargerStationRequest;
import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData;
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;

import com.google.gson.Gson;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.api.ShareApi;
import com.nio.pe.niopower.api.response.PayChannelResponse;
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData;
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel;
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData;
import com.nio.pe.niopower.coremodel.chargingmap.feedback.FeedbackTemplate;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin;
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder;
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder;
import com.nio.pe.niopower.coremodel.payment.PrePayConfigData;
import com.nio.pe.niopower.coremodel.route.RoutePlanningData;
import com.nio.pe.niopower.coremodel.share.MyInviteInfo;
import com.nio.pe.niopower.coremodel.user.AutoPayInfo;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;
import com.nio.pe.niopower.utils.AESUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyvevan.TianyuData;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Query;

public final class PEApi {
    /**
     * The private constructor leaves the class as a holder of static methods only, and throwing
     * AssertionError also stops instantiation through reflection.
     */
    private PEApi() {
        throw new AssertionError("No instance.");
    }

    /**
     * Both the action and the second argument come from the ChargingActionRequest, so a null data
     * throws NullPointerException before any call is made. Unlike forceClose, the response is
     * already typed and skips transform.
     */
    public static Observable<BaseResponse<ChargingInfo>> execute(ChargingActionRequest data) { // 执行操作
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class)
                .execute(data.action(), data.build());
    }

    /**
     * This endpoint returns string data, so transform turns it into ChargingInfo while the
     * server's result code and message are kept.
     */
    public static Observable<BaseResponse<ChargingInfo>> forceClose(String orderId, String connectorId) {
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).forceClose(orderId, connectorId), ChargingInfo.class);
    }

    /**
     * The order's state comes back already typed, with no transform step.
     */
    public static Observable<BaseResponse<ChargingInfo>> getStatus(String orderId) { // 刷新
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getStatus(orderId);
    }

    /**
     * The caller owns the whole parameter map, so every key the lock-control endpoint needs must
     * already be in data.
     */
    public static Observable<BaseResponse<ChargingParkSatus>> parkLockControlunlock(HashMap<String, Object> data) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class)
                .parkLockControl(data);
    }

    /**
     * The three ids are forwarded to resourceConnectors in the order resource, connector, order.
     * The result is connector info, not the outcome of a lock action.
     */
    public static Observable<BaseResponse<ChargeConnectorInfoData>> parkLockCheckControl(String resourceId, String connctorId, String orderId) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class)
                .resourceConnectors(resourceId, connctorId, orderId);
    }

    public static Observable<BaseResponse<ChargingPileInfo>> scan(String content,
                                                                  Double latitudeD,
                                                                  Double longitudeD) {
        // Scan by raw code content. Null latitude or longitude values still go into the map as
        // null entries, since HashMap accepts null values.
        HashMap<String, Object> data = new HashMap<>();
        data.put("content", content);
        data.put("latitude", latitudeD);
        data.put("longitude", longitudeD);
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).scan(data);
    }

    public static Observable<BaseResponse<ChargingPileInfo>> scan(String resourceId,
                                                                  String connectorId,
                                                                  Double latitudeD,
                                                                  Double longitudeD) {
        // Same scan endpoint as the content overload, but the pile is named by explicit resource
        // and connector ids instead of scanned content.
        HashMap<String, Object> data = new HashMap<>();
        data.put("resource_id", resourceId);
        data.put("connector_id", connectorId);
        data.put("latitude", latitudeD);
        data.put("longitude", longitudeD);
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).scan(data);
    }

    public static Observable<BaseResponse<ChargingVehicleVin>> getChargingPileVehicleVin(String pileId) {
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargingPileVehicleVin(pileId), ChargingVehicleVin.class);
    }

    public static Observable<BaseResponse<ChargingPileInfo>> getChargingCommondReadyInfo(
            String resource_id, String connector_id) {

        // Reuses the scan endpoint with only resource_id and connector_id and no coordinates, so
        // ChargingPileInfo is fetched for a known connector without location data.
        HashMap<String, Object> data = new HashMap<>();
        data.put("resource_id", resource_id);
        data.put("connector_id", connector_id);
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).scan(data);
    }

    public static Observable<BaseResponse<ChargingPayTypeChoiceData>> checkPayTypeChoice(
            String merchantAppId,
            String merchantId,
            String spotNumber,
            String connectorNumber) {
        // Parameter names and request keys differ: merchantId goes to operator_id, merchantAppId
        // to group_id, spotNumber to spot_id and connectorNumber to connector_id. Swapping the
        // first two arguments sends them under the wrong keys.
        HashMap<String, String> data = new HashMap<>();
        data.put("operator_id", merchantId);
        data.put("group_id", merchantAppId);
        data.put("spot_id", spotNumber);
        data.put("connector_id", connectorNumber);
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).checkPayTypeChoice(data);
    }

    /**
     * 检查桩的状态，头接电桩时检查桩是运营商运维 还是关闭状态
     *
     * @param spotID        桩number
     * @param connectNumber 枪number
     */
    public static Observable<BaseResponse<ChargeStatusData>> checkChargerStatus(String spotID,
                                                                                String connectNumber,
                                                                                @Nullable Double latitude,
                                                                                @Nullable Double longitude) {
        // The map holds only strings, so the coordinates are converted with toString before they
        // are added.
        Map<String, String> map = new HashMap<>();
        map.put("resource_id", spotID);
        map.put("connector_id", connectNumber);
        // Coordinates are sent only when both are present and differ. For example, latitude 0.0
        // with longitude 0.0, or a null longitude, leaves only resource_id and connector_id.
        // Latitude 31.2 with longitude 121.5 adds "121.5" and "31.2".
        if (latitude != null && longitude != null && !latitude.equals(longitude)) {
            map.put("longitude", longitude.toString());
            map.put("latitude", latitude.toString());
        }
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).checkChargerStatus(map);
    }

    /**
     * Coordinates arrive as strings and are forwarded unchanged, longitude before latitude. The
     * Void data type means callers only see the response status.
     */
    public static Observable<BaseResponse<Void>> monitorScan(String resourceId, String connectorId, String longitude, String latitude) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).monitorScan(resourceId, connectorId, longitude, latitude);
    }

    /**
     * Same string-coordinate convention as monitorScan, with the order id placed first.
     */
    public static Observable<BaseResponse<Void>> monitorStopCharging(String orderId, String connectorId, String resourceId, String longitude, String latitude) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).monitorStopCharging(orderId, connectorId, resourceId, longitude, latitude);
    }

    public static Observable<BaseResponse<ChargingOrderPay>> pay(String orderId, int type, @Nullable String mTitleSerialNo) {
        // Only payType is always sent in the body; the order id travels as a separate argument,
        // not inside the map.
        Map<String, Object> data = new HashMap<>();

        data.put("payType", type);
        // TextUtils.isEmpty treats null and "" alike, so in both cases titleSerialNo is left out
        // of the body rather than sent empty.
        if (!TextUtils.isEmpty(mTitleSerialNo)) {
            data.put("titleSerialNo", mTitleSerialNo);
        }
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).pay(orderId, data);
    }

    public static Observable<BaseResponse<ChargingOrderPay>> payPowerSwapOrder(String groupId, int couponId, Integer payType,
                                                                 String monitorAppId, String merchantAppId, String tradeNumber) {
        // All six values are forwarded in the given order. payType is a boxed Integer here, unlike
        // the primitive int in pay.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class)
                .payPowerSwapOrder(groupId, couponId, payType, monitorAppId, merchantAppId, tradeNumber);
    }

    /**
     * Coordinates are primitive doubles, so a value must always be supplied. Longitude comes
     * before latitude both in this signature and in the forwarded call.
     */
    public static Observable<BaseResponse<PowerSwapApplyResponseData>> applyPowerSwap(String resourceId, String spotId, double longitude, double latitude) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class)
                .applyPowerSwap(resourceId, spotId, longitude, latitude);
    }

    public static Observable<BaseResponse<PrepaymentResultData>> checkPrepaymentStatus(String orderId) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).checkPrepaymentStatus(orderId);
    }

    /**
     * This call and the SGC calls return BaseModel instead of BaseResponse, so callers read them
     * through a different wrapper type.
     */
    public static Observable<BaseModel<List<MapSwitch>>> getSwitch() {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getSwitch();
    }

    public static Observable<BaseResponse<String>> forceSGCClose(String orderId) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).forceSGCClose(orderId);
    }

    public static Observable<BaseResponse<String>> createVirtualChargerStation(VirtualChargerStationRequest request) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).createVirtualChargerStation(request);
    }

    public static Observable<BaseModel<SgcUserToken>> getSGCLogin(String authCode) {// 获取sgc authToken
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getSGCLogin(authCode);
    }

    public static Observable<BaseModel<ChargingOrder>> getSgcOrder() {// 查询订单状态
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getSgcOrder();
    }

    /**
     * Unlike most methods here, latitude comes before longitude, and the response data is an
     * untyped string-to-string map.
     */
    public static Observable<BaseModel<HashMap<String, String>>> createSgcOrder(double latitude, double longitude) {// 通知订单开始 参数：经纬度
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).createSgcOrder(latitude, longitude);
    }

    public static Observable<BaseResponse<Void>> deleteComment(String commentId) {// 删除评论
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).deleteComment(commentId);
    }
    /**
     * Feedback pages come back as string payloads and are parsed by transform. page is forwarded
     * unchanged, so its starting value is whatever the endpoint expects.
     */
    public static Observable<BaseResponse<ChargerStationFeedbackList>> getChargerStationFeedback(String stationId, String sortField, int page) {// 获取电站反馈
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargerStationFeedback(stationId, sortField, page), ChargerStationFeedbackList.class);
    }
    /**
     * Argument order here is stationId, spotId, page, sortField, sortOrder, while
     * getChargerStationFeedback takes sortField before page.
     */
    public static Observable<BaseResponse<ChargerStationFeedbackList>> getChargerStationHighestFeedback(String stationId, String spotId, int page, String sortField, String sortOrder) {// 获取电站反馈
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargerStationHighestFeedback(stationId, spotId, page, sortField, sortOrder), ChargerStationFeedbackList.class);
    }

    /**
     * The result is already typed; page and size are forwarded as given.
     */
    public static Observable<BaseResponse<ChargerStationContributorList>> getChargerStationContributor(String stationId, int page, int size) {// 获取电站贡献者
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargerStationContributor(stationId, page, size);
    }

    /**
     * status is passed as the SearchOrderStatus enum value, and the service interface decides how
     * it is written into the request.
     */
    public static Observable<BaseResponse<ChargingOrders>> getOrders(SearchOrderStatus status, int page, int size) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getOrders(status, page, size);
    }

    public static Observable<BaseResponse<ChargingOrder>> getOrder(String orderId) {
        // Order detail goes through transform. A payload that does not parse as ChargingOrder
        // makes Gson throw inside map, which the Observable delivers as an error.
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getOrder(orderId), ChargingOrder.class);
    }

    public static Observable<BaseResponse<PowerSwapOrderDetail>> getPowerSwapOrderDetail(String orderId) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getPowerSwapOrderDetail(orderId);
    }

    /**
     * The caller builds the whole query map; nothing is added or checked here.
     */
    public static Observable<BaseResponse<ChargingNotifyInfo>> getChargingNotifyInfo(Map<String, String> map) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargingNotifyInfo(map);
    }

    public static Observable<BaseResponse<ChargingOrderStaticData>> getChargingOrderStaticData(String orderId) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargingOrderStaticData(orderId);
    }

    /**
     * Parsed through transform like the feedback lists; pageNum is forwarded unchanged.
     */
    public static Observable<BaseResponse<ChargerCommentList>> getChargerComment(String stationId, String spotId, int pageNum) {// 获取一般评论
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargerComments(stationId, spotId, pageNum), ChargerCommentList.class);
    }
    public static Observable<BaseResponse<ChargerCommentList>> getChargerHighestComment(String stationId, String spotId, int page, String sortField, String sortOrder) {// 获取评论
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargerHighestComment(stationId, spotId, page, sortField, sortOrder), ChargerCommentList.class);
    }

    public static Observable<BaseResponse<AutoPayInfo>> getAutoPaySetting() {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getAutoPaySetting();
    }

    /**
     * The data type is a raw Map, so the address fields are untyped and callers must cast the
     * values they read.
     */
    public static Observable<BaseResponse<Map>> getAddress(double latitude, double longitude) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getAddress(latitude, longitude);
    }

    /**
     * Data is a string-to-Boolean map whose keys are set by the endpoint.
     */
    public static Observable<BaseResponse<HashMap<String, Boolean>>> getPrepayment() {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getPrepayment();
    }


    public static Observable<BaseResponse<ChargingCommand>> checkExecuteResult(String commandId) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).checkExecuteResult(commandId);
    }

    //给一般评论点赞 踩
    public static Observable<BaseResponse> likeOrUnlikeComment(String commentId, Map request) {
        // The request map is raw, so the like/unlike fields are not type-checked. The raw
        // BaseResponse also leaves the result data untyped.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).likeOrUnlikeComment(commentId, request);
    }

    public static Observable<BaseResponse<MyInviteInfo>> getShareInfo(MyInviteInfo.Scene scene) {
        // The only call here that goes through ShareApi instead of ChargingPileApi.
        return NioPowerNetwork.getInstance().create(ShareApi.class).getMyInviteInfo(scene);
    }

    public static Observable<UnfinishedOrder> getUnfinishedOrder() {
        // map unwraps the envelope, so subscribers get the UnfinishedOrder itself and lose the
        // result code and message. If getData returns null, RxJava's map emits a
        // NullPointerException error instead of an item.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getUnfinishedOrder().map(
                new Function<BaseResponse<UnfinishedOrder>, UnfinishedOrder>() {
                    @Override
                    public UnfinishedOrder apply(BaseResponse<UnfinishedOrder> unfinishedOrderBaseResponse) throws Exception {
                        return unfinishedOrderBaseResponse.getData();
                    }
                }
        );
    }

    public static Observable<OneClickPowerOrder> getOneClickPowerOrderInfo(String orderId) {
        // Two mapping stages: transform parses the string payload into OneClickPowerOrder, then
        // the second map strips the envelope. As with getUnfinishedOrder, a null parsed value ends
        // the stream with an error instead of an item.
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getOneClickPowerOrderInfo(orderId), OneClickPowerOrder.class)
                .map(new Function<BaseResponse<OneClickPowerOrder>, OneClickPowerOrder>() {
                    @Override
                    public OneClickPowerOrder apply(BaseResponse<OneClickPowerOrder> response) throws Exception {
                        return response.getData();
                    }
                });
    }

    /**
     * The caller supplies the full planning map, and transform parses the string result into
     * RoutePlanningData.
     */
    public static Observable<BaseResponse<RoutePlanningData>> getRoutePlanning(Map<String, Object> data) {
        return transform(NioPowerNetwork.getInstance().create(ChargingPileApi.class).getRoutePlanning(data), RoutePlanningData.class);
    }

    public static Observable<BaseResponse<List<MapresourceFilterViewData>>> getFilterConfig(Map<String, Object> data) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getFilterConfig(data);
    }

    public static Observable<BaseResponse<ChargingPileRecommendInfo>> getChargingRecommendInfo(String spotID, String connectNumber) {
        // Uses the same resource_id and connector_id keys as checkChargerStatus, but never adds
        // coordinates.
        HashMap<String, String> map = new HashMap<>();
        map.put("resource_id", spotID);
        map.put("connector_id", connectNumber);
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChargingRecommendInfo(map);
    }

    public static Observable<BaseResponse<ShowPEFunc>> getPEFunction() {
        // Both arguments are fixed constants, so every call sends the same two values.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getPeFunc("pe_config", "key_value_config_switch");
    }

    public static Observable<BaseResponse<PowerCollectionDataModel>> getUserCollectedPower(int page, int pageSize) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getUserCollectedPower(page, pageSize);
    }

    /**
     * The scanned content string is forwarded unchanged to the power-swap scan endpoint.
     */
    public static Observable<BaseResponse<PowerSwapScanData>> scanPowerSwap(@Query("content") String content) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).scanPowerSwap(content);
    }

    public static Observable<BaseResponse<List<Operator>>> queryOperatorByName(String name) {
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getOperatorByName(name);
    }

    public static Observable<BaseResponse<FeedbackResponseData>> feedback(FeedbackRequestData.RequestData requestData) {
        // The request object is turned into JSON with the shared Gson from PeContext and sent as a
        // UTF-8 JSON body. Field names therefore follow that Gson instance's naming rules.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PeContext.getGson().toJson(requestData));
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).commitFeedBack(body);
    }

    public static Observable<BaseResponse<List<PayChannelResponse>>> getChargingGroupPayChannel(String groupId) {
        // The group id is forwarded unchanged, and the result is the list of pay channels for that
        // group.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getChareingGroupPayChannel(groupId);
    }

    public static Observable<BaseResponse<PowerSwapOrderDetail>>  queryPowerOrderStatus(String orderId) {
        // Same data type as getPowerSwapOrderDetail, but fetched through a separate status-query
        // endpoint.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).queryPowerOrderStatus(orderId);
    }

    public static Observable<BaseResponse<List<PrePayConfigData>>> getPrePayConfig(String groupId) {
        // Returns the prepayment configuration list for the given group id, typed directly without
        // transform.
        return NioPowerNetwork.getInstance().create(ChargingPileApi.class).getPrePayConfig(groupId);
    }

    /**
     * 图片上传
     */
    public static Observable<BaseResponse<ChargingUploadImgResponseData>> uploadImgs(List<File> files){
        // The list is presized to the file count. A null list throws NullPointerException here,
        // and an empty list gives a request with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // Each file is wrapped with the multipart form media type and added under the same
            // form field "files", using the file's own name as filename. All parts share one
            // repeated field, in list order.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        // The upload goes through ChargingPileFeedbackApi rather than ChargingPileApi.
        return NioPowerNetwork.getInstance().create(ChargingPileFeedbackApi.class).uploadImgs(parts);
    }

    /**
     * feedback 图像搜索，返回具体的模板
     */
    public static Observable<BaseResponse<FeedbackTemplate>> getFeedbackTemplate(String type) {
        // type picks which template the feedback endpoint returns; it is forwarded unchanged.
        return NioPowerNetwork.getInstance().create(ChargingPileFeedbackApi.class).getFeedbackTemplate(type);
    }

    /**
     * 天宇接口调用
     */
    public static Observable<BaseResponse<TianyuData>> tianyuCheck(String bizType, List<String> textList, List<String> imgList) {
        // The three arguments are copied onto the bean through its setters, and the bean is passed
        // as the single argument to tianyuCheck.
        TianyuRequesetBean requesetBean = new TianyuRequesetBean();
        requesetBean.setBiz_type(bizType);
        requesetBean.setText_list(textList);
        requesetBean.setImg_list(imgList);
        return NioPowerNetwork.getInstance().create(ChargingPileFeedbackApi.class).tianyuCheck(requesetBean);
    }

    // Decrypts the encrypted string payload and parses it into the target type
    private static <T> Observable<BaseResponse<T>> transform(Observable<BaseResponse<String>> base, Class<T> cl) {
        // This mapping runs for each emitted response. An exception thrown by decrypt or by Gson
        // becomes an error on the returned Observable.
        return base.map(response -> {
            Gson gson = PeContext.getGson();
            // A null payload is replaced with "" so AESUtils.decrypt always gets a non-null
            // string. This changes the incoming response object itself.
            if (response.getData() == null) {
                response.setData("");
            }
            T data = gson.fromJson(AESUtils.decrypt(response.getData()), cl);
            // A new BaseResponse is built because the type parameter changes from String to T.
            // requestId, message and resultCode are copied across so callers still see the
            // server's status.
            BaseResponse<T> result = new BaseResponse<>();
            result.setData(data);
            result.setRequestId(response.getRequestId());
            result.setMessage(response.getMessage());
            result.setResultCode(response.getResultCode());
            return result;
        });
    }
}
