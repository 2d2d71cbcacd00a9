/*
 * Gives each backend key its own Retrofit instance, built once on first use from the instance that
 * LgNetwork registers for that key. buildRetrofit copies that instance's configuration, puts the
 * app's Json converter in place of any Gson converter, and in debug builds also rebuilds the
 * OkHttp client so LoggerInterceptor is the logging interceptor. The public getters only read the
 * lazy holders, so callers get the same object on every call.
 */
package com.nio.android.app.pe.lib.kts.service

import com.nio.android.app.pe.lib.kts.json.Json
import com.nio.android.app.pe.lib.kts.utils.intercept.LoggerInterceptor
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.LgNetwork
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin's default lazy mode is synchronized, so concurrent first calls to a getter still build
 * only one Retrofit for that key.
 */
private val merNetworkLazy: Lazy<Retrofit> = lazy { buildRetrofit("MER_PE") }
private val nioIntNetworkLazy: Lazy<Retrofit> = lazy { buildRetrofit("APP_NIO_INT_NETWORK") }
private val peNetworkLazy: Lazy<Retrofit> = lazy { buildRetrofit("PE_NETWORK") }
private val peCloudNetworkLazy: Lazy<Retrofit> = lazy { buildRetrofit("pe_power_cloud") }
private val udsNetworkLazy: Lazy<Retrofit> = lazy { buildRetrofit("UDS_NETWORK") }

fun getMerNetwork(): Retrofit = merNetworkLazy.value

fun getNioIntNetwork(): Retrofit = nioIntNetworkLazy.value

fun getPeCloudNetwork(): Retrofit = peCloudNetworkLazy.value

fun getPeNetwork(): Retrofit = peNetworkLazy.value

fun getUdsNetwork(): Retrofit = udsNetworkLazy.value

/**
 * Works on newBuilder(), a copy of the base configuration, so the instance held by LgNetwork keeps
 * its own converters and client.
 */
private fun buildRetrofit(key: String): Retrofit {
    val retrofit = LgNetwork.getByKey(key).retrofit
    val builder = retrofit.newBuilder()
    // Swap the default Gson converter for the app's own JSON converter
    builder.converterFactories()?.let {
        // Removing through the iterator avoids a ConcurrentModificationException that removing
        // from the list inside a for-each loop would throw.
        val iterator = it.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() is GsonConverterFactory) {
                iterator.remove()
            }
        }
    }
    builder.addConverterFactory(Json.createConverterFactory())
    // Release builds keep the base client unchanged; only debug builds get a rebuilt client.
    if (AppContext.isDebug()) {
        // The cast throws ClassCastException if the base call factory is not an OkHttpClient.
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder()
        client.interceptors()?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() is HttpLoggingInterceptor) {
                    iterator.remove()
                }
            }
        }
        client.addInterceptor(LoggerInterceptor())
        builder.client(client.build())
    }
    return builder.build()
}
