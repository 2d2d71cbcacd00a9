/*
 * Keeps a shared cache of circle-cropped bitmaps keyed by URL and fills it from the network.
 * initAndDownloadDelay waits, parses a JSON object string and hands its values, as URLs, to
 * downloadAll. downloadAll starts one IO coroutine for each URL that lacks a live cached bitmap,
 * then waits for all of them. Each download writes into the map that getCachedBitmap reads, so a
 * read before the downloads finish may return null.
 */
package com.nio.pe.lib.map.api.marker.business

import android.graphics.Bitmap
import cn.com.evsano.chargingmap.qos.TouchQos
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.nio.pe.lib.base.context.PeContext
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

object PinIconDownload {
    private const val TAG = "PinIconDownload"

    /**
     * Default map for every method; concurrent because IO coroutines write to it while other
     * threads read.
     */
    val iconCache = ConcurrentHashMap<String, Bitmap>()

    // 主动向服务器下载图并圆形剪裁
    private fun requestCircleBitmap(url: String) =
        Glide.with(PeContext.getAppContext())
            .asBitmap()
            .load(url)
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .submit().get()

    /**
     * Returns null for an empty URL or one already in the map with a usable bitmap, so callers wait
     * only for URLs still missing.
     */
    private suspend fun downloadOneAsync(url: String, map: ConcurrentHashMap<String, Bitmap> = iconCache): Deferred<String>? {
        if(url.length <= 0){
            return null
        }
        val bitmap = map.getOrDefault(url, null)
        // A recycled bitmap counts as missing, so it is downloaded again and its entry replaced.
        if(bitmap == null || bitmap.isRecycled) {
            // GlobalScope ties the download to no caller, so it keeps running if the awaiting
            // coroutine is cancelled.
            return GlobalScope.async(Dispatchers.IO) {
                // Any exception still completes the task with the URL, so the await in downloadAll
                // does not throw and the entry stays absent.
                try{
                    // submit().get() blocks the thread until Glide finishes, which is why this
                    // runs on Dispatchers.IO.
                    val reqBmp = requestCircleBitmap(url)
                    if(reqBmp == null){
                        TouchQos.logDebug(TAG, "download fail $url")
                    }
                    map[url] = reqBmp
                    url
                }catch (_: Throwable){ url }
            }
        }
        return null
    }

    /**
     * 挂起函数，等待全部下载完成
     */
    suspend fun downloadAll(netIconUrlList: Collection<String>, map: ConcurrentHashMap<String, Bitmap> = iconCache) {
        if(netIconUrlList.isEmpty()){
            return
        }

        val tasks = mutableListOf<Deferred<String>>()

        // All tasks start before any await, so downloads overlap; a URL listed twice while
        // uncached starts two downloads, and the later write wins.
        netIconUrlList.forEach {
            val task = downloadOneAsync(it, map)
            if(task != null){
                tasks.add(task)
            }
        }

        // 等待全部下载完毕
        tasks.forEach {
            // Awaiting in list order still returns only after the slowest task.
            it.await()
        }
    }

    /**
     * 拿到缓存
     */
    fun getCachedBitmap(netIconUrl: String, map: ConcurrentHashMap<String, Bitmap> = iconCache): Bitmap? {
        return map.getOrDefault(netIconUrl, null)
    }


    /**
     * Values that are not strings are stored in their string form by optString; returns null for a
     * null or empty object.
     */
    private fun parseIconMap(json: JSONObject?): Map<String, String>? {
        if (json == null || json.length() <= 0){
            return null
        }
        val map = HashMap<String, String>()
        for (key in json.keys()) {
            val value = json.optString(key)
            map[key] = value
        }
        return map
    }

    fun initAndDownloadDelay(icons: String?, delayMillis: Long) {
        if(icons == null || icons.isEmpty()){
            return
        }
        GlobalScope.launch(Dispatchers.Default) {
            // 延迟后下载配置的图片资源
            delay(delayMillis)
            var map: Map<String, String>? = null
            // Malformed JSON is logged and leaves map null, so nothing is downloaded.
            try {
                val jsonObj = JSONObject(icons)
                map = parseIconMap(jsonObj)
            }catch (t: Throwable){
                TouchQos.logWithSource(TAG, "$t", "pinIconDownload")
            }
            // Only the values are used as URLs; the JSON keys are dropped.
            val values = map?.values

            values?.apply {
                downloadAll(values)
            }
        }
    }
}
