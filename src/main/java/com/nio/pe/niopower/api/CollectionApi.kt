/*
 * A Retrofit interface for collection endpoints. Each call returns an RxJava Observable that wraps
 * a BaseResponse. The request is sent when the Observable is subscribed.
 */
package com.nio.pe.niopower.api

import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.coremodel.community.CollectionPostInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CollectionApi {
    /**
     * Pages with offset and limit. resource_type defaults to "98", and a null value leaves that
     * query parameter out.
     */
    @GET("/pe/app/profile/v1/forum/resource-collection/list")
    fun postResourceCollectionList(
        @Query("resource_type") type: String? = "98",
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponse<PagerResponse<CollectionPostInfo>>>

    @GET("/pe/app/profile/v1/forum/resource-collection/status")
    fun postCollectionQuery(
        @Query("resource_id") resourceId: String,
        @Query("resource_type") type: String? = "98"
    ): Observable<BaseResponse<Map<String, Any>>>


    /**
     * The converter serialises the map as the request body. Void means no response data is read.
     */
    @POST("/pe/app/profile/v1/forum/resource-collection")
    fun postCollectionBindOrUnBind(@Body body: Map<String, String>): Observable<BaseResponse<Void>>


    /**
     * The map's keys and values are sent as query parameters exactly as given.
     */
    @GET("/pe/app/profile/v1/resource-collection/list")
    fun CpResourceCollectionList(
        @QueryMap body: Map<String, String>
    ): Observable<BaseResponse<PagerResponse<Void>>>
}
