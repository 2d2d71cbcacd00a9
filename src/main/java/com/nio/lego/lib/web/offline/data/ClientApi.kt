package com.nio.lego.lib.web.offline.data

import com.nio.lego.lib.web.offline.bean.BaseResponse
import com.nio.lego.lib.web.offline.bean.CheckBean
import com.nio.lego.lib.web.offline.bean.CheckRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * ClientApi.kt - 离线包接口配置。
 *
 */

/**
 * 离线包接口基础路径
 */
const val BASE_URL = "/offline-pkg"
const val GRAY_OFFLINE_PACKAGE = "$BASE_URL/h5package/Ext/grayOfflinePackageV2"
const val GRAY_OFFLINE_PACKAGE_V2 = "/offlinepkg/v1/publish/list/query"
const val GRAY_OFFLINE_PACKAGE_V3 = "/offlinepkg/v3/publish/list/query"
const val GRAY_OFFLINE_PACKAGE_V4 = "/offlinepkg/v4/publish/list/query"

/**
 * ClientApi - 离线包接口。
 *
 */
interface ClientApi {
    @GET
    @Streaming
    suspend fun download(@Url url: String): Response<ResponseBody>

    @FormUrlEncoded
    @POST(GRAY_OFFLINE_PACKAGE_V2)
    suspend fun grayOfflinePackageV2(@Field("data") requestBody: String, @Query("deployRegion") deployRegion: String): BaseResponse<CheckBean>

    @POST(GRAY_OFFLINE_PACKAGE_V3)
    suspend fun grayOfflinePackageV3(@Body request: CheckRequest, @Query("deployRegion") deployRegion: String): BaseResponse<CheckBean>

    @POST(GRAY_OFFLINE_PACKAGE_V4)
    suspend fun grayOfflinePackageV4(
        @Query("app_id") appName: String,
        @Query("hash_type") hashAlgorithm: String,
        @Query("deployRegion") region: String,
        @Body checkRequest: CheckRequest
    ): BaseResponse<CheckBean>

    @POST(GRAY_OFFLINE_PACKAGE)
    suspend fun grayOfflinePackage(@Query("app_id") appId: String, @Query("hash_type") hashType: String, @Body body: RequestBody): BaseResponse<CheckBean>
}
