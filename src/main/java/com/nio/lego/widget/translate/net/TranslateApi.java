/*
 * Declares two Retrofit endpoints, each returning a Kotlin Flow that wraps a BaseResponse. One
 * fetches the supported entries as strings; the other posts a request body of items and returns a
 * response body of items.
 */
package com.nio.lego.widget.translate.net;

import com.nio.lego.lib.core.network.BaseResponse;
import com.nio.lego.widget.translate.bean.CTranslateRequestBody;
import com.nio.lego.widget.translate.bean.CTranslateResponseBody;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @description: translate api
 */
public interface TranslateApi {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path segment in that base.
     */
    @GET("/c/translate/support")
    @NotNull
    Flow<BaseResponse<List<String>>> getCTranslateSupport();

    @POST("/c/translate")
    @NotNull
    Flow<BaseResponse<CTranslateResponseBody>> getCTranslate(@Body @NotNull CTranslateRequestBody requestBody);
}
