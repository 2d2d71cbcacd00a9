package com.nio.pe.niopower.myinfo.service.repository.api

import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.user.AutoPayInfo
import com.nio.pe.niopower.coremodel.user.LoginInfo
import com.nio.pe.niopower.coremodel.user.PrivilegedUserQuota
import com.nio.pe.niopower.coremodel.user.SignData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Methods returning Observable are RxJava calls; the others are suspend calls.
 */
interface MyInfoApi {
    companion object {
        //account(X-Requested-Type: Account):账号相关
        const val X_REQUESTED_TYPE_ACCOUNT = "X-Requested-Type: Account"
    }

    //发送验证码
    @POST("/pe/app/account/v1/send-verification-code")
    @Headers(X_REQUESTED_TYPE_ACCOUNT)
    @FormUrlEncoded
    fun sendVerificationCode(@FieldMap param: Map<String, String>): Observable<BaseResponse<Map<String, String>>>

    //注册或登录
    @POST("/pe/app/account/v1/auto-login")
    @Headers(X_REQUESTED_TYPE_ACCOUNT)
    @FormUrlEncoded
    fun registerOrLogin(@FieldMap param: Map<String, String>): Observable<BaseResponse<LoginInfo>>

    //一键登录
    @POST("/pe/app/account/v1/local-login")
    @Headers(X_REQUESTED_TYPE_ACCOUNT)
    @FormUrlEncoded
    suspend fun oneKeyLogin(@FieldMap param: Map<String, String?>): BaseResponse<LoginInfo>

    //登出
    @FormUrlEncoded
    @POST("/pe/app/account/v1/logout")
    fun logout(@FieldMap param: Map<String, String>): Observable<BaseResponse<Void>>

    /**
     * The body is typed as String, so the caller parses the JSON itself.
     */
    @GET("/pe/app/profile/v1/users/accounts")
    fun getUserInfo(): Observable<BaseResponse<String>>

    @GET("/pe/app/wallet/v1/user/quota")
    suspend fun getUserQuota(): BaseResponse<PrivilegedUserQuota>

    /**
     * Paging uses offset and limit. Retrofit leaves out a null status query parameter entirely,
     * which also holds for the charging history call.
     */
    @GET("/pe/app/express/v1/orders")
    fun getOneClickPowerHistoryOrder(@Query(value = "status") status: String?, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): Observable<BaseResponse<String>>

    @GET("/pe/app/order/v1/prepay/order/list")
    fun getPrepayHistoryOrder(@Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): Observable<BaseResponse<PrepayHistoryResponse>>

    @GET("/pe/app/charging/v1/orders")
    fun getChargingHistoryOrder(@Query(value = "status") status: String?, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): Observable<BaseResponse<String>>

    @GET("/pe/app/products/v1/orders/list")
    fun getProductHistoryOrder(@Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): Observable<BaseResponse<String>>

    @GET("/pe/app/products/v1/{order_id}/detail")
    fun getProductDetail(@Path(value = "order_id") orderId: String?): Observable<BaseResponse<String>>

    @GET("/pe/app/express/v1/{orderId}/payment-info")
    fun queryPriceByOrderId(@Path("orderId") orderId: String): Observable<BaseResponse<OneClickPowerOrder.PaymentInfo>>

    /**
     * The map goes out as the request body through the configured converter, not as form fields as
     * in the login calls.
     */
    @POST("/pe/app/payment/v3/ns-pay/open")
    suspend fun openAliNsPay(@Body params: Map<String, String>?): BaseResponse<SignData>

    @POST("/pe/app/payment/v3/ns-pay/close")
    suspend fun closeAliNsPay(@Body params: Map<String, String>?): BaseResponse<Any>

    @POST("/pe/app/payment/v3/autopay/open")
    suspend fun openAutoPay(@Body params: Map<String, String>?): BaseResponse<Any>

    @POST("/pe/app/payment/v3/autopay/close")
    suspend fun closeAutoPay(@Body params: Map<String, String>?): BaseResponse<Any>

    @GET("/pe/app/payment/v3/pay-type/open-status/query")
    suspend fun getAutoPaySetting(): BaseResponse<AutoPayInfo>
}
