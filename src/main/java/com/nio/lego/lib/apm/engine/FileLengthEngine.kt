/*
 * Finds the byte length of a remote file, caches it in secure shared preferences and can report it
 * to APM. Tasks share the companion's single lazily created engine. resolveLength reads the cache,
 * and on a miss locks, checks again, sends an HTTP HEAD request, then stores and reports the
 * result. The async methods run this on the IO dispatcher and call back on the main thread.
 */
package com.nio.lego.lib.apm.engine

import android.webkit.URLUtil
import com.nio.lego.lib.apm.LgFileApm
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.storage.SecureSp
import com.nio.lego.lib.core.utils.CryptoUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description : 文件长度采集
 */
class FileLengthEngine {
    private val tag = FileLengthEngine::class.java.simpleName

    private val spName = "file_length_apm"

    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileLengthEngine() }
        private val instance by instanceLazy

        @JvmStatic
        fun newTask(source: String): FileLengthTask = FileLengthTask(instance, source)
    }

    //sp
    private val ssp by lazy {
        SecureSp.getSsp("", spName)
    }

    //读取缓存
    private fun readCachedLength(key: String, enabled: Boolean): Long? {
        // A disabled task neither reads nor writes the cache, so every lookup goes to the network.
        if (!enabled) {
            return null
        }
        // A stored 0 counts as no entry, so a cached length of zero is read as a miss and fetched
        // again.
        return ssp.getLongRaw(key, 0).takeIf { it != 0L }
    }

    //获取长度
    private fun fetchRemoteLength(task: FileLengthTask): Long? {
        return try {
            // Only http and https sources are queried; any other source yields null without
            // opening a connection.
            if (URLUtil.isNetworkUrl(task.source)) {
                val url = URL(task.source) //create the new connection
                val connection = url.openConnection() as HttpURLConnection //set up some things on the connection
                connection.requestMethod = "HEAD"
                connection.connectTimeout = 20 * 1000 // 20秒
                connection.readTimeout = 20 * 1000
                connection.connect() //and connect!
                // An error status's length is its body's, and -1 means no length header: neither is the file's.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.contentLengthLong.takeIf { it >= 0 } else null
            } else {
                null
            }
        } catch (t: Throwable) {
            // Any failure, such as a timeout or a malformed URL, becomes null instead of
            // propagating.
            null
        }
    }


    //缓存长度
    private fun cacheLength(key: String, length: Long, enabled: Boolean) {
        if (!enabled) {
            return
        }
        ssp.putLongRaw(key, length)
    }

    //上报apm
    private fun reportLength(task: FileLengthTask, length: Long) {
        if (!LgFileApm.isEnabled()) {
            return
        }
        LgFileApm.getEngine().reportFileLength(task.source, task.page, length, LinkedHashMap())
    }


    //获取长度
    @JvmOverloads
    fun resolveLength(
        task: FileLengthTask,
        reportToApm: Boolean = false
    ): Long? {
        //sp存储长度
        var lengthCache: Long? = null
        return try {
            // The key is the source's MD5; if that is null or empty, the string hash code is used,
            // e.g. a hash of 12345 gives key "12345".
            val key = task.source.let { CryptoUtils.md5(it) }.takeUnless { it.isNullOrEmpty() } ?: task.source.hashCode().toString()
            lengthCache = readCachedLength(key, task.enabled)
            if (null == lengthCache) {
                // The lock is class-wide, so lookups for different sources also wait on each
                // other. The second read lets a waiting thread reuse a length that was just
                // stored.
                synchronized(FileLengthEngine::class.java) {
                    lengthCache = readCachedLength(key, task.enabled)
                    if (null == lengthCache) {
                        lengthCache = fetchRemoteLength(task)
                        if (null != lengthCache) {
                            cacheLength(key, lengthCache!!, task.enabled)
                            // A length found in the cache is never reported; only a fresh fetch is
                            // reported.
                            if (reportToApm) {
                                reportLength(task, lengthCache!!)
                            }
                        }
                    }
                }
            }
            lengthCache
        } catch (t: Throwable) {
            CoreLog.logger.error(tag, t.toString())
            // On an exception, whatever was read or fetched before it is returned, which may be
            // null.
            lengthCache
        }
    }

    fun getLengthAsync(task: FileLengthTask, onResult: ((Long?) -> Unit)? = null) {
        // Each call makes a new scope that nothing cancels; reportToApm stays false here.
        CoroutineScope(Dispatchers.IO).launch {
            val length = resolveLength(task)
            onResult?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    it.invoke(length)
                }
            }
        }
    }

    /**
     * 获取长度 同时上报apm 异步
     * @param task 文件长度任务
     * @param onResult 回调
     */
    fun getLengthByApm(task: FileLengthTask, onResult: ((Long?) -> Unit)? = null) {
        // When APM is off, the callback is never invoked.
        if (!LgFileApm.isEnabled()) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val length = resolveLength(task, true)
                onResult?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        it.invoke(length)
                    }
                }
            } catch (t: Throwable) {
                CoreLog.logger.error(tag, t.toString())
            }
        }
    }


}
