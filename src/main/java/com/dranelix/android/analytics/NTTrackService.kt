/*
 * Buffers analytics events in a local event store and uploads them in batches of up to 30 to the
 * configured server, as a gzip-encoded JSON array. storeEvent saves each event and calls flush
 * when the store count, the event type or debug mode calls for it. flush and fire run on one
 * single-thread dispatcher, which owns flushJob and pendingFlushCount. fire keeps at most one
 * upload loop: a flush sends full batches until the store runs short, then the loop sends one
 * batch per configured minimum delay. Batches that succeed or are rejected are deleted, while
 * retry codes throw and leave the rows for a later pass.
 */
package com.dranelix.android.analytics

import com.dranelix.android.analytics.database.EventEntity
import com.dranelix.android.analytics.database.NTEventService
import com.dranelix.android.analytics.event.EventType
import com.dranelix.android.analytics.event.TrackEvent
import com.dranelix.android.analytics.exceptions.NTRetryCycleUploadException
import com.dranelix.android.analytics.util.NTDataHelper
import com.dranelix.android.analytics.util.NTHttpRequest
import com.dranelix.android.analytics.util.NTLog
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 内部，埋点服务。
 * 负责拼接数据，控制上传流程。
 * 注意，任务串行，flush并行，并不会并发向服务器发送多条数据
 */
internal object NTTrackService {

    private const val TAG = "NTTrackService"
    private const val BATCH_SIZE = 30

    /**
     * Tasks from launchTask share this one thread, so they never run in parallel, though one may
     * run while another is suspended.
     */
    private val taskDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val taskScope = CoroutineScope(taskDispatcher)
    /**
     * The one running upload loop; a flush that opens a new batch replaces it, and fire(false)
     * checks it so the periodic loop starts only once.
     */
    private var flushJob: Job? = null
    /**
     * Counts flush requests in the batch now being served; it is read and written only on
     * fireDispatcher, whose single thread also runs the loop.
     */
    private var pendingFlushCount = 0

    private val fireDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val flushScope = CoroutineScope(fireDispatcher)

    fun launchTask(task: suspend () -> Unit) {
        taskScope.launch {
            task()
        }
    }

    fun flush() {
        flushScope.launch { fire(true) }
    }

    suspend fun storeEvent(event: TrackEvent) {
        val trackCode = event.trackCode ?: "null"
        val encoded = event.serialize()
        val createdAt = System.currentTimeMillis()
        val eventEntity = EventEntity(
            trackCode = trackCode,
            content = encoded,
            createdAt = createdAt,
            priority = 0
        )
        // The count returned by insertEvent drives shouldFlushBulk, and -1 also forces a flush.
        val entryCount = NTEventService.getInstance().insertEvent(eventEntity)
        if (shouldFlushBulk(entryCount, event.type)) {
            flush()
        }
    }

    suspend fun fire(flush: Boolean) = withContext(fireDispatcher) {
        // A plain fire only starts the periodic loop when none exists, while a flush always goes
        // on.
        if (!flush && flushJob != null) {
            return@withContext
        }
        if (markFlushPending(flush)) {
            return@withContext
        }
        // Cancelling the old loop keeps a single loop uploading; the replacement starts in flush
        // mode.
        this@NTTrackService.flushJob?.cancel()
        this@NTTrackService.flushJob = null
        this@NTTrackService.flushJob = flushScope.launch {
            var tmpFlushCount = this@NTTrackService.pendingFlushCount
            var tmpFlush = flush
            while (true) {
                try {
                    // 连续上传，直到没有更多数据或flush任务全部结束
                    while (true) {
                        val continueUpload = suspendUpload()
                        if (tmpFlush) {
                            tmpFlushCount = finishFlush(tmpFlushCount)
                        }
                        NTLog.e(
                            TAG,
                            "isCycleUpload is $continueUpload; tmpFlush is $tmpFlush; tmpFlushCount is $tmpFlushCount"
                        )
                        // Outside flush mode, each pass uploads one batch and then waits out the
                        // delay.
                        if (!isActive || !tmpFlush) {
                            break
                        }
                        // For example, one flush() sets the count to 1, and after the first batch
                        // finishFlush(1) resets it to 0, so a short batch ends the inner loop. If
                        // two more flush() calls arrived during that pass, the count is 3, so
                        // finishFlush(1) returns 3 and one more pass runs. finishFlush(3) then
                        // resets the count to 0.
                        val hasEventData = continueUpload || tmpFlushCount > 0
                        if (!hasEventData) {
                            break
                        }
                    }
                } catch (e: Throwable) {
                    // A failed pass drops all pending flushes, so the next flush() starts a
                    // fresh batch. Throwables are swallowed and the loop retries after the
                    // delay.
                    if (e is NTRetryCycleUploadException) {
                        NTLog.e(TAG, "----> NTRetryCycleUploadException")
                    }
                    if (tmpFlush) {
                        pendingFlushCount = 0
                        tmpFlush = false
                    }
                }
                // After a flush drains, the loop falls back to periodic mode and uploads one batch
                // every getMinFlushDelay() milliseconds.
                tmpFlush = false
                delay(NTAnalytics.getConfigOptions().getMinFlushDelay())
            }
        }
    }

    /**
     * Returns true when a flush should be absorbed by the loop already running, leaving the count
     * raised so that loop does another pass.
     */
    private fun markFlushPending(
        flush: Boolean
    ): Boolean {
        if (!flush) {
            // 非flush任务直接在循环中进行即可
            return false
        }
        // flush任务，pendingFlushCount+1
        pendingFlushCount++
        if (pendingFlushCount == 1) {
            // pendingFlushCount==1说明当前没有任何一个flush任务在等待，那么继续走后续流程
            // 否则直接return等待flush任务，保证最多只有一个任务在消耗，避免长时间网络延迟带来任务堆积
            return false
        }
        NTLog.e(TAG, "fire flush $pendingFlushCount")
        return true
    }

    /**
     * Compares the count the loop last saw with the live count. Equal means no flush arrived
     * during the pass, so the batch is done and the count returns to 0. The returned value becomes
     * the loop's new snapshot.
     */
    private fun finishFlush(
        currentFlushCount: Int
    ): Int {
        NTLog.e(TAG, "shouldFinishFlush: $currentFlushCount == $pendingFlushCount")
        if (currentFlushCount == pendingFlushCount) {
            // pendingFlushCount表示当前这一批任务正在消耗，其中有现在这一个flush任务
            // （当然也可能中途有新的flush任务压了进来）
            // 每个flush任务都在等上一个flush任务结束后再开始，所以，当这个任务结束时，它对应于pendingFlushCount
            // 也就是说，这一批flush全部结束，可以将pendingFlushCount置0，准备下一批pendingFlushCount++
            pendingFlushCount = 0
        }
        return pendingFlushCount
    }

    /**
     * Returned boolean means the upload should be continued.
     */
    @Throws(NTRetryCycleUploadException::class)
    private suspend fun suspendUpload(): Boolean {
        // queryBatch yields the stored event contents paired with their row ids.
        val data = NTEventService.getInstance().queryBatch(BATCH_SIZE)
        if (data.first.isEmpty()) {
            NTLog.e(TAG, "suspendUpload: 空数据")
            return false
        }
        // Despite their names, eventIds holds the content strings, eventIds_Str holds the Long ids
        // used for deletion, and idsBuilder holds the JSON array body.
        val (eventIds, eventIds_Str, idsBuilder) = buildEventIdList(data)

        NTLog.e(TAG, "suspendUpload: -----> start query ids: $eventIds_Str")

        // A full batch of 30 suggests more rows remain, while a shorter one means the store has
        // been drained.
        val continueUpload: Boolean = eventIds.size == BATCH_SIZE

        val gzipData: String? = NTDataHelper.encodeData(idsBuilder.toString())
        val serverUrl = NTAnalytics.getConfigOptions().getUrl()

        val responseCode = NTHttpRequest.uploadGzipData(serverUrl, gzipData!!)
        if (isSuccessResponse(responseCode)) {
            onSuccess(responseCode, eventIds_Str)
        } else if (isRetryResponse(responseCode)) {
            onRetry(responseCode, eventIds_Str)
        } else {
            onFail(responseCode, eventIds_Str)
        }
        // Only a 2xx response for a full batch keeps a flush sending batches back to back.
        return isSuccessResponse(responseCode) && continueUpload
    }

    private suspend fun onSuccess(responseCode: Int, eventIds_Str: List<Long>) {
        NTLog.e(TAG, "suspendUpload: onSuccess, responseCode: $responseCode")

        NTEventService.getInstance().deleteEvents(eventIds_Str)
    }

    private fun onRetry(responseCode: Int, eventIds_Str: List<Long>) {
        NTLog.e(TAG, "suspendUpload: onRetry, responseCode: $responseCode")
        // The throw reaches the catch in fire, which keeps the rows in the store and waits out the
        // delay before the next attempt.
        throw NTRetryCycleUploadException("Retry need stopping flush and waiting flushInternal.")
    }

    private suspend fun onFail(responseCode: Int, eventIds_Str: List<Long>) {
        NTLog.e(TAG, "suspendUpload: onFail, responseCode: $responseCode")
        // Any code outside 2xx and the retry set, such as 400, also deletes the batch, so those
        // events are never sent again.
        NTEventService.getInstance().deleteEvents(eventIds_Str)
    }

    /**
     * Joins the contents with commas inside brackets, so {"a":1} and {"b":2} become
     * [{"a":1},{"b":2}]. Contents are appended unchanged, so the array is valid JSON only if each
     * content is.
     */
    private fun buildEventIdList(
        first: Pair<List<String>, List<Long>>
    ): Triple<List<String>, List<Long>, StringBuilder> {
        val eventContent = first.first
        val eventIds = first.second
        //拼接要上传的事件内容
        val eventIds_Str = StringBuilder()
        //数组的包裹
        eventIds_Str.append("[")
        eventContent.forEachIndexed { i, content ->
            eventIds_Str.append(content)
            if (i < eventContent.size - 1) {
                eventIds_Str.append(",")
            }
        }
        eventIds_Str.append("]")
        return Triple(eventContent, eventIds, eventIds_Str)
    }

    private fun isSuccessResponse(
        responseCode: Int
    ): Boolean = responseCode in 200..299

    /**
     * 403, 404 and every code of 500 or above count as retryable.
     */
    private fun isRetryResponse(
        responseCode: Int
    ): Boolean = responseCode == 403
            || responseCode == 404
            || responseCode >= 500

    private fun shouldFlushBulk(
        entryCount: Int,
        eventType: EventType
    ): Boolean {
        // Negated, this flushes when the count is -1, when the count reaches getMaxBatchSize (for
        // example 100 of 100, but not 99), when the event is TRACK_SIGNUP, or when debug mode is
        // on.
        return (!(entryCount != -1 &&
                entryCount < NTAnalytics.getConfigOptions().getMaxBatchSize() &&
                eventType != EventType.TRACK_SIGNUP &&
                !NTAnalytics.getConfigOptions().isDebugMode()
                )).also {
                    if (it) NTLog.e(TAG, "达到flushBulkSize，需要进行flush")
                }
    }
}
