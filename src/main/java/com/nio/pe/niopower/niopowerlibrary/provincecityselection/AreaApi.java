/*
 * Retrofit service with two GET calls, each returning an RxJava Observable of a BaseResponse. One
 * fetches the full area list. The other sends latitude and longitude as query parameters and
 * returns location data.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreaApi {
    @NotNull
    @GET("/pe/app/profile/v1/area/list")
    Observable<BaseResponse<StructAreaBean>> getArea();

    /**
     * 逆行政区域编码转换，根据经纬度获取城市码表
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    @NotNull
    @GET("/pe/app/map/v1/poi/rgeo")
    Observable<BaseResponse<LocationData>> pickCurrentLocation(@Query("latitude") double latitude,
                                                               @Query("longitude") double longitude);

}
