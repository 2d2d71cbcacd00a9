package com.nio.lego.lib.core.network

import com.nio.lego.lib.core.network.LgNetwork.Listener
import java.util.HashMap

/**
 * provider 管理类
 *
 */
class LgProviderManager private constructor() {

    private var debugEnabled = false

    /**
     * Nullable: setListener(null) silences callbacks even in debug mode.
     */
    private var listener: Listener? = Listener.getNoOpListener()

    private val providers = HashMap<String, LgProvider>(8)

    /**
     * 用于获取某个key对应的[LgProvider]
     *
     * @param key the key
     * @return the provider
     */
    @Synchronized
    private fun getProvider(key: String): LgProvider? {
        return providers[key]
    }

    /**
     * 用于缓存某个key对应[LgProvider]
     *
     * @param key      the key
     * @param provider the provider
     * @return the cached provider
     */
    private fun getOrPutProvider(key: String, provider: LgProvider): LgProvider {
        // The first provider stored for a key is kept. A later one is only reported as replaced,
        // then discarded, and the existing one is returned.
        var re = provider
        val lgProvider = providers[key]
        if (lgProvider == null) {
            providers[key] = provider
            notifyProviderAdded(key, provider)
        } else {
            // A listener exception must not abort registration.
            try {
                notifyProviderReplaced(key, provider)
            } catch (ignore: Exception) {
                // do nothing
            }
            re = lgProvider
        }
        return re
    }

    /**
     * 当添加一个新的provider时候，调用这个方法
     *
     * @param key   添加的key
     * @param value 添加的provider
     */
    fun notifyProviderAdded(key: String, value: LgProvider) {
        // Callbacks fire only when debug is enabled.
        if (debugEnabled) {
            listener?.onProviderAdded(key, value)
        }
    }

    /**
     * 当provider被替换的时候，调用这个方法
     *
     * @param key   替换的key
     * @param value 替换的provider
     */
    fun notifyProviderReplaced(key: String, value: LgProvider) {
        if (debugEnabled) {
            listener?.onProviderReplaced(key, value)
        }
    }

    /**
     * 当LgNetwork添加时，调用这个方法
     *
     * @param key     the key
     * @param network the network
     */
    fun notifyNetworkAdded(key: String, network: LgNetwork?) {
        if (debugEnabled) {
            listener?.onNetworkAdded(key, network)
        }
    }

    /**
     * 当取用已存在的LgNetwork时，调用这个方法
     *
     * @param key     the key
     * @param network the network
     */
    fun notifyNetworkRemoved(key: String, network: LgNetwork?) {
        if (debugEnabled) {
            listener?.onNetworkRemoved(key, network)
        }
    }

    /**
     * 注册一个[LgProvider.Factory]
     *
     * @param factory a new factory
     */
    @Synchronized
    fun registerDefaultFactory(factory: LgProvider.Factory) {
        registerFactory(DEFAULT_KEY, factory)
    }

    /**
     * 注册一个[LgProvider.Factory]
     *
     * @param key     the key
     * @param factory a new factory
     */
    @Synchronized
    fun registerFactory(key: String, factory: LgProvider.Factory) {
        // A new LgProvider is built on every call, even when getOrPutProvider discards it.
        getOrPutProvider(key, LgProvider(key, factory, LgNetworkStore.getInstance(), this))
    }


    /**
     * 设置是否开启debug模式
     *
     * @param debug 是否开启
     */
    fun setDebugEnabled(debug: Boolean) {
        debugEnabled = debug
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * 重置默认的provider
     *
     */
    @Synchronized
    fun reset() {
        // After reset, registerDefaultFactory takes effect again. Until a new default is
        // registered, getDefault throws.
        removeProvider(DEFAULT_KEY)
    }

    /**
     * Remove provider.
     *
     * @param key the key
     */
    @Synchronized
    fun removeProvider(key: String) {
        // 1、移除provider
        providers.remove(key)
        // 2、移除对应的LgNetwork
        LgNetworkStore.getInstance().removeNetwork(key)
    }

    companion object {

        /**
         * With DefaultFactory, this key is also the default network's name in LgNetworkStore.
         */
        private const val DEFAULT_KEY = "com.nio.lego.lib.core.network.DefaultKey"

        private val INSTANCE: LgProviderManager = LgProviderManager()

        /**
         * get LgProviderManager instance
         *
         * @return the instance
         */
        fun getInstance(): LgProviderManager {
            return INSTANCE
        }

        /**
         * get provider by key
         *
         * @param key the key
         * @return the provider
         */
        fun getProvider(key: String = DEFAULT_KEY): LgProvider {
            // Throws NullPointerException when nothing is registered under key.
            return getInstance().getProvider(key)!!
        }
    }
}
