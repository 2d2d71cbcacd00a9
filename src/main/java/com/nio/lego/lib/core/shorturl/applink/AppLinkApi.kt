package com.nio.lego.lib.core.shorturl.applink

import com.nio.lego.lib.core.network.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AppLinkApi {
    /**
     * The leading slash makes the path resolve from the host root, ignoring any base URL path.
     */
    @GET("/n/a/bifrost/applink")
    suspend fun revertAppLink(@Query("code") code: String?): BaseResponse<AppLinkBean>
}
