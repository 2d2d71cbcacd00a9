package com.nio.lego.lib.core.network

import java.util.WeakHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Wraps one Retrofit under a name. The name is also the key under which LgNetworkStore keeps this
 * network.
 */
class LgNetwork(
    val retrofit: Retrofit, val name: String
) {
    val store = Store()

    /**
     * 用于区分LgNetwork的key
     */
    val key: String
        get() = name

    /**
     * 获取api
     *
     * @param service 实际的service
     * @return the api
     */
    fun <T : Any> getService(service: Class<T>): T {
        // The cache is per thread, so retrofit.create runs once per service class on each thread
        // that asks. Other threads get their own proxy.
        var t = store.getInstance(service)
        if (t == null) {
            t = retrofit.create(service)
            store.putInstance(service, t!!)
        }
        return t
    }

    /**
     * 按照当前LgNetwork创建一个新的LgNetwork.Builder
     *
     * @return the builder
     */
    internal fun newBuilder(): Builder {
        return Builder(this)
    }

    /**
     * LgNetwork的构建类
     */
    class Builder() {

        private var baseUrl: String? = null

        private var name: String? = null

        private var client: OkHttpClient? = null

        private var retrofitBuilder: Retrofit.Builder? = null

        /**
         * Starts from a copy of an existing network's Retrofit builder, so its converters, call
         * adapters and client carry over unless replaced.
         */
        constructor(nio: LgNetwork) : this() {
            retrofitBuilder = nio.retrofit.newBuilder()
        }

        /**
         * build LgNetwork
         *
         * @return the LgNetwork
         */
        fun build(): LgNetwork {
            // A null client keeps whatever client the Retrofit builder already has.
            client?.apply { retrofitBuilder!!.client(this) }
            // retrofitBuilder, baseUrl and name must all be set before build; any null one throws
            // NullPointerException here or just below.
            retrofitBuilder!!.baseUrl(baseUrl!!)
            val retrofit = retrofitBuilder!!.build()
            val instance =LgNetwork(retrofit, name!!)
            // Registration uses putIfAbsent. If a network with this name is already stored, the
            // stored one stays and the returned instance is not registered.
            LgNetworkStore.getInstance().addNetwork(instance)
            return instance
        }

        /**
         * 设置Base Url
         *
         * @param baseUrl the base url
         * @return the builder
         */
        fun setBaseUrl(baseUrl: String?): Builder {
            this.baseUrl = baseUrl
            return this
        }


        /**
         * set key
         * 用于区分LgNetwork
         *
         * @param name the name
         * @return the builder
         */
        fun setNetworkName(name: String?): Builder {
            this.name = name
            return this
        }

        /**
         * 设置client
         *
         * @param client the client
         * @return the builder
         */
        fun setClient(client: OkHttpClient?): Builder {
            this.client = client
            return this
        }

        /**
         * 设置retrofit builder
         *
         * @param builder the builder
         * @return the builder
         */
        fun setRetrofitBuilder(builder: Retrofit.Builder?): Builder {
            this.retrofitBuilder = builder
            return this
        }
    }

    /**
     * The interface Listener.
     */
    interface Listener {

        /**
         * on provider added
         *
         * @param key      the key
         * @param provider the provider
         */
        fun onProviderAdded(key: String?, provider: LgProvider?)

        /**
         * on provider replaced
         *
         * @param key      the key
         * @param provider the provider
         */
        fun onProviderReplaced(key: String?, provider: LgProvider?)

        /**
         * on network added
         *
         * @param key     the key
         * @param network the network
         */
        fun onNetworkAdded(key: String?, network: LgNetwork?)

        /**
         * on network removed
         *
         * @param key     the key
         * @param network the network
         */
        fun onNetworkRemoved(key: String?, network: LgNetwork?)

        companion object {
            // This is the initial listener in LgProviderManager; every callback does nothing.
            private val NO_OP: Listener = object : Listener {
                override fun onProviderAdded(key: String?, provider: LgProvider?) {}

                override fun onProviderReplaced(key: String?, provider: LgProvider?) {}

                override fun onNetworkAdded(key: String?, network: LgNetwork?) {}

                override fun onNetworkRemoved(key: String?, network: LgNetwork?) {}
            }

            /**
             * Gets no op listener.
             *
             * @return the no op listener
             */
            fun getNoOpListener(): Listener = NO_OP
        }
    }

    class Store {
        /**
         * Each thread gets its own map. Keys are held weakly, so an entry can go once its service
         * class is unloaded.
         */
        private val instances: ThreadLocal<MutableMap<Class<*>, Any>> =
            object : ThreadLocal<MutableMap<Class<*>, Any>>() {
                override fun initialValue(): MutableMap<Class<*>, Any> {
                    return WeakHashMap()
                }
            }

        @Suppress("UNCHECKED_CAST")
        fun <T> getInstance(key: Class<T>): T? {
            // The cast is unchecked; getService only stores the proxy created for the same class.
            return instances.get()?.get(key) as T?
        }

        fun <T> putInstance(key: Class<T>, instance: Any) {
            instances.get()?.put(key, instance)
        }
    }

    companion object {

        /**
         * 全局注册一个[LgProvider.Factory]
         *
         * @param factory the factory
         */
        @JvmStatic
        @Synchronized
        fun registerFactory(factory: LgProvider.Factory) {
            // The first factory registered for the default key wins; call resetDefaultProvider
            // first to replace it.
            LgProviderManager.getInstance().registerDefaultFactory(factory)
        }

        /**
         * 全局注册一个[LgProvider.Factory]
         *
         * @param key      the key
         * @param factory the factory
         */
        @JvmStatic
        @Synchronized
        fun registerFactoryForKey(key: String, factory: LgProvider.Factory) {
            LgProviderManager.getInstance().registerFactory(key, factory)
        }


        /**
         * 设置是否开启Debug
         *
         * @param debug the debug
         */
        fun setDebugEnabled(debug: Boolean) {
            LgProviderManager.getInstance().setDebugEnabled(debug)
        }

        /**
         * Sets listener.
         *
         * @param listener the listener
         */
        fun setListener(listener: Listener?) {
            LgProviderManager.getInstance().setListener(listener)
        }


        /**
         * 重置默认的provider
         */
        @JvmStatic
        @Synchronized
        fun resetDefaultProvider() {
            LgProviderManager.getInstance().reset()
        }

        /**
         * Remove provider.
         *
         * @param key the key
         */
        @JvmStatic
        @Synchronized
        fun removeProvider(key: String) {
            LgProviderManager.getInstance().removeProvider(key)
        }


        /**
         * get default LgNetwork
         *
         * @return the default
         */
        @JvmStatic
        fun getDefault(): LgNetwork {
            // Throws NullPointerException if no default factory has been registered.
            return LgProviderManager.getProvider().getOrCreateNetwork()
        }

        /**
         * get LgNetwork by key
         *
         * @param key the key
         * @return the by key
         */
        @JvmStatic
        fun getByKey(key: String): LgNetwork {
            // Throws NullPointerException if no factory has been registered for key.
            return LgProviderManager.getProvider(key).getOrCreateNetwork()
        }
    }
}
