/*
 * Holds process-wide, mutable web view switches in a singleton object. Callers may assign the vars
 * directly. The accessors at the end return the current values without caching, so each change is
 * seen by the next read.
 */
package com.nio.lego.widget.web

object WebViewSwitch {
    /**
     * 是否需要监听网络状态
     */
    var needMonitorNetwork = true

    /**
     * APP开关：是否开启WebViewClient加载H5的监听
     */
    var needFallback = true

    /**
     * APP开关：是否开启webview的黑屏检测
     */
    var needBlankCheck = false

    /**
     * APP开关：是否开启webview的缓存
     */
    var needCache = true

    /**
     * APP开关：是否开启webview的截屏
     */
    var needSnapshot = false

    /**
     * 请求超时时间
     */
    var timeoutMills: Long = 2000

    /**
     * user-agent 内容
     */
    var userAgent: String = ""

    /**
     * 白屏上报数据
     */
    var needReport: Boolean = false

    /**
     * 是否是debug调试模式
     */
    var isDebug: Boolean = false

    val isMonitorNetwork get() = needMonitorNetwork

    val isFallbackEnabled get() = needFallback

    val isBlankCheckEnabled get() = needBlankCheck

    fun isCacheEnabled() = needCache

    fun isSnapshotEnabled() = needSnapshot

    /**
     * The value is in milliseconds; the default of 2000 means two seconds.
     */
    fun getTimeoutMillis() = timeoutMills

    val isReportEnabled get() = needReport

    fun isDebugEnabled() = isDebug
}
