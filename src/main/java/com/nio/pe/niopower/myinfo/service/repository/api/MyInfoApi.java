package com.nio.pe.niopower.myinfo.service.repository.api;

import com.nio.pe.niopower.api.response.PrepayHistoryResponse;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder;
import com.nio.pe.niopower.coremodel.user.AutoPayInfo;
import com.nio.pe.niopower.coremodel.user.LoginInfo;
import com.nio.pe.niopower.coremodel.user.PrivilegedUserQuota;
import com.nio.pe.niopower.coremodel.user.SignData;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Methods returning Observable are RxJava calls. Methods taking a Continuation and returning
 * Object are Kotlin suspend functions seen from Java: they return the response or the suspension
 * marker.
 */
public interface MyInfoApi {
    //account(X-Requested-Type: Account):账号相关
    @NotNull
    public static final String X_REQUESTED_TYPE_ACCOUNT = "X-Requested-Type: Account";

    @NotNull
    static final Companion Companion = MyInfoApi.Companion.$$INSTANCE;

    public static final class Companion{
        @NotNull
        public static final String X_REQUESTED_TYPE_ACCOUNT = "X-Requested-Type: Account";

        public static final Companion $$INSTANCE;

        private Companion() {
        }
        static {
            Companion instance = new Companion();
            $$INSTANCE = instance;
        }
    }

    //发送验证码
    @NotNull
    @POST("/pe/app/account/v1/send-verification-code")
    @Headers("X-Requested-Type: Account")
    @FormUrlEncoded
    Observable<BaseResponse<Map<String, String>>> sendVerificationCode(@NotNull @FieldMap Map<String,String>param);

    //注册或登录
    @NotNull
    @POST("/pe/app/account/v1/auto-login")
    @Headers("X-Requested-Type: Account")
    @FormUrlEncoded
    Observable<BaseResponse<LoginInfo>> registerOrLogin(@NotNull @FieldMap Map<String,String>param);

    //一键登录
    @Nullable
    @POST("/pe/app/account/v1/local-login")
    @Headers("X-Requested-Type: Account")
    @FormUrlEncoded
    Object oneKeyLogin(@NotNull @FieldMap Map<String,String>param, @NotNull Continuation<? super BaseResponse<LoginInfo>> $completion);

    //登出
    @NotNull
    @FormUrlEncoded
    @POST("/pe/app/account/v1/logout")
    Observable<BaseResponse<Void>> logout(@NotNull @FieldMap Map<String,String>param);

    /**
     * The body is typed as String, so the caller parses the JSON itself.
     */
    @NotNull
    @GET("/pe/app/profile/v1/users/accounts")
    Observable<BaseResponse<String>> getUserInfo();

    @Nullable
    @GET("/pe/app/wallet/v1/user/quota")
    Object getUserQuota(@NotNull Continuation<? super BaseResponse<PrivilegedUserQuota>> $completion);

    /**
     * Paging uses offset and limit. Retrofit leaves out a null status query parameter entirely,
     * which also holds for the charging history call.
     */
    @NotNull
    @GET("/pe/app/express/v1/orders")
    Observable<BaseResponse<String>> getOneClickPowerHistoryOrder(@Query(value = "status") @Nullable String status,@Query(value = "offset")int offset,@Query(value = "limit") int limit);

    @NotNull
    @GET("/pe/app/order/v1/prepay/order/list")
    Observable<BaseResponse<PrepayHistoryResponse>> getPrepayHistoryOrder(@Query(value = "offset")int offset,@Query(value = "limit") int limit);

    @NotNull
    @GET("/pe/app/charging/v1/orders")
    Observable<BaseResponse<String>> getChargingHistoryOrder(@Query(value = "status") @Nullable String status,@Query(value = "offset")int offset,@Query(value = "limit") int limit);

    @NotNull
    @GET("/pe/app/products/v1/orders/list")
    Observable<BaseResponse<String>> getProductHistoryOrder(@Query(value = "offset")int offset,@Query(value = "limit") int limit);

    @NotNull
    @GET("/pe/app/products/v1/{order_id}/detail")
    Observable<BaseResponse<String>> getProductDetail(@Path(value = "order_id") @Nullable String orderId);

    @NotNull
    @GET("/pe/app/express/v1/{orderId}/payment-info")
    Observable<BaseResponse<OneClickPowerOrder.PaymentInfo>> queryPriceByOrderId(@Path("orderId")@NotNull String orderId);

    /**
     * The map goes out as the request body through the configured converter, not as form fields as
     * in the login calls.
     */
    @POST("/pe/app/payment/v3/ns-pay/open")
    @Nullable
    Object openAliNsPay(@Body @Nullable Map<String, String> params, @NotNull Continuation<? super BaseResponse<SignData>> $completion);

    @POST("/pe/app/payment/v3/ns-pay/close")
    @Nullable
    Object closeAliNsPay(@Body @Nullable Map<String, String> params, @NotNull Continuation<? super BaseResponse<Object>> $completion);

    @POST("/pe/app/payment/v3/autopay/open")
    @Nullable
    Object openAutoPay(@Body @Nullable Map<String, String> params, @NotNull Continuation<? super BaseResponse<Object>> $completion);

    @POST("/pe/app/payment/v3/autopay/close")
    @Nullable
    Object closeAutoPay(@Body @Nullable Map<String, String> params, @NotNull Continuation<? super BaseResponse<Object>> $completion);

    @GET("/pe/app/payment/v3/pay-type/open-status/query")
    @Nullable
    Object getAutoPaySetting(@NotNull Continuation<? super BaseResponse<AutoPayInfo>> $completion);
}
