/*
 * Retrofit declaration of one batch POST that sends a PolarisRequestBody as the request body and
 * emits, as a Kotlin Flow, a BaseResponse holding nested string maps.
 */
package com.nio.lego.lib.polaris;

import com.nio.lego.lib.core.network.BaseResponse;

import java.util.HashMap;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PolarisApi {

    @POST("/n/c/csd-config/config/group/batch")
    @NotNull
    Flow<BaseResponse<HashMap<String, HashMap<String, String>>>> getConfigByGroupBatch(@Body @NotNull PolarisRequestBody params);

}
