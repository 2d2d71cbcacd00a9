/*
 * Replaces TelephonyManager's getCellLocation and LocationManager's getLastKnownLocation,
 * removeUpdates and requestLocationUpdates overloads with static functions whose first parameter
 * is the receiver of the replaced virtual call. Every replacement follows the same path: it builds
 * a signature string from the runtime class name, the method name and the argument strings,
 * captures the current stack, and takes a per-signature lock from the inherited lockMap. Under
 * that lock it checks PrivacyHookConfig.isLocked(). When that returns false, the real call is
 * skipped and track gets NOT_SIGNED_PRIVACY_AGREEMENT. Otherwise the platform method runs, any
 * Exception becomes null after logging, and track gets NOT_SUPPORT_CACHE with the result.
 */
package com.nio.android.lego.xhook.core.privacy.sentry

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationRequest
import android.os.Build
import android.os.Looper
import android.telephony.CellLocation
import android.telephony.TelephonyManager
import android.util.Log

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.nio.android.lego.xhook.annotation.MethodInvokeOpcodes
import com.nio.android.lego.xhook.annotation.ReplaceClassHook
import com.nio.android.lego.xhook.annotation.ReplaceMethodHook
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig

import java.util.concurrent.Executor

import kotlin.jvm.JvmStatic

@Keep
@ReplaceClassHook(desc = "定位隐私守卫")
object LocationPrivacy : AbsPrivacySentry() {

    /**
     * These must be compile-time constants because annotation arguments need them. Each value
     * serves twice: as originalMethodName in a hook annotation, and as the method part of the
     * lockMap key. Editing one changes both what gets replaced and how calls are grouped under
     * locks.
     */
    private const val METHOD_GET_CELL_LOCATION = "getCellLocation"
    private const val METHOD_GET_LAST_KNOWN_LOCATION = "getLastKnownLocation"
    private const val METHOD_REMOVE_UPDATES = "removeUpdates"
    private const val METHOD_REQUEST_LOCATION_UPDATES = "requestLocationUpdates"

    @JvmStatic
    @ReplaceMethodHook(originalClass = TelephonyManager::class,
        originalMethodName = METHOD_GET_CELL_LOCATION,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun getCellLocation(manager: TelephonyManager): CellLocation? {
        // The key uses the runtime class, so a TelephonyManager subclass gets its own key. For the
        // plain class it reads "android.telephony.TelephonyManager#getCellLocation()".
        val methodSign = "${manager.javaClass.name}#$METHOD_GET_CELL_LOCATION()"
        // The stack is captured once, before any locking, and passed to track on both the blocked
        // and the forwarded path.
        val stack = Thread.currentThread().stackTrace
        // one lock object per call signature
        val lock = lockMap[methodSign] ?: synchronized(this) {
            // The second lookup inside synchronized(this) makes two threads that both missed the
            // first lookup end up with the same object. The zero-length ByteArray only serves as a
            // monitor. Nothing in this object removes entries, so each distinct signature keeps
            // its lock.
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        // Calls with an equal signature run one at a time, covering the check, the platform call
        // and track. Calls with different signatures use different monitors and may overlap.
        synchronized(lock) {
            // The check sits inside the lock, so a call with this signature cannot start its
            // platform call while another one with the same signature is still being decided or
            // tracked.
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                // On this path the platform method is never reached, and null is passed to track
                // as the result.
                return null
            }
            // Only Exception is caught. An Error from the platform call propagates, skips track,
            // and releases the monitor as it unwinds.
            val result: CellLocation? = try {
                manager.cellLocation
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            // A null result here stands both for a platform answer of null and for a call that
            // threw and was logged above.
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
            return result
        }
    }

    /**
     * Same path as getCellLocation, with the provider name added to the key.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_GET_LAST_KNOWN_LOCATION,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(manager: LocationManager, provider: String): Location? {
        // For a plain LocationManager and provider "gps", the key is
        // "android.location.LocationManager#getLastKnownLocation(provider = gps)". Lookups for
        // "gps" and "network" therefore take separate locks.
        val methodSign =
            "${manager.javaClass.name}#$METHOD_GET_LAST_KNOWN_LOCATION(provider = $provider)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                // Returning null here gives the caller the same shape as a platform answer with no
                // last known location.
                return null
            }
            val result: Location? = try {
                manager.getLastKnownLocation(provider)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
            return result
        }
    }

    /**
     * The key contains the listener's toString(). With the default Object.toString, each listener
     * instance yields its own key and lock.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REMOVE_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun removeUpdates(manager: LocationManager, listener: LocationListener) {
        val methodSign =
            "${manager.javaClass.name}#$METHOD_REMOVE_UPDATES(listener = $listener)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                // Removal is not forwarded on this path, so a listener registered earlier stays
                // registered with the platform.
                return
            }
            // Unit? lets the result be Unit after success and null after a caught exception. Track
            // can tell the two apart even though nothing is returned to the caller.
            val result: Unit? = try {
                manager.removeUpdates(listener)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * All four arguments are part of the key. The same listener requested first with minTimeMs
     * 1000 and then with 2000 produces two keys and two separate locks.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        minTimeMs: Long,
        minDistanceM: Float,
        listener: LocationListener) {
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(provider = $provider, minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, listener = $listener)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                // The listener is never handed to the platform here, so it receives no location
                // callbacks from this request.
                return
            }
            val result: Unit? = try {
                manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * The key label "pendingIntent =" differs from "listener =". This overload therefore never
     * shares a lock with the listener form of removeUpdates, even though both use the same method
     * name.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REMOVE_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun removeUpdates(manager: LocationManager, pendingIntent: PendingIntent) {
        val methodSign =
            "${manager.javaClass.name}#$METHOD_REMOVE_UPDATES(pendingIntent = $pendingIntent)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                manager.removeUpdates(pendingIntent)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * looper may be null. It appears as "looper = null" in the key and is passed to the platform
     * unchanged.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        minTimeMs: Long,
        minDistanceM: Float,
        listener: LocationListener,
        looper: Looper?) {
        // Adding looper to the key means the same request made with different loopers gets
        // different locks.
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(provider = $provider, minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, listener = $listener, looper = $looper)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener, looper)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.R)
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        minTimeMs: Long,
        minDistanceM: Float,
        executor: Executor,
        listener: LocationListener) {
        // The executor's toString() joins the key, so one listener requested on two executors is
        // serialized separately.
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(provider = $provider, minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, executor = $executor, listener = $listener)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, executor, listener)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * This overload has no provider argument, so the key carries the Criteria's toString()
     * instead. Two Criteria objects with equal settings group together only if their toString()
     * output matches.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        manager: LocationManager,
        minTimeMs: Long,
        minDistanceM: Float,
        criteria: Criteria,
        listener: LocationListener,
        looper: Looper?) {
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, criteria = $criteria, listener = $listener, looper = $looper)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            // If the platform throws, for example on an unusable Criteria, the exception is
            // logged, track still runs with a null result, and the call returns normally.
            val result: Unit? = try {
                manager.requestLocationUpdates(minTimeMs, minDistanceM, criteria, listener, looper)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * This combines the criteria form with an executor and carries the same API-level annotation
     * as the executor form with a provider. It is not checked at run time either.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.R)
    fun requestLocationUpdates(
        manager: LocationManager,
        minTimeMs: Long,
        minDistanceM: Float,
        criteria: Criteria,
        executor: Executor,
        listener: LocationListener) {
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, criteria = $criteria, executor = $executor, listener = $listener)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                manager.requestLocationUpdates(minTimeMs, minDistanceM, criteria, executor, listener)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * Provider plus PendingIntent. When blocked, no intent is registered, so nothing is ever
     * delivered to it from this request.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        minTimeMs: Long,
        minDistanceM: Float,
        pendingIntent: PendingIntent) {
        // The key spells out provider, both thresholds and the PendingIntent's toString().
        // Changing any one of them yields a different lock.
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(provider = $provider, minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, pendingIntent = $pendingIntent)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, pendingIntent)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * Criteria plus PendingIntent. The key omits provider, so it cannot collide with the
     * provider-based PendingIntent overload.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        manager: LocationManager,
        minTimeMs: Long,
        minDistanceM: Float,
        criteria: Criteria,
        pendingIntent: PendingIntent) {
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(minTimeMs = $minTimeMs, minDistanceM = $minDistanceM, criteria = $criteria, pendingIntent = $pendingIntent)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            // A successful platform call leaves result as Unit, which track receives together with
            // the captured stack.
            val result: Unit? = try {
                manager.requestLocationUpdates(minTimeMs, minDistanceM, criteria, pendingIntent)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        locationRequest: LocationRequest,
        executor: Executor,
        listener: LocationListener) {
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(provider = $provider, locationRequest = $locationRequest, executor = $executor, listener = $listener)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                // The arguments are forwarded in their original order, so the platform sees
                // exactly the call the app made.
                manager.requestLocationUpdates(provider, locationRequest, executor, listener)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }

    /**
     * This is the LocationRequest form that delivers to a PendingIntent, under the same API-level
     * annotation and the same blocked and forwarded paths as the other overloads.
     */
    @JvmStatic
    @ReplaceMethodHook(originalClass = LocationManager::class,
        originalMethodName = METHOD_REQUEST_LOCATION_UPDATES,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL)
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun requestLocationUpdates(
        manager: LocationManager,
        provider: String,
        locationRequest: LocationRequest,
        pendingIntent: PendingIntent) {
        val methodSign =
            "${manager.javaClass.name}#${METHOD_REQUEST_LOCATION_UPDATES}(provider = $provider, locationRequest = $locationRequest, pendingIntent = $pendingIntent)"
        val stack = Thread.currentThread().stackTrace
        val lock = lockMap[methodSign] ?: synchronized(this) {
            lockMap[methodSign] ?: ByteArray(0).also { lockMap[methodSign] = it }
        }
        synchronized(lock) {
            if (!PrivacyHookConfig.isLocked()) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, methodSign, null, stack)
                return
            }
            val result: Unit? = try {
                // Only after isLocked() returns true does the PendingIntent reach the platform.
                // Without this, no delivery is scheduled.
                manager.requestLocationUpdates(provider, locationRequest, pendingIntent)
            } catch (e: Exception) {
                Log.w(tag, "$methodSign 隐私调用异常", e)
                null
            }
            track(PrivacyType.NOT_SUPPORT_CACHE, methodSign, result, stack)
        }
    }
}
