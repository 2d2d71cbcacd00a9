/*
 * Registers success and error handlers on a single-key remote request. On success it scans the
 * nested response for the entry matching this key, syncs the in-memory group cache and the key's
 * fetch time, and persists them on the IO dispatcher. If the timeout has not already fired, it
 * then marks the request finished, removes queueId from the request map and hands the value to the
 * callbacks. The error handler makes the same timeout check but reports the error instead.
 */
package com.nio.lego.lib.polaris

import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.request.Request2Callback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles the remote answer for a single key: picks the value, updates the cache and notifies the callbacks
internal class RealRequestKeyCallback(
    private val requestTimeout: Ref.BooleanRef,
    private val groupParams: GroupParams,
    private val key: String,
    private val scope: CoroutineScope,
    private val requestFinish: Ref.BooleanRef,
    private val queueId: String,
    private val callbackList: Ref.ObjectRef<CopyOnWriteArrayList<Any>>,
    private val group: String,
) : (Request2Callback<HashMap<String, HashMap<String, String>>>) -> Unit {
    override fun invoke(request2: Request2Callback<HashMap<String, HashMap<String, String>>>) {
        request2.setOnSuccessCallback {
            CoreLog.instance.logger.debug(
                LgConfig.tag,
                "fetchKeyByRemote requestTimeout=${requestTimeout.element} success :$it"
            )

            // Holds the chosen value. It stays null when no entry matches, and a null result later
            // removes the key from the cache.
            val result = Ref.ObjectRef<String>()
            it?.let {
                val data = it
                for ((groupId: String, value: HashMap<String, String>?) in data) {
                    value?.let {
                        for ((testKey, testValue) in it) {
                            if (groupParams.isMainData()) {
                                // Main data matches only an entry whose inner key equals both its
                                // outer group id and "group.key". For example, group "app" and key
                                // "color" need "app.color" at both levels.
                                if (groupId == testKey && testKey == "$group.$key") {
                                    testValue?.let {
                                        result.element = it
                                    }
                                }
                            } else {
                                // The common value only applies when no android specific value was found
                                if (groupId == testKey && testKey == "$group.platform.common.keyname.${key}") {
                                    // Because of this null check, the order of entries does not
                                    // matter: an android value seen earlier is kept, and one seen
                                    // later overwrites the common value.
                                    if (result.element == null) {
                                        result.element = testValue
                                    }
                                } else if (groupId == testKey && testKey == "$group.platform.android.keyname.$key") {
                                    testValue?.let {
                                        result.element = it
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val cacheData = LgConfig.getGroupCacheFor(LgConfig.instance, groupParams)
            val cacheKey = cacheData?.get(key)
            // The cache is touched only when the value changed. With no existing group map and a
            // null result, nothing is stored.
            if (cacheKey != result.element) {
                if (result.element == null) {
                    cacheData?.remove(key)
                } else {
                    // When the group has no cache yet, a new map is created and stored under
                    // groupParams.
                    val target = cacheData ?: ConcurrentHashMap()
                    target[key] = result.element!!
                    LgConfig.putGroupCacheFor(LgConfig.instance, groupParams, target)
                }
            }
            // The fetch time is recorded on every success, even when the value is unchanged or
            // absent.
            LgConfig.putIntervalTimeFor(LgConfig.instance,
                groupParams,
                key,
                System.currentTimeMillis(),)
            // Persist the changed data and the request times off the calling thread
            scope.launch(Dispatchers.IO) {
                // Only the map for the kind of data that changed is written back, while the
                // interval map is written on every success.
                if (cacheKey != result.element) {
                    if (groupParams.isMainData())
                        LgConfig.getSspFor(LgConfig.instance)
                            .put(LgConfig.mainDataKey, LgConfig.mainDataMap)
                    else LgConfig.getSspFor(LgConfig.instance)
                        .put(LgConfig.dataKey, LgConfig.cacheDataMap)
                }
                LgConfig.getSspFor(LgConfig.instance)
                    .put(LgConfig.intervalKey, LgConfig.intervalMap)
            }

            // If the timeout has already fired, the cache is still updated but the callbacks get
            // nothing here.
            if (!requestTimeout.element) {
                requestFinish.element = true
                LgConfig.getRequestMapFor(LgConfig.instance).remove(queueId)
                LgConfig.notifyValueCallbacksByValueFor(
                    LgConfig.instance,
                    callbackList.element,
                    result.element
                )
            }
        }
        request2.setOnError {
            CoreLog.instance.logger.error(
                LgConfig.tag,
                "fetchKeyByRemote requestTimeout=${requestTimeout.element} fail :$it"
            )
            // A late error after the timeout is only logged, leaving requestFinish and the
            // callbacks untouched.
            if (!requestTimeout.element) {
                requestFinish.element = true
                LgConfig.getRequestMapFor(LgConfig.instance).remove(queueId)
                LgConfig.notifyValueCallbacksFor(
                    LgConfig.instance,
                    callbackList.element,
                    FetchResult.fromError(it)
                )
            }
        }
    }
}
