package com.nio.lego.lib.web.offline.data;

import com.nio.lego.lib.web.offline.bean.BaseResponse;
import com.nio.lego.lib.web.offline.bean.CheckBean;
import com.nio.lego.lib.web.offline.bean.CheckRequest;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * ClientApi - 离线包接口。
 *
 */
public interface ClientApi {

    @GET
    @Streaming
    @Nullable
    Object download(@Url @NotNull String url, @NotNull Continuation<? super Response<ResponseBody>> continuation);


    @FormUrlEncoded
    @POST(ClientApiKt.GRAY_OFFLINE_PACKAGE_V2)
    @Nullable
    Object grayOfflinePackageV2(@Field("data") @NotNull String data, @NotNull @Query("deployRegion") String deployRegion, @NotNull Continuation<? super BaseResponse<CheckBean>> continuation);

    @POST(ClientApiKt.GRAY_OFFLINE_PACKAGE_V3)
    @Nullable
    Object grayOfflinePackageV3(@Body @NotNull CheckRequest request, @Query("deployRegion") @NotNull String deployRegion, @NotNull Continuation<? super BaseResponse<CheckBean>> continuation);

    @POST(ClientApiKt.GRAY_OFFLINE_PACKAGE_V4)
    @Nullable
    Object grayOfflinePackageV4(@Query("app_id") @NotNull String appId, @Query("hash_type") @NotNull String hashType, @Query("deployRegion") @NotNull String deployRegion, @Body @NotNull CheckRequest request, @NotNull Continuation<? super BaseResponse<CheckBean>> continuation);


    @POST(ClientApiKt.GRAY_OFFLINE_PACKAGE)
    @Nullable
    Object grayOfflinePackage(@Query("app_id") @NotNull String appId, @Query("hash_type") @NotNull String hashType, @Body @NotNull RequestBody body, @NotNull Continuation<? super BaseResponse<CheckBean>> continuation);
}
