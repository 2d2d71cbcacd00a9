/*
 * Stores arbitrary data as JSON with an expiry time under a key in SPNioWebSetting, and appends
 * that key to a URL as the cache_key query parameter so the page can read it back through
 * getCachedValue. A second path preloads data over the network: putUrl registers a cold flow per
 * key, and subscribeOn later collects it on GlobalScope and passes the value, or an empty string,
 * to a CompletionHandler. putUrl must run before subscribeOn for the same key; otherwise
 * subscribeOn returns without calling the handler. Flows stay in flowCache until removeFlow or
 * clearAll.
 */
package com.nio.lego.widget.web.cache

import android.net.Uri
import com.google.gson.Gson
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.LgProvider
import com.nio.lego.widget.web.WebViewSwitch
import com.nio.lego.widget.web.bridge.bean.H5StoreData
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.utils.ClearStorageUtils
import com.nio.lego.widget.web.utils.MD5Util
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * WebView 数据缓存与 key 追加（把数据存本地并拼 cache_key 到 URL）。
 */
object LgWebCache {
    private const val serviceName = "lg_web_cache"
    private const val baseUrl = "https://app.example"
     const val cacheKeyParam = "cache_key"
     /**
      * 2 * 3600 * 1000 = 7,200,000 ms, that is two hours, added to the current time when data is
      * stored.
      */
     const val defaultExpire = 2 * 3600 * 1000L
    @JvmStatic
    @JvmOverloads
    fun appendCacheKeyParam(uri: Uri, data: Any, expire: Long = defaultExpire): Uri {
        // An empty URI, or the report switch being off, returns the URI unchanged and saves
        // nothing.
        if (uri.toString().isEmpty() || !WebViewSwitch.isReportEnabled) return uri
        var md5 = MD5Util.md5(uri.toString(), "utf-8")
        // The key is the URL's MD5, capped at 32 characters, so saving for the same URL again
        // overwrites the earlier data.
        if (md5.length > 32) md5 = md5.substring(0, 32)
        saveDataWithExpire(md5, data, expire)
        return uri.buildUpon().appendQueryParameter(cacheKeyParam, md5).build()
    }

    @JvmStatic
    @JvmOverloads
    fun appendCacheKeyToUrlWithExpire(url: String, data: Any, expire: Long = defaultExpire): String =
        if (url.isNotEmpty() && WebViewSwitch.isReportEnabled) {
            appendCacheKeyParam(Uri.parse(url), data, expire).toString()
        } else url

    @JvmStatic
    @JvmOverloads
    fun saveAndAppendCacheKeyWithExpire(key: String, url: String, data: Any, expire: Long = defaultExpire): String =
        if (key.isEmpty() || url.isEmpty() || !WebViewSwitch.isFallbackEnabled) url
        else try {
            val uriBuilder = Uri.parse(url).buildUpon()
            // Data is saved before the key is appended; if anything in the try throws, the URL
            // comes back unchanged. This method is gated by the fallback switch rather than the
            // report switch.
            saveDataWithExpire(key, data, expire)
            uriBuilder.appendQueryParameter(cacheKeyParam, key).build().toString()
        } catch (e: Exception) {
            MpWebLog.e("Save Data Fail", e)
            url
        }

    @JvmStatic
    fun getCachedValue(key: String): String {
        val cacheData = SPNioWebSetting.get().getValue(key)
        val cur = System.currentTimeMillis()
        return cacheData?.let {
            // An expired entry is deleted on read. For example, with expire 1000 and cur 2000, the
            // entry is removed and "" is returned. A missing key also gives "".
            if (it.expire < cur) {
                SPNioWebSetting.get().removeValue(key)
                ""
            } else it.value
        }.orEmpty()
    }

    @JvmStatic
    @JvmOverloads
    fun saveDataWithExpire(key: String, data: Any, expire: Long = defaultExpire) {
        if (key.isEmpty()) return
        SPNioWebSetting.get().setValue(
            key,
            H5StoreData(
                value = Gson().toJson(data),
                expire = System.currentTimeMillis().plus(expire)
            )
        )
        ClearStorageUtils.saveExpireTime(key)
    }

    @JvmStatic
    @JvmOverloads
    fun putUrl(
        key: String,
        url: String,
        params: Map<String, String> = emptyMap(),
        expire: Long = defaultExpire,
        factory: LgProvider.Factory? = null
    ) {
        if (key.isEmpty() || url.isEmpty()) return
        // Any earlier flow for this key is replaced. flow {} is cold, so no request is made until
        // subscribeOn collects it, and each collection repeats the request.
        flowCache[key] = flow {
            val result = try {
                // The factory is registered again every time the flow runs: the caller's factory
                // if given, otherwise mFactory.
                LgNetwork.registerFactoryForKey(serviceName, factory ?: mFactory)
                LgNetwork.getByKey(serviceName).getService(LgCacheApi::class.java)
                    .getData(url, params)
                    ?.data?.let {
                        val storeData = H5StoreData(
                            value = Gson().toJson(it),
                            expire = System.currentTimeMillis().plus(expire)
                        )
                        SPNioWebSetting.get().setValue(key, storeData)
                        storeData
                    }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled collection is not turned into the
                // failure value below.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed request is delivered as an already expired, empty value.
                H5StoreData(value = "", expire = 0L)
            }
            // Nothing is emitted if the response has no data, so a subscriber's handler is then
            // never called.
            result?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    // 存储流，用于接收预加载数据
    private val flowCache = ConcurrentHashMap<String, Flow<H5StoreData>>()
    @JvmStatic
    @JvmOverloads
    fun subscribeOn(key: String, completionHandler: CompletionHandler<String>? = null) {
        if (!flowCache.containsKey(key)) return

        GlobalScope.launch {
            flowCache[key]?.let { lflow ->
                try {
                lflow.collect {
                    // The comparison uses the time of collection. The failure value's expire of 0
                    // is always in the past, so the handler then receives "".
                    if (it.expire >= System.currentTimeMillis()) {
                        completionHandler?.complete(ResultData.buildSuccessful<String>().builderData(it.value))
                    } else completionHandler?.complete(ResultData.buildSuccessful<String>().builderData(""))
                }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Adds a Gson converter on top of the default Retrofit builder so that LgCacheApi responses
     * are deserialized.
     */
    private val mFactory = object : LgProvider.DefaultFactory(baseUrl) {
        override fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder =
            super.createRetrofitBuilder(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
    }

    fun clearAll(){
        flowCache.clear()
    }
    /**
     * Removing a flow does not stop a collection that subscribeOn has already started.
     */
    fun removeFlow(key: String){
        if(flowCache.containsKey(key)) flowCache.remove(key)
    }
}
