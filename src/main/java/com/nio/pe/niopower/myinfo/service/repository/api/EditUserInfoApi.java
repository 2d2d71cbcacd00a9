/*
 * Retrofit endpoints for editing the user profile; each returns an RxJava Observable of a
 * BaseResponse.
 */
package com.nio.pe.niopower.myinfo.service.repository.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface EditUserInfoApi {
    /**
     * Uploads a single multipart file part, and the response data is typed as HeaderImgUrlData.
     */
    @NotNull
    @Multipart
    @POST("/pe/app/misc/v1/cdn/upload-file")
    Observable<BaseResponse<HeaderImgUrlData>> postPicture2cdn(@NotNull @Part MultipartBody.Part file);

    /**
     * Each map entry is sent as one form-encoded field in the request body.
     */
    @NotNull
    @FormUrlEncoded
    @POST("/pe/app/profile/v1/users/accounts/update")
    Observable<BaseResponse<Object>> editUserInfo(@NotNull @FieldMap Map<String,String>param);
}
