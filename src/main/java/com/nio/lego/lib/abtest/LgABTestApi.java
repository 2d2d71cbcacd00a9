/*
 * Retrofit service declaring two experiment-config GET requests. Each returns a Flow carrying a
 * BaseResponse that wraps a list of ExpDomain. One fetches by group; the other fetches by domain,
 * project and keys.
 */
package com.nio.lego.lib.abtest;

import com.nio.lego.lib.core.network.BaseResponse;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LgABTestApi {
    /**
     * 通过分组信息拉取实验
     * @param group 分组
     * @return 实验列表
     */
    @GET("/pisces/v1/pipes/configs-by-group")
    @NotNull
    Flow<BaseResponse<List<ExpDomain>>> getExperimentsByGroup(@Query("group") @Nullable String group);
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null project or keys is
     * simply absent from the URL.
     */
    @kotlin.Deprecated(message = "这个接口会逐步废弃")
    @GET("/pisces/v1/pipes/configs")
    @NotNull
    Flow<BaseResponse<List<ExpDomain>>> getExperimentsByScope(@Query("domain") @NotNull String domain, @Query("project") @Nullable String project, @Query("keys") @Nullable String keys);
}
