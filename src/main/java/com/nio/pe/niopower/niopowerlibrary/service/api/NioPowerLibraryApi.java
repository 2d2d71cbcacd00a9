/*
 * Retrofit declaration of the nearby-POI lookup: a GET request to the around endpoint that returns
 * an RxJava Observable of the wrapped NioPowerLocationResponse.
 */
package com.nio.pe.niopower.niopowerlibrary.service.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.niopowerlibrary.service.response.NioPowerLocationResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NioPowerLibraryApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so keywords may be null and
     * location must not be.
     */
    @GET("/pe/app/map/v1/poi/around")
    @NotNull
    Observable<BaseResponse<NioPowerLocationResponse>> getNearByPOI(
            @Query("location") @NotNull String location,
            @Query("keywords") @Nullable String keywords
    );

}
