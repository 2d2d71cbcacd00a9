/*
 * Builder-style per-request options where each setter changes this instance and returns it, so
 * calls can be chained, for example FetchOptions().setFetchType(type).setForceRefresh(true).
 */
package com.nio.lego.lib.polaris

import androidx.annotation.IntRange

// 默认使用选项
class FetchOptions {

    var fetchType: FetchType = FetchType.CACHE_NETWORK
        private set

    var isForceRefresh: Boolean = false
        private set

    var cacheDuration: Long? = null
        private set

    /**
     * 单次请求超时（毫秒），为空时使用初始化配置
     */
    var timeout: Long? = null

    /**
     * These setters are needed because the property setters are private; only timeout can be
     * assigned directly.
     */
    fun setFetchType(fetchType: FetchType): FetchOptions {
        this.fetchType = fetchType
        return this
    }

    fun setForceRefresh(forceRefresh: Boolean): FetchOptions {
        this.isForceRefresh = forceRefresh
        return this
    }

    // 缓存有效期
    fun setCacheDuration(@IntRange(from = 1) cacheDuration: Long): FetchOptions {
        this.cacheDuration = cacheDuration
        return this
    }

}
