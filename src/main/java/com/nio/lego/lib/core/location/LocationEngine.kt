package com.nio.lego.lib.core.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

interface LocationEngine {
    /**
     * 缓存的定位
     */
    suspend fun loadCachedLocation(): LgLocationBean?

    /**
     * Callback form. success receives the location. fail receives a code and a message and may be
     * null. timeout is in milliseconds.
     */
    fun getLocation(
        success: (LgLocationBean) -> Unit,
        fail: ((Int, String?) -> Unit)? = null,
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        timeout: Int = 10000
    )

    /**
     * 请求定位，并订阅位置变化
     *
     * @param intervalMillis 定位间隔，单位：ms
     * @param flag 是否获取缓存的位置
     */
    fun requestLocationUpdate(intervalMillis: Long = 10000L, flag: Boolean = true): MutableSharedFlow<LgLocationResult>

    /**
     * 当前定位，callCurrent 为 true 时可回落到缓存的位置
     */
    suspend fun getLastLocationAsync(callCurrent: Boolean): LgLocationBean?

    /**
     * 最近的定位，没有时发起一次定位
     */
    suspend fun getLastKnownLocation(): LgLocationBean?
}
