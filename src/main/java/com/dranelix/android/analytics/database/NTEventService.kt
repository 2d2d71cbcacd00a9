/*
 * Wraps the event DAO for an analytics event store: it inserts events, counts them, reads batches
 * rendered as JSON with a flush timestamp, and deletes them by id. A single shared instance is
 * created by initialize() under a lock and read by getInstance(), which throws until initialize
 * has succeeded. Before each insert, the on-disk database size is checked against the configured
 * maximum cache size. Most methods log failures and return sentinel or empty results rather than
 * rethrowing.
 */
package com.dranelix.android.analytics.database

import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.NTContextMediator
import com.dranelix.android.analytics.database.dao.NTEventDao
import com.dranelix.android.analytics.exceptions.NTDatabaseInitializationException
import com.dranelix.android.analytics.util.NTLog
import org.json.JSONObject

class NTEventService(private val eventDao: NTEventDao) {

    /**
     * Returns the row count after inserting, RESULT_NOT_STORED when the database is full (the
     * event is dropped, not kept for later), or RESULT_ERROR on any exception.
     */
    suspend fun insertEvent(event: EventEntity): Int {
        return try {
            if (isDatabaseFull()) {
                NTLog.info(logTag, "Not enough space on the device to store events, so will delete 100 oldest events")
                // Removes up to 100 events returned by getEventsWithLimit to free space for later
                // inserts.
                val events = eventDao.getEventsWithLimit(100)
                eventDao.deleteEventsByIds(events.map { it.id })
                return RESULT_NOT_STORED
            } else {
                eventDao.insertEventsSuspend(arrayOf(event))
                val count = eventDao.countEvents()
                NTLog.info(logTag, "数据插入完毕，当前数量$count")
                count
            }
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            RESULT_ERROR
        }
    }

    suspend fun count(): Int {
        return try {
            eventDao.countEvents()
        } catch (e: Throwable) {
            // Any failure, including an Error, reads as an empty table.
            0
        }
    }

    /**
     * Returns a list of JSON strings for up to [limit] events in the table, each with a
     * "_flush_time" field appended, and a list of the corresponding event ids.
     */
    suspend fun queryBatch(limit: Int): Pair<List<String>, List<Long>> {
        return try {
            val events = eventDao.getEventsWithLimit(limit)

            val eventContents = mutableListOf<String>()
            val eventIds = mutableListOf<Long>()
            // Dropping the last character removes the closing brace, so {"a":1} becomes
            // {"a":1,"_flush_time":<millis>}. The clock is read once per event, so timestamps
            // within one batch can differ.
            events.forEach { event ->
                val json = buildJsonWithIds(event)
                // Replace the closing brace to append the flush timestamp
                eventContents.add(
                    StringBuilder().append(json, 0, json.length - 1)
                        .append(",\"_flush_time\":")
                        .append(System.currentTimeMillis())
                        .append("}")
                        .toString()
                )
                eventIds.add(event.id)
            }
            // Contents and ids share index order, so callers can pass the ids to deleteEvents
            // after sending.
            Pair(eventContents, eventIds)
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            // Any failure yields an empty batch, never a partial one.
            Pair(listOf(), listOf())
        }
    }

    suspend fun deleteEvents(events: List<Long>) {
        try {
            eventDao.deleteEventsByIds(events)
            NTLog.info(logTag, "deleteData ids $events")
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
        }
    }

    fun isDatabaseFull(): Boolean {
        try {
            val databaseFile = NTContextMediator.getApplication().getDatabasePath("NT-Analytics")
            if (databaseFile.exists()) {
                // The file length in bytes is compared with getMaxCacheSize(). A missing file or
                // an exception counts as not full.
                return databaseFile.length() >= NTAnalytics.instance.getConfigOptions().getMaxCacheSize()
            }
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
        }
        return false
    }

    private fun buildJsonWithIds(entity: EventEntity): String {
        // Content that is not valid JSON throws here, and queryBatch turns that into an empty
        // batch. A "lib" value that is not an object is left unchanged.
        val json = JSONObject(entity.content)
        if (json.has("lib")) {
            json.optJSONObject("lib")?.also { lib ->
                lib.put("ids", entity.id)
            }
        }
        return json.toString()
    }

    companion object {
        private const val logTag: String = "NTEventService"

        const val RESULT_NOT_STORED = -1
        const val RESULT_ERROR = -2

        /**
         * getInstance reads this without the lock, so the field is volatile to make initialize's
         * write visible.
         */
        @Volatile
        private var instance: NTEventService? = null

        internal fun getInstance(): NTEventService {
            return instance ?: throw IllegalStateException(
                "NTEventService is not initialized. Call NTEventService.init(context) before using getInstance()."
            )
        }

        /**
         * Repeat calls only log a warning. If the database fails to initialize, the error is
         * logged and instance stays null, so a later call can retry.
         */
        internal fun initialize() {
            synchronized(this) {
                try {
                    if (instance == null) {
                        val eventDao = NTDatabase.getInstance().getEventDao()
                        instance = NTEventService(eventDao)
                    } else {
                        NTLog.warn(logTag, "NTEventService is already initialized.")
                    }
                } catch (e: NTDatabaseInitializationException) {
                    NTLog.error("DatabaseError",e.message ?: "");
                }
            }
        }
    }
}
