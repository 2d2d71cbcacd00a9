/*
 * Retrofit endpoint that sends a GET to a full URL supplied at call time and streams the response
 * body instead of buffering it.
 */
package com.nio.lego.widget.web.bridge;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    /**
     * This is the compiled form of a suspend function; the continuation parameter receives the
     * Response.
     */
    @Streaming
    @GET
    @Nullable
    Object download(@Url @NotNull String url, @NotNull Continuation<? super Response<ResponseBody>> continuation);
}
