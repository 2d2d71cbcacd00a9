/*
 * Retrofit service with one suspend call. Java sees it as taking a Continuation and returning
 * Object, and the value comes back through the continuation as a BaseResponse.
 */
package com.nio.lego.widget.web.cache;

import com.nio.lego.lib.core.network.BaseResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LgCacheApi {
    @GET
    @Nullable
    Object getData(@Url @NotNull String url, @QueryMap @NotNull Map<String, String> params, @NotNull Continuation<? super BaseResponse<Object>> $completion);
}
