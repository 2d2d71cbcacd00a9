/*
 * Keeps a set of A/B experiment domains in memory, fills it from a secure-storage cache and from a
 * network fetch, and answers typed value lookups by domain and key. Either init method stores the
 * domain keys, network and API service, then starts a background cache read and a fetch at the
 * same time. It also registers a connectivity callback that fetches again whenever a network
 * becomes available. A successful fetch replaces expDomains and persists it. Once a fetch has
 * succeeded, the domainsFromNetwork flag stops a later cache read from overwriting the result.
 */
package com.nio.lego.lib.abtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.ext.toJson
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.onLeft
import com.nio.lego.lib.core.network.onRight
import com.nio.lego.lib.core.network.requestWithResult
import com.nio.lego.lib.core.storage.BaseSsp
import com.nio.lego.lib.core.storage.SecureSp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LgABTestHelper {

    /**
     * Used only as the failure code text on timeout; the actual wait is netDataTimeOutSecond,
     * passed to delay, which counts milliseconds, so the default 2000 waits two seconds.
     */
    const val TIMEOUT_MILLIS = 10_000

    private const val LOG_TAG = "abtest"
    private const val CONFIG_KEY = "abtest_config"
    private const val DOMAIN_KEY = "abtest_domain"

    var api: LgABTestApi? = null

    var network: LgNetwork? = null

    /**
     * Joined with commas as the scope of every fetch; a change through setDomainKeyList applies to
     * the next fetch only.
     */
    var domainKeys = emptyList<String>()

    /**
     * Always replaced as a whole list, never changed in place, so a lookup running during an
     * update sees either the old or the new list.
     */
    private var expDomains: List<ExpDomain> = emptyList()

    /**
     * The store opens on first use; the domain list lives under DOMAIN_KEY inside it.
     */
    private val sp: BaseSsp by lazy {
        SecureSp.getSsp("MMKV_SSP", CONFIG_KEY)
    }

    /**
     * 降级状态
     */
    @Deprecated("已过时")
    var isDowngrade = false
        private set


    /**
     * 防抖
     */
    private var lastRefreshTime: Long? = null

    /**
     * Set once a fetch succeeds and never cleared, so a cache read that finishes after the network
     * result leaves expDomains alone.
     */
    private var domainsFromNetwork = false


    @JvmStatic
    fun initABTest(
        context: Context,
        network: LgNetwork,
        domainKeyList: List<String> = listOf("mp-nio-app-device", "mp-nio-app-user"),
    ) {
        CoreLog.logger.info(LOG_TAG, "initABTest domainKeyList ${domainKeyList.joinToString()}")
        domainKeys = domainKeyList
        this.network = network
        api = network.getService(LgABTestApi::class.java)
        // The cache read runs concurrently with the fetch below; the shared lock and flag give the
        // same outcome whichever finishes first.
        GlobalScope.launch(Dispatchers.IO) {
            val cached = sp.getRawObjectByType(
                DOMAIN_KEY, object : TypeToken<List<ExpDomain>>() {}
            ) ?: emptyList()
            synchronized(this@LgABTestHelper) {
                if (!domainsFromNetwork) expDomains = cached
            }
        }
        getExperimentsByScope()
        // An onAvailable arriving within 500 ms of the fetch just started is dropped by the
        // debounce in getExperimentsByScope.
        registerWithConnectivityChanged(context)
    }


    //支持回调
    @JvmStatic
    fun initABTestWithCallBacks(
        context: Context,
        network: LgNetwork,
        domainKeyList: List<String> = listOf("mp-nio-app-device", "mp-nio-app-user"),
        cacheDataCallBack: ((Boolean) -> Unit)? = null,
        netDataSuccessCallBack: ((List<String>) -> Unit)? = null,
        netDataFailedCallBack: ((String) -> Unit)? = null,
        netDataTimeOutSecond: Long = 2000L
    ) {
        domainKeys = domainKeyList
        this.network = network
        api = network.getService(LgABTestApi::class.java)
        GlobalScope.launch(Dispatchers.IO) {
            val cached = sp.getRawObjectByType(
                DOMAIN_KEY, object : TypeToken<List<ExpDomain>>() {}
            ) ?: emptyList()
            synchronized(this@LgABTestHelper) {
                if (!domainsFromNetwork) expDomains = cached
            }
            // Reports whether the cache held any entries, even when a network result already won
            // and the cached list was not applied.
            MainScope().launch {
                cacheDataCallBack?.invoke(cached.isNotEmpty())
            }
        }
        getExperimentsByScope(netDataSuccessCallBack, netDataFailedCallBack, netDataTimeOutSecond)
        registerWithConnectivityChanged(context)
    }





    /**
     * 获取本地缓存，仅仅加载数据，不重新请求
     */
    @JvmStatic
    fun loadCachedDomains() {
        // Reads on the caller's thread and only when the list is empty, so an empty network result
        // would also be replaced by the cache.
        if (expDomains.isEmpty()) {
            expDomains = sp.getRawObjectByType(
                DOMAIN_KEY, object : TypeToken<List<ExpDomain>>() {}
            ) ?: emptyList()
        }
    }


    /**
     * 主动刷新
     */
    @JvmStatic
    fun refresh() {
        CoreLog.logger.info(LOG_TAG, "refresh ab ")
        // Goes through the 500 ms debounce, so a refresh right after another fetch may do nothing.
        getExperimentsByScope()
    }

    /**
     * 主动刷新
     */
    @Deprecated("已过时")
    @JvmStatic
    fun refreshWithDowngrade(downgrade: Boolean) {
        CoreLog.logger.info(LOG_TAG, "refresh have params downgrade $downgrade")
        isDowngrade = downgrade
        getExperimentsByScope()
    }

    //支持回调
    @JvmStatic
    fun refreshWithCallBack(
        netDataSuccessCallBack: ((List<String>) -> Unit),
        netDataFailedCallBack: ((String) -> Unit),
        netDataTimeOutSecond: Long = 2000L
    ) {
        CoreLog.logger.info(LOG_TAG, "refresh ab with callBack ")
        // Passing callbacks bypasses the debounce, so this always starts a fetch.
        getExperimentsByScope(netDataSuccessCallBack, netDataFailedCallBack, netDataTimeOutSecond)
    }


    private fun registerWithConnectivityChanged(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val request = NetworkRequest.Builder().build()
        manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                getExperimentsByScope()
            }
        })
    }

    @JvmStatic
    fun setDomainKeyList(domainKeyList: List<String>) {
        domainKeys = domainKeyList
    }

    @JvmStatic
    fun getExpDomainsByDomain(
        domain: String? = null,
    ): List<ExpDomain> {
        // Returns only the first domain whose name matches; with no match, including a null
        // domain, the whole list comes back, for example "c" against domains a and b gives both.
        expDomains.forEach {
            if (it.domain == domain) {
                return listOf(it)
            }
        }
        return expDomains
    }


    @JvmStatic
    fun getAllByDomains(
        list: ArrayList<String>? = null,
    ): List<ExpDomain> {
        val expDomainList = arrayListOf<ExpDomain>()
        // A null or empty filter returns a copy of every domain; otherwise the result keeps the
        // order of expDomains, not of the filter.
        if (!list.isNullOrEmpty()){
            expDomains.forEach {
                if (list.contains(it.domain)){
                    expDomainList.add(it)
                }
            }
        }else{
            expDomainList.addAll(expDomains)
        }
        CoreLog.logger.info(LOG_TAG, "getAllByDomains expDomainList   ${expDomainList.joinToString()} ")
        return expDomainList
    }


    @JvmStatic
    fun getObject(
        domain: String? = null,
        key: String,
    ): Any? {
        // A matching domain without the key yields null and does not fall back; only when no
        // domain matches is the first domain tried, and an empty list yields null.
        expDomains.forEach {
            if (it.domain == domain) {
                return it.values[key]
            }
        }
        return expDomains.firstOrNull()?.values?.get(key)
    }

    /**
     * Numbers are narrowed or widened by the Kotlin conversions, so a stored 2.9 read with an Int
     * default yields 2.
     */
    private inline fun <reified T : Any> castOrDefault(value: Any?, default: T): T {
        if (value is Number) {
            when (default) {
                is Int -> return value.toInt() as T
                is Long -> return value.toLong() as T
                is Double -> return value.toDouble() as T
            }
        }
        // T is reified, so this is a real type check: a stored text "5" with an Int default
        // returns the default without parsing.
        return value as? T ?: default
    }

    // Falls back to the first domain when no domain matches; a number is converted to the requested
    // number type, and a value of another type yields the default
    private inline fun <reified T : Any> getValueOrDefault(
        domain: String? = null,
        key: String,
        default: T
    ): T {
        // As in getObject, a matching domain that lacks the key yields the default rather than
        // trying the first domain.
        expDomains.forEach {
            if (it.domain == domain) {
                // A number is converted to the requested number type; a value of another type
                // yields the default.
                return castOrDefault(it.values[key], default)
            }
        }
        return castOrDefault(expDomains.firstOrNull()?.values?.get(key), default)
    }

    @JvmStatic
    fun getString(
        domain: String? = null,
        key: String,
        default: String
    ): String {
        return getValueOrDefault(domain, key, default)
    }

    @JvmStatic
    fun getInt(
        domain: String? = null,
        key: String,
        default: Int
    ): Int {
        return getValueOrDefault(domain, key, default)
    }

    @JvmStatic
    fun getLong(
        domain: String? = null,
        key: String,
        default: Long
    ): Long {
        return getValueOrDefault(domain, key, default)
    }

    @JvmStatic
    fun getBoolean(
        domain: String? = null,
        key: String,
        default: Boolean
    ): Boolean {
        return getValueOrDefault(domain, key, default)
    }

    @JvmStatic
    fun getDouble(
        domain: String? = null,
        key: String,
        default: Double
    ): Double {
        return getValueOrDefault(domain, key, default)
    }


    //支持回调
    private fun getExperimentsByScope(
        netDataSuccessCallBack: ((List<String>) -> Unit)? = null,
        netDataFailedCallBack: ((String) -> Unit)? = null,
        netDataTimeOutSecond: Long = 2000L
    ) {

        // Calls without callbacks within 500 ms of the last started fetch are dropped.
        if (netDataSuccessCallBack == null && netDataFailedCallBack == null &&
            lastRefreshTime != null && System.currentTimeMillis() - lastRefreshTime!! < 500) {
            return
        }

        // Both flags belong to this one call and are guarded by lock, so overlapping fetches do
        // not interfere; whichever of the timer and a handler takes the lock first decides which
        // single outcome reaches the callbacks.
        var timeOut = false
        var resultCallBack = false
        val lock = Any()
        // The wait runs alongside the request, so the timeout failure is reported when neither
        // handler set resultCallBack in time, for example when api is null.
        GlobalScope.launch(Dispatchers.IO) {
            delay(netDataTimeOutSecond)
            val report = synchronized(lock) {
                timeOut = true
                !resultCallBack
            }
            CoreLog.logger.info(
                LOG_TAG,
                "getExperimentsByScope timeOut $timeOut and resultCallBack $resultCallBack "
            )
            if (report) {
                // The code passed is TIMEOUT_MILLIS as text, "10000".
                MainScope().launch {
                    netDataFailedCallBack?.invoke(TIMEOUT_MILLIS.toString())
                }
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            // With the default keys the scope sent is "mp-nio-app-device,mp-nio-app-user"; a null
            // api leaves the whole chain null, so neither handler runs.
            api?.let { requestWithResult(it.getExperimentsByScope(domainKeys.joinToString(","), null, null)) }?.onRight { domain: List<ExpDomain> ->
                CoreLog.logger.info(
                    LOG_TAG,
                    "getExperimentsByScope success and timeOut $timeOut  result ${domain.toJson()}  "
                )
                // Takes the same lock as the cache read in the init methods so the flag and list
                // change together.
                synchronized(this@LgABTestHelper) {
                    expDomains = domain
                    domainsFromNetwork = true
                }
                val report = synchronized(lock) {
                    // A result after the timeout still updates and persists the list but reports
                    // nothing, since the failure callback has already fired.
                    if (!timeOut) resultCallBack = true
                    !timeOut
                }
                if (report) {
                    MainScope().launch {
                        netDataSuccessCallBack?.invoke(domain.map { it.domain })
                    }
                }
                // Stored after the callback is scheduled, on the IO thread, replacing the whole
                // cached list.
                sp.putRawObject(DOMAIN_KEY, domain)
            }?.onLeft { failure ->
                val report = synchronized(lock) {
                    if (!timeOut) resultCallBack = true
                    !timeOut
                }
                if (report) {
                    MainScope().launch {
                        // An empty code is passed when the failure carries no result.
                        netDataFailedCallBack?.invoke(failure.result?.code ?: "")
                    }
                }
                CoreLog.logger.info(
                    LOG_TAG,
                    "getExperimentsByScope failed ${failure.result?.toString()} and timeOut $timeOut "
                )
            }

        }


        // Stamped when the fetch starts, whatever its outcome; calls with callbacks also stamp it,
        // so a plain refresh within 500 ms afterwards is dropped.
        lastRefreshTime = System.currentTimeMillis()
    }

}
