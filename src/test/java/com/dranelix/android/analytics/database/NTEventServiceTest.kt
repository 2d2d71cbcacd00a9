/*
 * Robolectric tests for three separate parts of the analytics library: the event store's insert,
 * batch and delete round trip on an in-memory database, the event timer's arithmetic across a
 * pause, and the crash handler passing a throwable on to the handler installed before it.
 */
package com.dranelix.android.analytics.database

import android.app.Application
import com.dranelix.android.analytics.NTAnalytics
import com.dranelix.android.analytics.NTConfigOptions
import com.dranelix.android.analytics.exceptions.NTAnalyticsExceptionHandler
import com.dranelix.android.analytics.timer.NTEventTimer
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NTEventServiceTest {

    @Test
    fun storedEventsAreBatchedWithIdsThenDeleted() = runBlocking {
        val db = NTDatabase.createInMemory(RuntimeEnvironment.getApplication())
        val service = NTEventService(db.getEventDao())

        // On a fresh in-memory database the inserts return row ids 1 and 2, in insertion order.
        assertEquals(1, service.insertEvent(EventEntity(trackCode = "t1", content = """{"event":"a","lib":{}}""", createdAt = 1)))
        assertEquals(2, service.insertEvent(EventEntity(trackCode = "t2", content = """{"event":"b"}""", createdAt = 2)))

        val (contents, ids) = service.queryBatch(10)
        assertEquals(2, ids.size)
        val first = JSONObject(contents[0])
        // The batch writes each event's own row id into its existing lib object under "ids" and
        // adds "_flush_time" to the first event; the second event had no lib and gets none added.
        assertEquals(ids[0], first.getJSONObject("lib").getLong("ids"))
        assertTrue(first.has("_flush_time"))
        assertTrue(!JSONObject(contents[1]).has("lib"))

        // Deleting the first id leaves one row, and the second is still readable under its own id.
        service.deleteEvents(listOf(ids[0]))
        assertEquals(1, service.count())
        assertEquals("t2", db.getEventDao().getEventById(ids[1]).trackCode)
        db.close()
    }

    @Test
    fun aPausedAndResumedTimerCountsOnlyItsRunningTime() {
        val timer = NTEventTimer(TimeUnit.SECONDS, 1000)
        // The timer runs from 1000 to 4000 (3000), is paused until 10000, then runs to 12000
        // (2000): 5000 in all, read as 5 in seconds, with the 6000 paused left out.
        timer.updateRunState(false, 4000)
        timer.updateRunState(true, 10000)
        timer.lastTime = 12000

        assertEquals(5f, timer.getElapsedTime(), 0f)
    }

    @Test
    fun aCrashWithCrashReportingOffStillReachesThePreviousHandler() {
        // The process-wide default handler is saved here and restored in finally, so the recording
        // handler set below does not outlive this test.
        val saved = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        try {
            // Sets the static options to a default-built set, so install() reads these rather than
            // whatever an earlier test left.
            ReflectionHelpers.setStaticField(NTAnalytics::class.java, "configOptions", NTConfigOptions.Builder().build())
            NTAnalyticsExceptionHandler().install()
            val crash = IllegalStateException("crash")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

            // The same throwable object reaches the recording handler exactly once.
            assertEquals(listOf(crash), passedOn)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved)
        }
    }
}
