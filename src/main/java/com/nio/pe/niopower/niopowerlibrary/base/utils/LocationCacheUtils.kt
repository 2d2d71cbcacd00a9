/*
 * Shares one location result among callers through a lazily created singleton. requestLocation
 * hands back a result under one second old. Otherwise it queues the caller's callback and starts a
 * single fresh request, unless one is already running. When the location SDK answers on the main
 * looper, the result and its time are stored, each queued callback receives it and the queue is
 * cleared.
 */
package com.nio.pe.niopower.niopowerlibrary.base.utils

import android.Manifest
import android.content.Context
import android.os.Looper
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import pub.devrel.easypermissions.EasyPermissions

/**
 *  1. 全局缓存：保存最近一次定位结果
 * 2. 幂等请求：如果缓存有效且未过期，直接返回缓存
 * 3. 并发控制：避免重复请求定位
 * 4. 统一回调：所有调用方都通过相同方式获取结果
 */
class LocationCacheUtils {
    // 缓存时间（毫秒）
    private val CACHE_DURATION_MS = 1000L

    // 最后一次成功定位结果
    private var lastLocation: LocationUtilV2.CurrentLocation? = null
    /**
     * Set when a response arrives, whether the request succeeded or failed.
     */
    private var lastLocationTime: Long = 0

    // 是否正在请求定位
    private var requesting = false

    // 待回调的监听器
    private val listeners = mutableListOf<ILocationCacheUtils>()

    companion object{
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationCacheUtils()
        }

        fun getInstanceLazy(): LocationCacheUtils = instance
    }

    /**
     * 请求定位
     * 如果缓存有效（未过期），直接返回缓存
     * 否则发起新的定位请求
     */
    fun requestLocation(ctx: Context?, utils:ILocationCacheUtils? = null) {
        // With no context, or without both location permissions, the caller gets the last stored
        // result at once; it may be null or older than the cache window.
        if(ctx == null){
            utils?.onLocationResult(lastLocation)
            return
        }
        //判断是否有了定位权限
        if (!EasyPermissions.hasPermissions(ctx, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            utils?.onLocationResult(lastLocation)
            return
        }
        // 检查缓存是否有效
        lastLocation?.let{
            // Example: a result stored at 5000 ms is returned to a call at 5800 ms (800 < 1000),
            // but a call at 6200 ms starts a new request; after a failure lastLocation is null, so
            // this branch is skipped.
            if(System.currentTimeMillis() - lastLocationTime < CACHE_DURATION_MS){
                // 缓存有效，直接返回
                utils?.onLocationResult(lastLocation)
                return
            }
        }
        // 注册监听
        utils?.let{
            // Callers are queued before the in-flight check, so a call made while a request is
            // pending still receives that request's result; an equal listener is queued only once.
            if(!listeners.contains(it)){
                listeners.add(it)
            }
        }
        // Only one request runs at a time; later callers simply wait in listeners.
        if(requesting) return
        val locationManager = TencentLocationManager.getInstance(ctx).apply {
            setCoordinateType(1)
        }
        val request = TencentLocationRequest.create().apply {
            setRequestLevel(3)
            setAllowDirection(true)
            setAllowGPS(true)
            setAllowCache(true)
        }
        val startTime = System.currentTimeMillis()
        requesting = true

        // 请求单次定位
        locationManager.requestSingleFreshLocation(request, object: TencentLocationListener{
            override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                // Cleared first so that the next call after this response can start a new request.
                requesting = false
                lastLocationTime = System.currentTimeMillis()
                locationManager.removeUpdates(this)
                val currentLocation = if(error == TencentLocation.ERROR_OK){
                    LocationUtilV2.CurrentLocation(
                        location?.let { "${it.longitude},${it.latitude}" },
                        location?.cityCode,
                        location?.let { LatLng(it.latitude, it.longitude) }
                    )
                } else null

                // A failure overwrites any earlier good result with null.
                lastLocation = currentLocation

                // 通知所有等待的监听器
                listeners.forEach { listener ->
                    listener.onLocationResult(currentLocation)
                }
                // Each queued callback is notified once; a caller must call requestLocation again
                // to get another result.
                listeners.clear()
            }

            override fun onStatusUpdate(
                name: String?,
                status: Int,
                desc: String?
            ) {
            }
        }, Looper.getMainLooper())
    }


    // 供调用方实现的接口
    interface ILocationCacheUtils {
        fun onLocationResult(location: LocationUtilV2.CurrentLocation?)
    }

}
