/*
 * Builds one Retrofit per network key, each on first access, from the shared LgNetwork instance.
 * The Gson converter is swapped for the app's Json converter, and in debug builds HTTP logging is
 * stripped.
 */
package com.nio.pe.niopower.kts.service

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.pe.niopower.kts.json.Json
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val merNetwork: Retrofit by lazy {
    buildRetrofit("MER_PE")
}

val nioIntNetwork: Retrofit by lazy {
    buildRetrofit("APP_NIO_INT_NETWORK")
}

val peNetwork: Retrofit by lazy {
    buildRetrofit("PE_NETWORK")
}

val peCloudNetwork: Retrofit by lazy {
    buildRetrofit("pe_power_cloud")
}

val udsNetwork: Retrofit by lazy {
    buildRetrofit("UDS_NETWORK")
}

private fun buildRetrofit(key: String): Retrofit {
    val retrofit = LgNetwork.getByKey(key).retrofit
    val retrofitBuilder = retrofit.newBuilder()

    // 删除gson转换器
    retrofitBuilder.converterFactories()?.iterator()?.apply {
        while (hasNext()) {
            if (next() is GsonConverterFactory) {
                remove()
            }
        }
    }

    // 增加自己的 converter
    retrofitBuilder.addConverterFactory(Json.createConverterFactory())
    if (AppContext.isDebug()) {
        // 移除 HttpLoggingInterceptor
        val okhttpBuilder = (retrofit.callFactory() as OkHttpClient).newBuilder()
        okhttpBuilder.interceptors()?.iterator()?.apply {
            while (hasNext()) {
                if (next() is HttpLoggingInterceptor) {
                    remove()
                }
            }
        }
        retrofitBuilder.client(okhttpBuilder.build())
    }
    return retrofitBuilder.build()
}
