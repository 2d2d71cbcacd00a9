/*
 * Works like the LgStat object but as named instances, so separate groups of analytics backends
 * can be kept apart. getInstance maps each name to one shared LgStat2 held in a concurrent cache
 * and creates it on first request. Each instance has its own one-shot initStats and its own
 * backend list. Tracking calls on an instance are dropped until that instance is initialized, then
 * forwarded to each of its backends in order.
 */
package com.nio.lego.lib.bocote

import android.util.Base64
import android.util.Log
import com.nio.lego.lib.bocote.stat.LgBaseStat
import com.nio.lego.lib.bocote.stat.LgStatMap
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class LgStat2 : LgBaseStat {

    private val initialized = AtomicBoolean()

    private var stats: List<LgBaseStat> = ArrayList()

    companion object {

        // Keyed by the resolved name; entries are never removed, so an instance lives as long as
        // the process.
        private val instances: ConcurrentHashMap<String, LgStat2> = ConcurrentHashMap()

        private const val DEFAULT_NAME = "LEGO"

        fun getInstance(name: String? = null): LgStat2 {
            // Null and empty both resolve to the default, so getInstance(), getInstance("") and
            // getInstance("LEGO") all return the same instance.
            val finalName: String = if (name.isNullOrEmpty()) {
                DEFAULT_NAME
            } else {
                name
            }
            // 先从缓存中获取实例
            val instance = instances[finalName]
            // Fast path without locking for names that already have an instance.
            if (instance != null) {
                return instance
            }

            // 如果缓存中没有，则加锁创建新实例（双重检查锁定）
            synchronized(LgStat2::class.java) {
                // Checked again under the lock because another thread may have created the
                // instance after the first lookup; without this, one name could get two instances
                // and one caller would keep an orphan.
                val newInstance = instances[finalName]
                if (newInstance != null) {
                    return newInstance
                }

                if (BocConfig.isDebug) {
                    Log.i("Bocote", "Creating new LgStat2 : $finalName")
                }

                val createdInstance = LgStat2()
                instances[finalName] = createdInstance
                return createdInstance
            }
        }

    }


    fun initStats(vararg stats1: LgBaseStat) {
        // The flag is per instance, so initializing one named instance leaves the others
        // uninitialized.
        if (initialized.compareAndSet(false, true)) {
            stats = stats1.toList()
            stats.forEach {
                it.release()
            }
        }
    }

    override fun trackEvent(eventId: String, statMap: LgStatMap, reportCode: String?) {
        if (initialized.get()) {
            stats.forEach {
                it.trackEvent(eventId, statMap, reportCode)
            }
        }
    }

    override fun trackScreenEvent(
        screenName: String, screenId: String?, screenClass: String?,
        screenReferrer: String?, sessionId: LgStatMap?
    ) {
        if (initialized.get()) {
            stats.forEach {
                it.trackScreenEvent(screenName, screenId, screenClass, screenReferrer, sessionId)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (initialized.get()) {
            stats.forEach {
                it.setEnabled(enabled)
            }
        }
    }

    override fun trackBeginEvent(eventId: String, statMap: LgStatMap, reportCode: String?) {
        if (initialized.get()) {
            stats.forEach {
                it.trackBeginEvent(eventId, statMap, reportCode)
            }
        }
    }

    override fun trackEndEvent(eventId: String, statMap: LgStatMap, reportCode: String?) {
        if (initialized.get()) {
            stats.forEach {
                it.trackEndEvent(eventId, statMap, reportCode)
            }
        }
    }

    fun digestSalted(input: String?): String? {
        if (input == null) return null
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            val plain = "SALT_PLACEHOLDER$input"
            val digestBytes = digest.digest(plain.toByteArray())
            // Same hashing as LgStat.digestSalted, so equal input gives the same 27-character
            // token from either class.
            Base64.encodeToString(
                digestBytes,
                Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE
            )
        } catch (ignored: Exception) {
            null
        }
    }

}
