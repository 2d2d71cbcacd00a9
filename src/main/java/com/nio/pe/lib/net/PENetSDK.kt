/*
 * Builds Retrofit service proxies from one process-wide SDK instance that a host configures
 * through IPENetSDK. Call init first: it stores the context and the host callbacks and sets the
 * flag that createService and checkInit test. On each createService call, the host's OkHttpClient
 * is used if it supplies one. Otherwise a client is built with a per-host request limit, the host
 * interceptors followed by user-agent, auth, params and sign interceptors, and 60-second timeouts.
 * Debug mode then appends a logging interceptor, and a Retrofit is built with the host base URL
 * and the PE converter.
 */
package com.nio.pe.lib.net

import android.content.Context
import android.util.Log
import com.nio.pe.lib.net.convertfactory.PEConverterFactory
import com.nio.pe.lib.net.interceptors.PEAuthInterceptor
import com.nio.pe.lib.net.interceptors.PELogInterceptor
import com.nio.pe.lib.net.interceptors.PEParamsInterceptor
import com.nio.pe.lib.net.interceptors.PESignInterceptor
import com.nio.pe.lib.net.interceptors.PEUserAgentInterceptor
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class PENetSDK {
    private var context: Context? = null
    private var hasInit = false
    /**
     * Seconds for connect, read and write, applied only to the default client; a host-supplied
     * client keeps its own timeouts.
     */
    private val mTimeout: Long = 60
    private var okHttpClient: OkHttpClient? = null
    private lateinit var retrofit: Retrofit
    var isDebug: Boolean = false


    /**
     * Initialised lazily on the first getInstance call, giving one shared instance.
     */
    private object InstanceHolder {
        val holder: PENetSDK = PENetSDK()
    }

    companion object {
        const val UnknownError = "unknown error"
        fun getInstance(): PENetSDK {
            return InstanceHolder.holder
        }

        const val TAG = "PENetSDK"
        /**
         * Set by init; reading it before init throws UninitializedPropertyAccessException.
         */
        lateinit var ipeNetSDK: IPENetSDK

        fun ipeNetSDK(): IPENetSDK? = ipeNetSDK

        /**
         * Only logs; callers continue either way.
         */
        fun checkInit() {
            if (!getInstance().hasInit) {
                logError("make sure PENetSDK.init method has invoke")
            }
        }

        fun logError(log: String?) {
            log?.let {
                Log.e(TAG, log)
            }
        }
    }


    fun init(context: Context?, ipeNetSDK: IPENetSDK,isDebug :Boolean=false) {
        this.context = context
        Companion.ipeNetSDK = ipeNetSDK
        hasInit = true
        this.isDebug=isDebug
    }

    fun <T> createService(service: Class<T>): T {
        if (!hasInit) {
            logError("make sure PENetSDK.init method has invoke")
            return service.newInstance()
        }
        // Asked afresh on every call, so the host can hand back a different client each time.
        okHttpClient = ipeNetSDK.getOkHttpClient()
        // If user doesn't provide one. Create a default one
        if (okHttpClient == null) {
            val builder = OkHttpClient.Builder()
            val dispatcher = Dispatcher()
            // fixed limit
            // TODO Maybe limiting access frequency with RequestInterceptor would be better
            dispatcher.maxRequestsPerHost = 10
            builder.dispatcher(dispatcher)

            // User can add her own interceptors
            val interceptors = ipeNetSDK.getInterceptors()
            interceptors?.let {
                // Host interceptors are added before the defaults, so they see the request first
                // and the response last.
                for (interceptor in it) {
                    builder.addInterceptor(interceptor)
                }
            }

            // Adding default interceptors
            builder.addInterceptor(PEUserAgentInterceptor.create(context))
                .addInterceptor(PEAuthInterceptor())
                .addInterceptor(PEParamsInterceptor.create(context))
                .addInterceptor(PESignInterceptor())

            okHttpClient = builder.connectTimeout(mTimeout, TimeUnit.SECONDS)
                .readTimeout(mTimeout, TimeUnit.SECONDS)
                .writeTimeout(mTimeout, TimeUnit.SECONDS)
                .build()
        }

        // log interceptor
        if (isDebug) {
            // newBuilder shares the connection pool and dispatcher with the client it copies, and
            // the log interceptor goes last, after every other interceptor.
            okHttpClient = okHttpClient?.newBuilder()?.addInterceptor(PELogInterceptor())?.build()
        }

        // A new Retrofit is built on every call, and the field keeps only the latest one.
        retrofit = Retrofit.Builder()
            .baseUrl(ipeNetSDK.getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(PEConverterFactory.createDefault())
            .build()
        return retrofit.create(service)
    }

    interface IPENetSDK {
        fun getBaseUrl(): String
        fun getAppKey(): String
        fun getSecret(): String
        fun getUserId(): String
        fun getAuthToken(): String?
        fun getInterceptors(): List<Interceptor>?
        fun getOkHttpClient(): OkHttpClient?
        fun onError(error: PENetError)
        fun saveCredentials(authToken: String?, userId: String?)
        fun getChannel(): String
    }
}
