/*
 * Declares one suspend GET for banner posters, where business_module defaults to "charge_map" and
 * the other filters default to null. Retrofit leaves null query values out of the URL.
 */
package com.nio.pe.niopower.api

import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.network.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 获取Banner海报
 */
interface PostersApi {
    @GET("/pe/app/act/v1/posters")
    suspend fun posters(
        @Query("business_module") businessModule: String? = "charge_map",
        @Query("resource_id") resourceId: String? = null,
        @Query("resource_type") resourceType: Int? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null
    ): BaseResponse<List<BannerActivityModel>>
}
