/*
 * Guards sensitive calls behind PrivacyHookConfig.isLocked(). When it returns false, the block is
 * skipped, the event is tracked and null is returned. Otherwise the block runs through safeCall,
 * and its result may be cached per name in privacyInfoCache with an elapsedRealtime timestamp.
 * lockMap supplies one monitor per name, so concurrent callers of the same name run one at a time
 * while different names proceed in parallel. Every path ends in track, which logs and forwards to
 * the configured callback.
 */
package com.nio.android.lego.xhook.core.privacy.sentry

import android.os.SystemClock
import android.util.Log
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig
import com.nio.android.lego.xhook.core.privacy.PrivacyLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * 隐私插件友好性哨兵
 * 作用：（1）未签署隐私协议时拦截隐私Api调用。（2）对隐私Api的调用结果进行缓存处理
 */
abstract class AbsPrivacySentry {
    /**
     * Uses the runtime subclass's simple name, so each subclass logs under its own tag.
     */
    val tag = "[PrivacySentry-${javaClass.simpleName}]"

    /**
     * info may hold null, since a failed or null result is cached too; cacheTimeMills is updated
     * in place when an expired entry is refreshed.
     */
    data class PrivacyItemModel(var info: Any? = null, var cacheTimeMills: Long = 0)

    companion object {
        /**
         * One hour, 3,600,000 ms, used as processWithCache's default lifetime.
         */
        private const val DEFAULT_VALID_TIME_MS_OF_CACHE = 60 * 60 * 1000L
    }

    /**
     * 每个隐私调用名称对应一把锁
     */
    val lockMap = ConcurrentHashMap<String, Any>()
    /**
     * Keyed by the same names as lockMap and shared by process and processWithCache; no shown code
     * removes entries.
     */
    val privacyInfoCache: MutableMap<String, PrivacyItemModel> = ConcurrentHashMap()

    enum class PrivacyType(val desc: String) {
        NOT_SIGNED_PRIVACY_AGREEMENT("未签订隐私协议"),
        NOT_SUPPORT_CACHE("不支持缓存"),
        CACHE_MISS("未命中缓存"),
        HIT_INVALIDATION_CACHE("命中失效缓存"),
        HIT_VALID_CACHE("命中有效缓存")
    }

    /**
     * Catches Exception only, so an Error still propagates; isUseCache changes nothing but the
     * warning text.
     */
    inline fun <T> safeCall(name: String, isUseCache: Boolean, block: () -> T): T? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            Log.w(tag, "$name 隐私调用异常${if (isUseCache) "，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否" else ""}", e)
            null
        }
    }

    /**
     * enable is read again here rather than passed in; the callback gets it together with the
     * stack captured when the call began.
     */
    fun <T> track(type: PrivacyType, name: String, result: T?, stackTrace: Array<StackTraceElement>) {
        val enable = PrivacyHookConfig.isLocked()
        val resultStr = when (type) {
            PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT -> "${type.desc}，屏蔽 $name"
            PrivacyType.NOT_SUPPORT_CACHE,
            PrivacyType.CACHE_MISS,
            -> "$name ${type.desc}，隐私调用执行结果：$result"

            PrivacyType.HIT_INVALIDATION_CACHE -> "$name ${type.desc}，隐私调用并缓存：$result"
            PrivacyType.HIT_VALID_CACHE -> "$name ${type.desc}，获取缓存：$result"
        }
        PrivacyLogger.log(tag, resultStr)
        PrivacyHookConfig.getCallback()?.invoke(enable, name, stackTrace)
    }

    /**
     * 使用的时候是使用lambda进行隐私调用的回调
     * @param name 隐私的名称
     * @param cacheTimeInMills 隐私信息的缓存时效，单位：毫秒
     *                          Long.MAX_VALUE ==> 永久
     *                          0 ==> 不缓存
     * @param block 隐私调用的回调
     */
    inline fun <reified T> process(name: String, cacheTimeInMills: Long, block: () -> T?): T? {
        val stackTrace = Thread.currentThread().stackTrace
        var result: T? = null
        // A lifetime of 0 or less bypasses the cache completely, neither reading nor writing
        // privacyInfoCache.
        val isUseCache = cacheTimeInMills > 0
        // Double-checked creation: the fast path reads the concurrent map, and a miss synchronizes
        // on this so two racing threads end up sharing one ByteArray(0) monitor.
        synchronized(lockMap[name] ?: synchronized(this@AbsPrivacySentry) { lockMap[name] ?: ByteArray(0).also { lockMap[name] = it } }) {
            // The check runs inside the per-name lock, and return null exits process itself
            // because synchronized and the lambda are inline.
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, name, result, stackTrace)
                return null
            }
            val type = when {
                isUseCache && privacyInfoCache.containsKey(name) -> {
                    privacyInfoCache[name]!!.run {
                        val now = SystemClock.elapsedRealtime()

                        // Example: stored at 1000 with lifetime 500, now=1600 gives 600>500 and
                        // refreshes, while now=1500 gives 500, which is still valid;
                        // Long.MAX_VALUE never expires.
                        if (now - cacheTimeMills > cacheTimeInMills) {
                            // 从块级别捕获所有隐私API调用异常，如果捕获到异常，则缓存null值提供返回值，以免对系统造成更大的负担
                            safeCall(name, isUseCache) { block.invoke() }.also {
                                // A throwing call stores null with a fresh timestamp, so the block
                                // is not retried until the entry expires again; a value not of
                                // type T also becomes null.
                                info = it as? T?
                                cacheTimeMills = now
                            }
                            PrivacyType.HIT_INVALIDATION_CACHE

                        } else {
                            PrivacyType.HIT_VALID_CACHE
                        }.also {
                            // Both branches return the cached info, freshly set or old, so the
                            // caller sees exactly what is stored.
                            result = info as? T?
                        }

                    }
                }

                else -> {
                    safeCall(name, isUseCache) { block.invoke() }.also {
                        result = it as? T?
                    }
                    if (isUseCache) {
                        val now = SystemClock.elapsedRealtime()
                        // Creates the entry even for a null result, which is why the hit test uses
                        // containsKey rather than a null check.
                        privacyInfoCache[name] = PrivacyItemModel(result, now)
                        PrivacyType.CACHE_MISS
                    } else {
                        PrivacyType.NOT_SUPPORT_CACHE
                    }
                }
            }
            // Called while still holding the per-name lock, so slow logging or callbacks delay
            // other callers of that name.
            track(type, name, result, stackTrace)
        }
        return result
    }

    /**
     * 使用的时候是使用lambda进行隐私调用的回调
     * @param clz 隐私调用类
     * @param method 隐私调用方法
     * @param block 隐私调用的回调
     */
    internal fun <T> processNoCache(clz: Class<*>, method: String, block: () -> T?): T? {
        // Names look like "java.lang.Foo#bar" and share the lockMap namespace with names passed to
        // process.
        val name = "${clz.name}#${method}"
        val stackTrace = Thread.currentThread().stackTrace
        var result: T? = null
        synchronized(lockMap[name] ?: synchronized(this@AbsPrivacySentry) { lockMap[name] ?: ByteArray(0).also { lockMap[name] = it } }) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, name, result, stackTrace)
                return null
            }
            // Always reports NOT_SUPPORT_CACHE and never touches privacyInfoCache.
            val isUseCache = false
            val type = PrivacyType.NOT_SUPPORT_CACHE.also {
                // 从块级别捕获所有隐私API调用异常，如果捕获到异常，则返回null
                safeCall(name, isUseCache) { block.invoke() }.also {
                    // T is not reified here, so this cast is unchecked.
                    result = it as? T?
                }
            }
            track(type, name, result, stackTrace)
        }
        return result
    }

    /**
     * 使用的时候是使用lambda进行隐私调用的回调
     * @param clz 隐私调用类
     * @param method 隐私调用方法
     * @param cacheTimeInMills 隐私信息的缓存时效，单位：毫秒
     *                          Long.MAX_VALUE ==> 永久
     *                          0 ==> 不缓存
     * @param block 隐私调用的回调
     */
    internal inline fun <reified T> processWithCache(clz: Class<*>, method: String, cacheTimeInMills: Long = DEFAULT_VALID_TIME_MS_OF_CACHE, block: () -> T?): T? {
        // Same flow as process, except the name is built from class and method and the lifetime
        // defaults to one hour.
        val name = "${clz.name}#${method}"
        val stackTrace = Thread.currentThread().stackTrace
        var result: T? = null
        val isUseCache = cacheTimeInMills > 0
        synchronized(lockMap[name] ?: synchronized(this@AbsPrivacySentry) { lockMap[name] ?: ByteArray(0).also { lockMap[name] = it } }) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, name, result, stackTrace)
                return null
            }
            val type = when {
                isUseCache && privacyInfoCache.containsKey(name) -> {
                    privacyInfoCache[name]!!.run {
                        val now = SystemClock.elapsedRealtime()

                        // Same expiry rule as process: strictly greater than the lifetime means
                        // stale.
                        if (now - cacheTimeMills > cacheTimeInMills) {
                            // 从块级别捕获所有隐私API调用异常，如果捕获到异常，则缓存null值提供返回值，以免对系统造成更大的负担
                            safeCall(name, isUseCache) { block.invoke() }.also {
                                info = it as? T?
                                cacheTimeMills = now
                            }
                            PrivacyType.HIT_INVALIDATION_CACHE

                        } else {
                            PrivacyType.HIT_VALID_CACHE
                        }.also {
                            result = info as? T?
                        }

                    }
                }

                else -> {
                    safeCall(name, isUseCache) { block.invoke() }.also {
                        result = it as? T?
                    }
                    if (isUseCache) {
                        val now = SystemClock.elapsedRealtime()
                        // The null case is handled as in process: a null result is still stored,
                        // so later calls count it as a hit until it expires.
                        privacyInfoCache[name] = PrivacyItemModel(result, now)
                        PrivacyType.CACHE_MISS
                    } else {
                        PrivacyType.NOT_SUPPORT_CACHE
                    }
                }
            }
            // Tracking happens inside the lock here as well.
            track(type, name, result, stackTrace)
        }
        return result
    }
}
