/*
 * Retrofit declarations for two account endpoints: each POSTs form-encoded fields with the account
 * request-type header and returns an Observable of the wrapped response.
 */
package com.nio.pe.niopower.service.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.user.LoginInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {
    String ACCOUNT_HEADER = "X-Requested-Type: Account";

    @FormUrlEncoded
    @Headers(ACCOUNT_HEADER)
    @POST("/api/2/lifestyle/account/user/registerOrLogin")
    Observable<BaseResponse<LoginInfo>> registerOrLogin(@Field("mobile") String mobile,
            @Field("verification_code") String verificationCode,
            @Field("country_code") String countryCode);

    /**
     * The payload is an untyped Map; UserRepository only uses success or failure.
     */
    @FormUrlEncoded
    @Headers(ACCOUNT_HEADER)
    @POST("/api/2/lifestyle/account/user/send_verification_code")
    Observable<BaseResponse<Map>> getVerifyCode(@Field("mobile") String mobile,
            @Field("classifier") String classifier,
            @Field("country_code") String countryCode);
}
