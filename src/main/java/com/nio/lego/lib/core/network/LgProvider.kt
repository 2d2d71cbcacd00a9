/*
 * Ties a key to a Factory and returns the LgNetwork for that key. It reuses the network already
 * held in the shared LgNetworkStore and only asks the factory to build one when none exists.
 * DefaultFactory builds through LgNetwork.Builder, whose build registers the result in the store,
 * so later getOrCreateNetwork calls find it. DefaultFactory reads the companion's interceptor
 * lists while it builds a client, so they must be set before the first network for a key is
 * created. Networks already stored keep the interceptors they were built with.
 */
package com.nio.lego.lib.core.network

import com.nio.lego.lib.core.network.calladapter.flow.FlowCallAdapterFactory
import com.nio.lego.lib.core.network.interceptor.HttpCodeInterceptor
import com.nio.lego.lib.core.network.interceptor.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class LgProvider constructor(
    private val key: String,
    private val factory: Factory,
    private val networkStore: LgNetworkStore,
    private val lgProviderManager: LgProviderManager
) {
    /**
     * 用于创建[LgNetwork]
     */
    interface Factory {

        /**
         * Create network.
         *
         * @param key the key
         * @return the LgNetwork
         */
        fun createNetwork(key: String): LgNetwork
    }

    open class DefaultFactory constructor(
        private val baseUrl: String
    ) : Factory {

        override fun createNetwork(key: String): LgNetwork {
            return LgNetwork.Builder()
                .setRetrofitBuilder(createRetrofitBuilder(baseUrl))
                .setClient(createClient())
                .setNetworkName(key)
                .setBaseUrl(baseUrl)
                .build()
        }

        open fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder {
            return Retrofit.Builder()
                .addCallAdapterFactory(FlowCallAdapterFactory.create())
                .baseUrl(baseUrl)
        }

        private fun createClient(): OkHttpClient {
            val builder = newClient().newBuilder()
            // Builds the client's interceptor order with the default createClientBuilder.
            // HttpCodeInterceptor is inserted at index 0, then the application interceptors are
            // inserted ahead of it, and the network list is appended last. For example,
            // application [A, B] and network [N] give [A, B, HttpCode, UserAgent, N]. All of these
            // go into the interceptors() list.
            if (isHttpCodeInterceptorEnabled()) {
                builder.interceptors()
                    .add(0, HttpCodeInterceptor())
            }

            // 在开头添加应用拦截器
            builder.interceptors()
                .addAll(0, applicationInterceptors)
            // 在末尾添加网络拦截器
            builder.interceptors()
                .addAll(networkInterceptors)
            return builder.build()
        }


        /**
         * 创建Http请求client
         */
        open fun newClient(): OkHttpClient = createClientBuilder().build()

        /**
         * 创建client builder
         */
        open fun createClientBuilder(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
                .addInterceptor(
                    UserAgentInterceptor()
                )
            return builder
        }


        /**
         * 返回是否开启HttpCodeInterceptor
         */
        open fun isHttpCodeInterceptorEnabled(): Boolean {
            return true
        }
    }

    /**
     * Get network.
     *
     * @return the LgNetwork
     */
    fun getOrCreateNetwork(): LgNetwork {
        // A stored network is returned unchanged and reported through notifyNetworkRemoved. Only
        // when the store has none is the factory called and notifyNetworkAdded fired. The listener
        // hears either one only while debug is enabled.
        var nio = networkStore.getNetwork(key)
        if (nio != null) {
            lgProviderManager.notifyNetworkRemoved(key, nio)
        } else {
            nio = factory.createNetwork(key)
            lgProviderManager.notifyNetworkAdded(key, nio)
        }
        return nio
    }

    companion object {

        /**
         * Companion state, so every DefaultFactory instance reads the same two lists.
         */
        private var applicationInterceptors: List<Interceptor> = mutableListOf()

        private var networkInterceptors: List<Interceptor> = mutableListOf()

        /**
         * 设置应用拦截器
         *
         * @param interceptor the interceptors
         */
        @JvmStatic
        fun addApplicationInterceptors(vararg interceptor: Interceptor) {
            // Replaces the list rather than appending to it. Calling with A and then with B leaves
            // only B.
            applicationInterceptors = interceptor.toMutableList()
        }

        /**
         * 设置网络拦截器
         *
         * @param interceptor the interceptors
         */
        @JvmStatic
        fun addNetworkInterceptors(vararg interceptor: Interceptor) {
            // Replaces the list in the same way as addApplicationInterceptors.
            networkInterceptors = interceptor.toMutableList()
        }
    }
}
