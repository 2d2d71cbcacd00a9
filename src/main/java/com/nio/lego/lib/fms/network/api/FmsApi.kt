package com.nio.lego.lib.fms.network.api

import com.nio.lego.lib.fms.bean.BaseResponseModel
import com.nio.lego.lib.fms.bean.TokenRequest
import com.nio.lego.lib.fms.bean.TokenResultModel
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface FmsApi {
    @POST("service/file/getUploadToken")
    suspend fun getUploadToken(@Header("Temp-Query") tempQuery: String, @Body tokenRequest: TokenRequest): BaseResponseModel<TokenResultModel>

    @PUT
    suspend fun uploadFMS(@Url url: String, @Body requestBody: RequestBody): Response<Void>
}
