package com.nio.lego.lib.core.shorturl;

import com.nio.lego.lib.core.network.BaseResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShortUrlApi {

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path. The
     * leading slash in getShortUrlByBff resolves from the host root.
     */
    @POST("app/bs/bifrost/shorturl")
    @FormUrlEncoded
    @Nullable
    Object getShortUrl(@Field("original_url") @Nullable String originalUrl, @NotNull Continuation<? super BaseResponse<ShortUrlBean>> continuation);

    @POST("/n/a/bifrost/shorturl")
    @FormUrlEncoded
    @Nullable
    Object getShortUrlByBff(@Field("original_url") @Nullable String originalUrl, @NotNull Continuation<? super BaseResponse<ShortUrlBean>> continuation);
}
