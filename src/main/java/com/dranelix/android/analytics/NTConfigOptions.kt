/*
 * Holds the SDK settings as private fields read through getters. A nested Builder creates one
 * NTConfigOptions up front and writes into it. build returns that same instance, so builder calls
 * made after build still change the returned config. Floors are enforced in two places:
 * withMaxCacheSize applies one when a value is written, and getMinFlushDelay applies one when the
 * value is read. NTContextMediator reads flushMode as bit flags to choose which lifecycle
 * listeners to add.
 */
package com.dranelix.android.analytics

/**
 * 配置类
 */
class NTConfigOptions private constructor() {
    private var debugMode = false                       // 调试模式
    private var crashReporting = false                  // 崩溃上报
    private var flushMode = 0                           // 分发模式
    private var encryptionEnabled = false               // 加密开关
    private var pageViewTracking = false                // 页面浏览追踪
    private var exposureTracking = false                // 曝光数据追踪
    private var appStartTracking = false                // App启动和退出追踪
    private var pageLeaveTracking = false               // 页面退出追踪
    private var compressionEnabled = false              // 压缩数据
    private var maxBatchSize = 100                      // 单次最大批量数
    private var minFlushDelay: Long = 10000             // 最小发送间隔
    private var maxCacheSize = 32 * 1024 * 1024L        // 本地存储最大值
    private var maxRetries = 30                         // 最大重试次数
    private var url = ""
    private var channelCallback = false                 // 渠道回调事件
    private var trackScreenOrientation = false          // 屏幕方向采集
    /**
     * Fixed at 30 * 1000 = 30000, and no builder method changes it.
     */
    private val sessionTimeout: Long = 30 * 1000

    fun isPageLeaveTracking() = pageLeaveTracking

    /**
     * 配置构建器
     */
    class Builder {
        private val config = NTConfigOptions()

        fun withEncryptionEnabled(value: Boolean) = apply { config.encryptionEnabled = value }

        fun withPageViewTracking(value: Boolean) = apply { config.pageViewTracking = value }

        fun withExposureTracking(value: Boolean) = apply { config.exposureTracking = value }

        fun withAppStartTracking(value: Boolean) = apply { config.appStartTracking = value }

        fun withPageLeaveTracking(value: Boolean) = apply { config.pageLeaveTracking = value }

        fun withCompressionEnabled(value: Boolean) = apply { config.compressionEnabled = value }

        fun withCrashReporting(value: Boolean) = apply { config.crashReporting = value }

        /**
         * Stored as given; NTContextMediator tests bits 1, 2 and 8, so a value of 9 sets bits 1
         * and 8.
         */
        fun withFlushMode(value: Int) = apply { config.flushMode = value }

        fun withDebugMode(value: Boolean) = apply { config.debugMode = value }

        fun withMaxBatchSize(value: Int) = apply { config.maxBatchSize = value }

        fun withMinFlushDelay(value: Long) = apply { config.minFlushDelay = value }

        fun withMaxCacheSize(value: Long) =
            apply { config.maxCacheSize = value.coerceAtLeast(16 * 1024 * 1024L) }

        fun withMaxRetries(value: Int) = apply { config.maxRetries = value }

        fun withUrl(url: String) = apply { config.url = url }

        fun build(): NTConfigOptions = config
    }

    fun isExposureTracking(): Boolean {
        return exposureTracking
    }

    fun isCrashReporting(): Boolean {
        return crashReporting
    }

    fun isDebugMode(): Boolean {
        return debugMode
    }

    fun getFlushMode(): Int {
        return flushMode
    }

    fun isEncryptionEnabled(): Boolean {
        return encryptionEnabled
    }

    fun isPageViewTracking(): Boolean {
        return pageViewTracking
    }

    fun isAppStartTracking(): Boolean {
        return appStartTracking
    }

    fun isCompressionEnabled(): Boolean {
        return compressionEnabled
    }

    fun getMaxBatchSize(): Int {
        return maxBatchSize
    }

    fun getMinFlushDelay(): Long {
        // The floor applies when the value is read: a stored 3000 returns 5000, while the default
        // 10000 returns 10000.
        return maxOf(5000L, minFlushDelay)
    }

    fun getMaxCacheSize(): Long {
        return maxCacheSize
    }

    fun getMaxRetries(): Int {
        return maxRetries
    }

    fun getUrl(): String {
        return url
    }

    fun getSessionTimeout(): Long {
        return sessionTimeout
    }

    fun getChannelConfig(): Boolean {
        return channelCallback
    }

    fun isTrackScreenOrientationEnabled(): Boolean {
        return trackScreenOrientation
    }
}
