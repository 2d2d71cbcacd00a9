package com.nio.lego.lib.core.shorturl

import com.nio.lego.lib.core.network.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShortUrlApi {
    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path. The
     * leading slash in getShortUrlByBff resolves from the host root.
     */
    @POST("app/bs/bifrost/shorturl")
    @FormUrlEncoded
    suspend fun getShortUrl(@Field("original_url") originalUrl: String?): BaseResponse<ShortUrlBean>

    @POST("/n/a/bifrost/shorturl")
    @FormUrlEncoded
    suspend fun getShortUrlByBff(@Field("original_url") originalUrl: String?): BaseResponse<ShortUrlBean>
}
