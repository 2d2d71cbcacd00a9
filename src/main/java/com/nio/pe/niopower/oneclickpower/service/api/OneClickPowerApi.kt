/*
 * Declares the Retrofit endpoints for the one-click power service, covering the user's vehicles,
 * creating, pricing, couponing and cancelling orders, reverse-geocoding a coordinate to a POI, and
 * checking whether the service runs at a location. Each method returns an RxJava Observable of
 * BaseResponse, and with an RxJava call adapter the HTTP request is made only when the Observable
 * is subscribed. Several calls return a raw String or a String map, so callers must parse those
 * payloads themselves. The order-scoped calls take an orderId that is placed in the URL path. Form
 * and query parameters that are null are left out of the request by Retrofit.
 */
package com.nio.pe.niopower.oneclickpower.service.api

import com.nio.pe.niopower.coremodel.OneClickPowerBusinessStatus
import com.nio.pe.niopower.coremodel.location.POI
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.oneclickpower.service.request.OneClickPowerServiceRequest
import com.nio.pe.niopower.oneclickpower.service.request.ServiceOptionRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description Express API
 */
interface OneClickPowerApi {

    /**
     * 查询车辆列表，不做城市限制
     */
    @GET("/pe/app/my-car/v1/user/vehicles")
    fun getVehicleList(): Observable<BaseResponse<String>>

    /**
     * 添加车辆
     */
    @FormUrlEncoded
    @POST("/pe/app/my-car/v1/user/vehicle/add")
    fun createUserCar(@Field("model_id") modeId: String, @Field("plate_number") plateNumber: String?): Observable<BaseResponse<MutableMap<String, String>>>

    /**
     * 删除车辆
     */
    @FormUrlEncoded
    @POST("/pe/app/my-car/v1/user/vehicle/remove")
    fun removeUserCar(@Field("vehicle_id") carId: String?): Observable<BaseResponse<Void>>

    /**
     * 创建一键用电订单
     */
    @POST("/pe/app/express/v1/order")
    fun callOneClickPowerService(@Body param: OneClickPowerServiceRequest): Observable<BaseResponse<MutableMap<String, String>>>

    /**
     * 查询一键用电订单信息
     */
    @GET("/pe/app/express/v1/orders/{orderId}")
    fun getOrderInfo(@Path("orderId") orderId: String): Observable<BaseResponse<String>>

    /**
     * 获取POI信息
     */
    @GET("/pe/app/map/v1/poi/rgeo")
    fun getPOIWithLatlng(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Observable<BaseResponse<POI>>

    /**
     * Fetches the user's coupons as a raw String. Every filter defaults to null, and Retrofit
     * drops null query values, so getCoupon() sends no query string at all. Passing only scene
     * sends only the scene parameter. The other filters can be combined in the same way.
     */
    @GET("/pe/app/coupon/v1/user/coupons")
    fun getCoupon(@Query("coupon_status") coupon_status: String? = null,
                  @Query("coupon_biz_code") coupon_biz_code: String? = null,
                  @Query("coupon_type_code") coupon_type_code: String? = null,
                  @Query("scene") scene: String? = null,
    ): Observable<BaseResponse<String>>

    /**
     * 获取可用的服务项列表
     */
    @POST("/pe/app/express/v1/options")
    fun getServiceOption(@Body request: ServiceOptionRequest): Observable<BaseResponse<MutableList<ServiceOption>>>

    /**
     * 获取某城市、某服务项相关的费用信息
     */
    @GET("/pe/app/express/v1/fee/packages")
    fun getServiceOptionFee(
        @Query("city_code") cityCode: String,
        @Query("service_option_type") serviceOptionType: ServiceOption.ServiceOptionType,
        @Query("coupon_uuid") couponInstanceId: String? = null
    ): Observable<BaseResponse<FeePackage>>

    /**
     * Asks the server to pre-calculate the fee for an existing order with one chosen coupon.
     * couponIssueId is non-null, so the coupon_issue_id parameter is always sent. The result is an
     * untyped String map.
     */
    @GET("/pe/app/express/v1/{orderId}/pre-calculate-fee-info")
    fun preCalculateFeeInfo(
        @Path("orderId") orderId: String,
        @Query("coupon_issue_id") couponIssueId: String
    ): Observable<BaseResponse<MutableMap<String, String>>>

    /**
     * 根据订单号查询价格信息
     */
    @GET("/pe/app/express/v1/{orderId}/payment-info")
    fun queryPriceByOrderId(@Path("orderId") orderId: String): Observable<BaseResponse<OneClickPowerOrder.PaymentInfo>>

    /**
     * 获取当前城市是否支持一键用电服务
     */
    @GET("/pe/app/express/v1/online-business-city")
    fun getOneClickPowerBusinessStatus(@Query("latitude") latitude: Double,
                                       @Query("longitude") longitude: Double): Observable<BaseResponse<OneClickPowerBusinessStatus>>

    /**
     * 订单抵扣优惠券
     */
    @POST("/pe/app/express/v1/order/{orderId}/deductCoupons")
    fun deductCoupon(
        @Path("orderId") orderId: String,
        @Body coupons: MutableMap<String, String>?
    ): Observable<BaseResponse<Void>>

    /**
     * 取消订单
     */
    @POST("/pe/app/express/v1/order/{orderId}/cancel")
    @FormUrlEncoded
    fun cancelOrder(@Path("orderId") orderId: String, @Field("orderId") fieldOrderId: String): Observable<BaseResponse<Void>>


}
