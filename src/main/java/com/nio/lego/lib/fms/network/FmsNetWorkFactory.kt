/*
 * Extends the default provider factory so every client gets user agent, authorization, timeout and
 * two signing interceptors, and every Retrofit builder parses bodies with Gson.
 */
package com.nio.lego.lib.fms.network

import android.util.Pair
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgProvider
import com.nio.lego.lib.core.network.interceptor.AuthorizationInterceptor
import com.nio.lego.lib.core.network.interceptor.CommonSignatureInterceptor
import com.nio.lego.lib.core.network.interceptor.DynamicTimeoutInterceptor
import com.nio.lego.lib.core.network.interceptor.UserAgentInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FmsNetWorkFactory(url: String) : LgProvider.DefaultFactory(url) {

    // Common parameters without "timestamp", plus the hash type used for signing
    private val commonParametersCallback = {
        val parameters: MutableSet<Pair<String, String>> = HashSet()
        val params: MutableMap<String, String> = AppContext.getCommonParameters()
        params.remove("timestamp")
        val entries: MutableSet<Pair<String, String>> = HashSet()
        for (entry in params.entries) {
            // The lambda runs on each invocation, so the current parameters are read every time.
            // Pair equality covers both key and value, so an existing hash_type entry with another
            // value would sit beside the added one.
            entries.add(Pair(entry.key, entry.value))
        }
        parameters.addAll(entries)
        parameters.add(Pair("hash_type", "sha256"))
        parameters

    }

    /**
     * OkHttp runs application interceptors in the order they are added, so FmsSignatureInterceptor
     * sees the request after the user agent, authorization and timeout interceptors and before
     * CommonSignatureInterceptor.
     */
    override fun createClientBuilder(): OkHttpClient.Builder = super.createClientBuilder()
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(AuthorizationInterceptor{
            // The token is read through the lambda each time it is invoked, not captured once when
            // the client is built.
            AppContext.getAccessToken()
        })
        .addInterceptor(DynamicTimeoutInterceptor(60, 60, 60))
        .addInterceptor(FmsSignatureInterceptor(commonParametersCallback))
        .addInterceptor(CommonSignatureInterceptor())

    override fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder = super.createRetrofitBuilder(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
}
