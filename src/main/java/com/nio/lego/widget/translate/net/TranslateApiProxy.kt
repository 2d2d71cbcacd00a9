/*
 * A singleton that implements TranslateApi by forwarding each call to a Retrofit-created delegate.
 * translate puts the items into a request body and posts it. getSupportedLanguages forwards to the
 * support endpoint.
 */
package com.nio.lego.widget.translate.net

import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.widget.translate.TranslateModule
import com.nio.lego.widget.translate.bean.CTranslateRequestBody
import com.nio.lego.widget.translate.bean.CTranslateResponseBody
import com.nio.lego.widget.translate.bean.TranslateItem
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal object TranslateApiProxy : TranslateApi {

    /**
     * Built on first access of the object, so the module callback's Retrofit must be ready by
     * then.
     */
    private val api: TranslateApi = TranslateModule.translateCallback.getRetrofit()
        .create(TranslateApi::class.java)

    /**
     * 翻译服务
     * @param translateItems 待翻译数据列表
     * @return 翻译结果列表
     */
    fun translate(translateItems: ArrayList<TranslateItem>): Flow<BaseResponse<CTranslateResponseBody>>? {
        val cTranslateRequestBody = CTranslateRequestBody().apply {
            items = translateItems
        }
        return getCTranslate(cTranslateRequestBody)
    }

    fun getSupportedLanguages(): Flow<BaseResponse<MutableList<String>>>? {
        return getCTranslateSupport()
    }

    /**
     * The real request is described by the delegate's interface annotations; this override only
     * returns the delegate's flow.
     */
    @POST("/c/translate")
    override fun getCTranslate(@Body body: CTranslateRequestBody): Flow<BaseResponse<CTranslateResponseBody>> {
        return api.getCTranslate(body)
    }

    @GET("/c/translate/support")
    override fun getCTranslateSupport(): Flow<BaseResponse<MutableList<String>>> {
        return api.getCTranslateSupport()
    }
}
