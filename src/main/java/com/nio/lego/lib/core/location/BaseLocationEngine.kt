/*
 * Turns a platform location provider's callbacks into coroutine results: subclasses supply the raw
 * locating calls, and this class routes each callback into one of two shared flows, one for single
 * fixes and one for continuous updates. Single requests go through getLocation, which subscribes
 * to singleLocationFlow, starts locating on subscription and takes one result under a timeout.
 * Continuous updates start in requestLocationUpdate and stop once the update flow loses its last
 * subscriber. Each successful fix is also written to secure storage, so loadCachedLocation can
 * return it later.
 */
package com.nio.lego.lib.core.location

import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.storage.SecureSp
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Description: LocationEngine
 */
open abstract class BaseLocationEngine : LocationEngine,LgLocationCallBack {

    /**
     * Created by getLocation with no replay and no buffer, so a result emitted while nobody is
     * collecting is dropped.
     */
    private var singleLocationFlow: MutableSharedFlow<LgLocationResult>? = null

    /**
     * Created once by requestLocationUpdate with replay 1, so a collector that joins later still
     * receives the latest result.
     */
    private var updateLocationFlow: MutableSharedFlow<LgLocationResult>? = null

    /**
     * True while the subclass's continuous locating runs; it is written both by callers and by the
     * subscription watcher coroutine.
     */
    @Volatile
    private var updateLocation = false

    companion object {
        private const val LAST_LOCATION_KEY = "last_location"
        private const val TAG = "LocationEngine"
    }

    /**
     * Passed to startLocationUpdates so that continuous results reach updateLocationFlow, not the
     * single-shot flow.
     */
    private var updateCallBack = object :
        LgLocationCallBack {
        override fun onError(code: Int, des: String?) {
            CoreLog.instance.logger.error(
                TAG,
                "update onLocationError:$code,$des"
            )
            // Emitting suspends, so it runs in a new coroutine and the callback returns at once;
            // if the flow is still null nothing is emitted.
            CoroutineScope(Dispatchers.Default).launch {
                updateLocationFlow?.emit(
                    LgLocationResult(
                        false,
                        null,
                        code = code,
                        msg = des
                    )
                )
            }
        }

        override fun onSuccess(location: LgLocationBean) {
            CoroutineScope(Dispatchers.Default).launch {
                emitLocation(location,updateLocationFlow)
            }
            //缓存位置信息
            cacheLocation(location)
        }
    }

    /**
     * The engine itself is the callback for single fixes, so these results go to
     * singleLocationFlow.
     */
    override fun onSuccess(location: LgLocationBean) {
        emitLocation(location,singleLocationFlow)
        //缓存位置信息
        cacheLocation(location)
    }

    override fun onError(code: Int, des: String?) {
        CoreLog.instance.logger.debug(
            TAG,
            "single onLocationError:$code,$des"
        )
        CoroutineScope(Dispatchers.Default).launch {
            singleLocationFlow?.emit(
                LgLocationResult(
                    false,
                    null,
                    code = code,
                    msg = des
                )
            )
        }
    }

    /**
     * The write runs in the background on the IO dispatcher, and a later fix overwrites the stored
     * one.
     */
    private fun cacheLocation(location: LgLocationBean) {
        CoroutineScope(Dispatchers.IO).launch {
            ssp.putObject(LAST_LOCATION_KEY, location)
        }
    }

    /**
     * delayTime is in milliseconds; with the default 0 the result is emitted as soon as the
     * launched coroutine runs.
     */
    private fun emitLocation(location:LgLocationBean,sharedFlow: MutableSharedFlow<LgLocationResult>?,delayTime:Long = 0) {
        CoroutineScope(Dispatchers.Default).launch {
            delay(delayTime)
            sharedFlow?.emit(LgLocationResult(true, location))
        }
    }

    private val ssp by lazy { SecureSp.getSsp("MMKV_SSP", "location_engine") }

    override suspend fun loadCachedLocation(): LgLocationBean? {
        return ssp.getObjectByClass(LAST_LOCATION_KEY, LgLocationBean::class.java)
    }

    //启动单次定位
    abstract fun startLocating()
    //获取最近一次定位信息
    abstract fun getLastLocation(): LgLocationBean?
    //获取实时定位信息
    abstract fun getCurrentLocation(): LgLocationBean?
    //关闭持续定位
    abstract fun stopLocationUpdates()
    //启动持续定位
    abstract fun startLocationUpdates(intervalMillis: Long,flag: Boolean,callBack: LgLocationCallBack)

    /**
     * Each call launches its own collector in the given scope; timeout is in milliseconds, so a
     * value of 5000 reports 408 to fail if no result arrives within five seconds.
     */
    override fun getLocation(success: (LgLocationBean) -> Unit, fail: ((Int, String?) -> Unit)?,scope: CoroutineScope,timeout: Int){
        if (singleLocationFlow == null) {
            singleLocationFlow = MutableSharedFlow(replay = 0, extraBufferCapacity = 0)
        }
        scope.launch {
            // Starting in onSubscription ensures the collector is registered before any result can
            // be emitted, and take(1) ends collection after the first result.
            singleLocationFlow!!.onSubscription { startLocating() }.take(1)
                ?.timeout(timeout.toDuration(DurationUnit.MILLISECONDS))
                ?.catch {
                    CoreLog.instance.logger.debug(
                        TAG,
                        "single onLocation timeout with exception:" + it.message
                    )
                    // Any upstream exception is caught here, not only the timeout, and all of them
                    // are reported as 408.
                    fail?.invoke(408,"location timeout:")
                }
                ?.collect { result ->
                    if (result.isSuccess) {
                        val locationBean = result.locationBean
                        if (locationBean != null) {
                            success.invoke(locationBean)
                        } else {
                            fail?.invoke(404, "location is empty")
                        }
                    } else {
                        CoreLog.instance.logger.error(
                            TAG,
                            "update onLocationError:result.code:${result.code},result.msg:${result.msg}"
                        )
                        // If the provider supplies no code, the failure is reported as 404.
                        fail?.invoke(result.code ?: 404, result.msg)
                    }
                }
        }
    }

    override fun requestLocationUpdate(intervalMillis: Long, flag: Boolean): MutableSharedFlow<LgLocationResult> {
        // The watcher starts only when the flow is first created; dropWhile ignores the initial
        // zero subscriber count, and distinctUntilChanged limits reactions to actual changes.
        updateLocationFlow = updateLocationFlow ?: MutableSharedFlow<LgLocationResult>(replay = 1, extraBufferCapacity = 0).apply {
            GlobalScope.launch {
                subscriptionCount.map { count -> count > 0 }
                    .dropWhile { !it }
                    .distinctUntilChanged()
                    .collectLatest { isActive ->
                        CoreLog.instance.logger.debug(
                            TAG,
                            "subscriptionCount isActive:$isActive,isUpdateLocation:$updateLocation"
                        )
                        // Once the last collector leaves, the subclass's continuous locating is
                        // stopped.
                        if(!isActive && updateLocation){
                            CoreLog.instance.logger.debug(
                                TAG,
                                "disable updateLocation"
                            )
                            updateLocation = false
                             stopLocationUpdates()
                        }

                    }
            }
        }
        // A repeat call while updates are running does not restart them, so its interval and flag
        // are ignored; it emits the current location after 1000 ms instead.
        if (!updateLocation) {
            startLocationUpdates(intervalMillis, flag, updateCallBack)
            updateLocation = true
        }else{
            getCurrentLocation()?.let {
                emitLocation(it,updateLocationFlow,1000)
            }
        }
        return updateLocationFlow!!
    }

    /**
     * The lookup order is current, then last; storage is read only when both are null and
     * callCurrent is true, so callCurrent false with nothing known returns null.
     */
    override suspend fun getLastLocationAsync(callCurrent: Boolean): LgLocationBean? {
        val currentLocation = getCurrentLocation()
        if(currentLocation != null){
            return currentLocation
        }
        val lastLocation = getLastLocation()
        if (lastLocation == null && callCurrent) {
            return loadCachedLocation()
        }
        return lastLocation
    }

    override suspend fun getLastKnownLocation(): LgLocationBean? {
        val currentLocation = getCurrentLocation() ?: getLastLocation()
        return if(currentLocation != null){
            currentLocation
        }else{
            // The call suspends until getLocation reports success or failure, and any failure
            // resumes with null.
            suspendCancellableCoroutine { continuation ->
                getLocation(
                    success = { location ->
                        continuation.resume(location)
                    },
                    fail = { _, _ ->
                        continuation.resume(null)
                    },
                )
            }
        }
    }
}
