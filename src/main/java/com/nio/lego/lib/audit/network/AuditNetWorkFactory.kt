/*
 * Sets up networking for the audit service on top of LgProvider.DefaultFactory for a given base
 * URL. The inherited OkHttp builder gains a chain of interceptors for user agent, access-token
 * authorization, common request parameters, signing, Kcube requests and 60-second dynamic
 * timeouts, with a body-level logger added last. The inherited Retrofit builder gains a Gson
 * converter built from NetworkConstants.gsonBuilder. The commonParameters lambda is the parameter
 * source handed to RequestParameterInterceptor.
 */
package com.nio.lego.lib.audit.network

import android.util.Pair
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgProvider
import com.nio.lego.lib.core.network.NetworkConstants
import com.nio.lego.lib.core.network.interceptor.AuthorizationInterceptor
import com.nio.lego.lib.core.network.interceptor.CommonSignatureInterceptor
import com.nio.lego.lib.core.network.interceptor.DynamicTimeoutInterceptor
import com.nio.lego.lib.core.network.interceptor.KcubeRequestInterceptor
import com.nio.lego.lib.core.network.interceptor.LgHttpLoggingInterceptor
import com.nio.lego.lib.core.network.interceptor.RequestParameterInterceptor
import com.nio.lego.lib.core.network.interceptor.UserAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuditNetWorkFactory(url: String) : LgProvider.DefaultFactory(url) {
    override fun createClientBuilder(): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order they are added, so
        // RequestParameterInterceptor runs before CommonSignatureInterceptor, and the logger added
        // below sees the request after every interceptor here has changed it.
        val builder = super.createClientBuilder()
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(AuthorizationInterceptor { AppContext.getAccessToken() })
            .addInterceptor(RequestParameterInterceptor(commonParameters))
            .addInterceptor(CommonSignatureInterceptor())
            .addInterceptor(KcubeRequestInterceptor())
            .addInterceptor(DynamicTimeoutInterceptor(60L, 60L, 60L))
        val logging = LgHttpLoggingInterceptor(LgLog.getLogger("lg-lib-audit"))
        logging.level = LgHttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        return builder
    }


    override fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        // Each call creates a new Gson from the shared NetworkConstants.gsonBuilder to convert
        // request and response bodies.
        return super.createRetrofitBuilder(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    NetworkConstants.gsonBuilder.create()
                )
            )
    }

    // Common request parameters without the timestamp, plus the signature hash type
    private val commonParameters = {
        val result = hashSetOf<Pair<String, String>>()
        val parameters =
            AppContext.getCommonParameters().apply { remove("timestamp") }
        result.addAll(parameters.map { Pair(it.key, it.value) })
        result.add(Pair("hash_type", "sha256"))
        result
    }
}
