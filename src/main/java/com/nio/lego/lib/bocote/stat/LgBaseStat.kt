/*
 * Defines every tracking call with an empty default body. Each backend overrides only the calls it
 * supports, and every other call does nothing. DcStat overrides the three-argument trackEvent, the
 * begin and end calls, and release.
 */
package com.nio.lego.lib.bocote.stat

interface LgBaseStat {

    /**
     * Does nothing unless an implementation overrides it.
     */
    fun trackContinueEvent(eventId: String, statMap: LgStatMap, category: String? = null) {

    }

    // 普通事件
    fun trackEvent(eventId: String, statMap: LgStatMap, category: String? = null) {

    }

    // 数值事件
    fun trackEvent(
        eventId: String,
        statMap: LgStatMap,
        category: String? = null,
        values: HashMap<String, Double>? = null
    ) {

    }

    // 页面事件
    fun trackScreenEvent(
        screenName: String,
        pageTitle: String? = null,
        pageUrl: String? = null,
        referrer: String? = null,
        statMap: LgStatMap? = null
    ) {

    }

    /**
     * No-op by default. DcStat does not override it, so it cannot be switched off through this
     * method.
     */
    fun setEnabled(enabled: Boolean) {

    }

    // 开始事件
    fun trackBeginEvent(eventId: String, statMap: LgStatMap, category: String? = null) {

    }

    // 结束事件
    fun trackEndEvent(eventId: String, statMap: LgStatMap, category: String? = null) {

    }

    fun release() {

    }
}
