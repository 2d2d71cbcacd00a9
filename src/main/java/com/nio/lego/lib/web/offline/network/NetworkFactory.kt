/*
 * Builds the network stack for this module by supplying a Retrofit builder with a default Gson
 * converter and an OkHttp builder with a fixed interceptor chain to LgProvider.DefaultFactory.
 * createClientBuilder delegates to provideOkHttpClient, so each call assembles a new, unbuilt
 * builder. The user agent, the common-parameter callback and the error logger are all defined here
 * and fed into that chain. The order in which interceptors are added is the order OkHttp runs
 * them.
 */
package com.nio.lego.lib.web.offline.network

import android.util.Pair
import androidx.collection.ArraySet
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgProvider
import com.nio.lego.lib.core.network.interceptor.AccountRequestProvider
import com.nio.lego.lib.core.network.interceptor.AuthorizationInterceptor
import com.nio.lego.lib.core.network.interceptor.CommonSignatureInterceptor
import com.nio.lego.lib.core.network.interceptor.ErrorInterceptor
import com.nio.lego.lib.core.network.interceptor.RequestParameterInterceptor
import com.nio.lego.lib.core.network.interceptor.ResponseAuthorFailedInterceptor
import com.nio.lego.lib.core.network.interceptor.UserAgentCnInterceptor
import com.nio.lego.lib.core.network.interceptor.Utils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID
import java.util.concurrent.TimeUnit

class NetworkFactory(baseUrl: String) : LgProvider.DefaultFactory(baseUrl) {
    /**
     * Returns a new empty set on every invocation, so no common parameters are supplied to
     * RequestParameterInterceptor.
     */
    val commonParametersCallback: () -> Set<Pair<String, String>> = {
        ArraySet<Pair<String, String>>()
    }
    /**
     * Both tokens are empty strings. The device id is a fresh random UUID on each call, so two
     * calls never return the same id.
     */
    val accountRequestProvider: AccountRequestProvider = object :
        AccountRequestProvider {
        override fun getAccessToken(): String {
            return ""
        }

        override fun getUserToken(): String {
            return ""
        }


        override fun getDeviceId(): String {
            return UUID.randomUUID().toString()
        }
    }

    /**
     * Uses Gson with default settings and no custom adapters.
     */
    private fun buildGson(): Gson =
        GsonBuilder().create()

    private fun provideOkHttpClient(): OkHttpClient.Builder {
        // The token supplier always yields an empty string.
        val authorizationInterceptor = AuthorizationInterceptor { "" }
        val errorInterceptor = ErrorInterceptor.create(
            StatisticsLogger()
        )

        // Sixty seconds is used for the DynamicTimeoutInterceptor arguments and for the builder's
        // connect, read and write timeouts alike.
        val timeout = 60L
        // Application interceptors run in insertion order, so each one sees the request as changed
        // by those added before it. NetworkExcHandlerInterceptor is appended after
        // DynamicTimeoutInterceptor.
        val builder = OkHttpClient.Builder()
            .addInterceptor(UserAgentCnInterceptor.create(userAgent()))
            .addInterceptor(authorizationInterceptor)
            .addInterceptor(ResponseAuthorFailedInterceptor())
            .addInterceptor(RequestParameterInterceptor.create(commonParametersCallback))
            .addInterceptor(CommonSignatureInterceptor.create())
            .addInterceptor(errorInterceptor)
            .addInterceptor(DynamicTimeoutInterceptor(timeout, timeout, timeout))
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS).addInterceptor(NetworkExcHandlerInterceptor())

        //若不是release版本，增加日志拦截器
        if (!AppContext.isProd()) {
            // Added last, so BODY-level logging shows headers and bodies after all earlier
            // interceptors have changed the request.
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logInterceptor)
        }

        // Returned unbuilt so the caller can still adjust it before building.
        return builder
    }


    /**
     * Uses the baseUrl argument rather than the constructor's, and attaches no client here.
     */
    override fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .baseUrl(baseUrl)
    }

    override fun createClientBuilder(): OkHttpClient.Builder {
        return provideOkHttpClient()
    }

    fun userAgent(): String {
        val raw = System.getProperty("http.agent")
        val sb = StringBuffer()
        for (element in raw) {
            if (element.toInt() > 31 && element.toInt() < 127) {
                sb.append(element)
            } else {
                sb.append(String.format("\\u%04x", element.toInt()))
            }
        }
        return sb.append("/")
            .append(Utils.getVersionName(AppContext.getApp()))
            .append("-Lifestyle-Android")
            .toString()
    }

    inner class StatisticsLogger : ErrorInterceptor.Logger {
        private val key = "NetworkInfo"
        override fun log(log: String?) {
            // A null log message is stored as an empty string under the key "NetworkInfo".
            val errorParam = mutableMapOf<String, String>().apply {
                put(key, log ?: "")
            }
        }

    }

}
