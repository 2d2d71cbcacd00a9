/*
 * Fetches config for several groups in one remote call. It sorts each returned key map into
 * main-data or platform updates using its matching GroupParams, merges those into LgConfig's
 * in-memory maps and writes them to storage on the IO dispatcher. The shared Ref flags coordinate
 * with a timeout outside this function. A late response still updates the caches, but it skips
 * queue cleanup and callbacks. Failures take the same gated path and report an error result.
 */
package com.nio.lego.lib.polaris

import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.request.ApiException
import com.nio.lego.lib.core.network.request.request2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 批量请求组数据
 *
 * @param queueId 请求队列 ID
 * @param realList 请求列表
 * @param groupList 回调组列表
 * @param requestTimeout 超时标志 (用于在超时后丢弃响应)
 * @param requestFinish 完成标志 (用于标记请求完成)
 * @param callbackList 回调列表引用
 */
internal suspend fun CoroutineScope.requestGroupBatch(
    queueId: String,
    realList: List<Pair<GroupParams, String>>,
    groupList: List<GroupParams>,
    callbackList: Ref.ObjectRef<CopyOnWriteArrayList<Any>>,
    requestTimeout: Ref.BooleanRef,
    requestFinish: Ref.BooleanRef
) {
    // network and bizCode are force-unwrapped, so both must be set before this runs; the body
    // carries only each pair's string key.
    val request = LgConfig.network!!.create(PolarisApi::class.java)
        .getConfigByGroupBatch(
            PolarisRequestBody(
                LgConfig.bizCode!!,
                realList.map { it.second }
            )
        )
        .map { response ->
            if (!response.success()) {
                // An unsuccessful response is turned into an ApiException, so it reaches onError
                // instead of onSuccess.
                throw ApiException(response.resultCode, response.display())
            }
            response.data
        }

    // 发起请求并处理结果
    request.request2 {
        onSuccess { data ->
            CoreLog.logger.debug(
                LgConfig.TAG,
                "fetchGroupByRemote requestTimeout=${requestTimeout.element} success :$data"
            )
            val needUpdateMap = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
            val needUpdateMainDataMap = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
            // Returned keys are matched back to their GroupParams through the second element of
            // realList, and unmatched keys are skipped; null data leaves both update maps empty.
            data?.forEach { (key, keyMap) ->
                realList.find { it.second == key }?.first?.let { groupParams ->
                    if (groupParams.isMainData()) {
                        LgConfig.cacheGroupDataFor(LgConfig, needUpdateMainDataMap, groupParams, keyMap)
                    } else {
                        LgConfig.cacheKeyDataFor(LgConfig, needUpdateMap, groupParams, key, keyMap)
                    }
                }
            }
            // 在 IO 线程对比并持久化缓存
            val oldData = ConcurrentHashMap(LgConfig.cacheDataMap)
            // These copies are taken before putAll, so the IO block can skip a write when this
            // response changed nothing at the top level.
            val oldMainData = ConcurrentHashMap(LgConfig.mainDataMap)
            LgConfig.cacheDataMap.putAll(needUpdateMap)
            LgConfig.mainDataMap.putAll(needUpdateMainDataMap)
            // The write is launched without being awaited. The interval map is written on every
            // success, whether or not it changed.
            launch(Dispatchers.IO) {
                if (LgConfig.cacheDataMap != oldData) {
                    LgConfig.sspFor(LgConfig).put(LgConfig.dataKey, LgConfig.cacheDataMap)
                }
                if (LgConfig.mainDataMap != oldMainData) {
                    LgConfig.sspFor(LgConfig).put(LgConfig.mainDataKey, LgConfig.mainDataMap)
                }
                LgConfig.sspFor(LgConfig).put(LgConfig.intervalKey, LgConfig.intervalMap)
            }
            // 检查超时标志，丢弃超时响应
            if (!requestTimeout.element) {
                // Setting requestFinish tells the timeout side that this request already
                // completed.
                requestFinish.element = true
                LgConfig.requestMapFor(LgConfig).remove(queueId)
                // Group ids are rewrapped with their data type, so "g1" from needUpdateMap becomes
                // GroupParams("g1", APP_PLATFORM).
                val needUpdateData = mutableMapOf<GroupParams, ConcurrentHashMap<String, String>>().apply {
                    needUpdateMap.forEach { (groupId, keyValue) ->
                        put(GroupParams(groupId, DataType.APP_PLATFORM), keyValue)
                    }
                    needUpdateMainDataMap.forEach { (groupId, keyValue) ->
                        put(GroupParams(groupId, DataType.MAIN_DATA), keyValue)
                    }
                }
                LgConfig.notifyGroupCallbacksWithDataFor(LgConfig, groupList, callbackList.element, needUpdateData)
            }
        }

        onError { exception ->
            CoreLog.logger.error(
                LgConfig.TAG,
                "fetchGroupByRemote requestTimeout=${requestTimeout.element} fail :$exception"
            )
            // 检查超时标志，丢弃超时响应
            if (!requestTimeout.element) {
                // As on success, an error that arrives after the timeout is logged only, with no
                // cleanup or callback.
                requestFinish.element = true
                LgConfig.requestMapFor(LgConfig).remove(queueId)
                LgConfig.notifyGroupCallbacksFor(LgConfig, groupList, callbackList.element, FetchResult.fromError(exception))
            }
        }
    }
}
