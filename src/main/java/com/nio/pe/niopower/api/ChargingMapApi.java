/*
 * Retrofit endpoint declarations for map and configuration data: the config dictionary, unfinished
 * orders, map markers and nearby resources, filter switches, search suggestions, user and forum
 * search, and route planning. Some endpoints are declared more than once in different async
 * styles: an RxJava Observable, a suspend-style method that takes a Continuation and returns
 * Object, or a Flow. These can also differ in response wrapper, so callers pick the declaration
 * that fits their code.
 */
package com.nio.pe.niopower.api;

import com.nio.pe.lib.net.models.PEResponse;
import com.nio.pe.niopower.api.response.MapSwitch;
import com.nio.pe.niopower.api.response.PagerResponse;
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.BaseResponseED;
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder;
import com.nio.pe.niopower.coremodel.route.RoutePlanningData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ChargingMapApi {
    @GET("/pe/app/conf/v1/configs/dictionary")
    @NotNull
    Observable<BaseResponse<List<Map<String, Object>>>> getConfigDictionary(@Query("code") @Nullable String code);

    /**
     * This is a Kotlin suspend function as seen from Java. The Continuation is the trailing
     * parameter, and the Object return is either the response or the coroutine suspension marker.
     */
    @GET("/pe/app/conf/v1/configs/dictionary")
    Object getAllConfigDictionary(@NotNull Continuation<? super BaseResponse<List<Map<String, String>>>> continuation);

    /**
     * Same endpoint as the method above, but decoded into PEResponse instead of BaseResponse.
     */
    @GET("/pe/app/conf/v1/configs/dictionary")
    Object getAllConfigDictionaryV2(@NotNull Continuation<? super PEResponse<List<Map<String, String>>>> continuation);

    @GET("/pe/app/order/v1/unfinished")
    Object getUnfinishedOrder(@NotNull Continuation<? super BaseResponse<UnfinishedOrder>> continuation);

    @GET("/pe/app/order/v1/unfinished")
    @NotNull
    Flow<BaseResponse<UnfinishedOrder>> getUnfinishedOrderV2();

    @GET("/pe/app/map/v2/power/{resource_id}")
    @NotNull
    Flow<BaseResponseED<RecallInfo.Power>> getMapMarkerResource(@Path("resource_id") @NotNull String resId);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * other paths here start with a slash and replace that path.
     */
    @GET("pe/app/map/v2/power/around")
    @NotNull
    Flow<BaseResponseED<RecallInfo>> getRecallInfo(@QueryMap @NotNull Map<String, Object> params);

    @GET("/pe/app/conf/v1/switch/filter")
    Object getSwitch(@NotNull Continuation<? super BaseResponse<List<MapSwitch>>> continuation);

    /**
     * Both booleans are always sent as true or false. Retrofit drops any of the nullable string
     * parameters that are null from the query.
     */
    @GET("/pe/app/map/v3/power/suggest")
    Object getPoiSuggests(
            @Query("city") @Nullable String cityCode,
            @Query("keywords") @Nullable String keywords,
            @Query("business_module") @Nullable String businessModule,
            @Query("location") @Nullable String location,
            @Query("with_cluster") boolean hasCluster,
            @Query("only_nio_resource") boolean onlyNioResource,
            @NotNull Continuation<? super BaseResponseED<PoiSuggestData>> continuation);


    @GET("/pe/app/peuds/user/v1/profile-search")
    @NotNull
    Flow<BaseResponseED<PagerResponse<PoiSuggestData.User>>> usersearch(@Query("key") @Nullable String key, @Query("offset") int offset, @Query("limit") int limit);


    @GET("/pe/app/forum/v1/search")
    @NotNull
    Flow<BaseResponseED<PagerResponse<PoiSuggestData.Posts>>> forumsearch(@Query("keywords") @Nullable String keywords, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/pe/app/routing/v1/energy-map-multi")
    @NotNull
    Flow<BaseResponseED<RoutePlanningData>> getRoutePlanningFlow(@QueryMap @Nullable Map<String, Object> params);
}
