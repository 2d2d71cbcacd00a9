/*
 * Drives PowerChargingSDK start and stop against a BackendServer started once per class on a free
 * port. Each callback appends a tag to events, so the tests compare the whole sequence of
 * callbacks. awaitEvents idles the main looper every 20 ms until enough tags arrive or 10 seconds
 * pass, and it never fails by itself. Before each test initNet points PENetSDK at the server, and
 * release() runs after each.
 */
package com.nio.pe.lib

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.nio.pe.lib.charging.data.ActionChargingInfo
import com.nio.pe.lib.charging.data.ChargingStatusInfo
import com.nio.pe.lib.charging.data.StartChargingParams
import com.nio.pe.lib.charging.data.StopChargingParams
import com.nio.pe.lib.common.manager.StartChargingProcessCallBack
import com.nio.pe.lib.common.manager.StopChargingProcessCallBack
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.models.PEResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.nio.lego.lib.core.AppContext
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Start and stop through the charging SDK against the backend stand-in: the command, then the
 * status poll that follows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PowerChargingSDKTest {

    /**
     * Tags are appended in callback order and compared whole, so an extra or reordered callback
     * fails the test.
     */
    private val events = mutableListOf<String>()
    private var started: ActionChargingInfo? = null
    /**
     * Keeps the failing start response so its success flag, code and message can be checked.
     */
    private var startFailure: PEResponse<ActionChargingInfo>? = null

    private val startCallBack = object : StartChargingProcessCallBack {
        override fun onStartChargingResult(startChargingResult: PEResponse<ActionChargingInfo>) {
            startFailure = startChargingResult
            events += "startFailed"
        }
        override fun onChargingStarted(result: ActionChargingInfo?) {
            started = result
            events += "started"
        }
        override fun onChargingStatusResult(chargingStatus: PEResponse<ChargingStatusInfo>?) {
            // String concatenation turns a null response or null data into the text null, so a
            // missing load_state still leaves a tag.
            events += "startStatus:" + chargingStatus?.data?.load_state
        }
        override fun onChargingStatusError(chargingStatus: PEResponse<ChargingStatusInfo>, msg: String) {
            // The first test expects msg here to equal the started order id.
            events += "startConfirmed:$msg"
        }
    }

    private val stopCallBack = object : StopChargingProcessCallBack {
        override fun onStopChargingResult(stopChargingResult: PEResponse<ActionChargingInfo>) {
            events += "stopFailed:" + stopChargingResult.result_code
        }
        override fun onChargingStopped(result: ActionChargingInfo?) {
            // Tags the enum name of work_state, for example STOPPED, or null when it is absent.
            events += "stopped:" + result?.work_state?.name
        }
        override fun onStopStatusResult(stopStatus: PEResponse<ChargingStatusInfo>?) {
            events += "stopStatus:" + stopStatus?.data?.load_state
        }
        override fun onStopStatusError(stopStatus: PEResponse<ChargingStatusInfo>, msg: String) {
            events += "stopConfirmed:$msg"
        }
    }

    private fun awaitEvents(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        // Stops at count or after 10 seconds; callers assert on events afterwards, so a shortfall
        // shows as a list mismatch.
        while (events.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun initNet() {
        AppContext.setApp(RuntimeEnvironment.getApplication())
        PENetSDK.getInstance().init(RuntimeEnvironment.getApplication(), object : PENetSDK.IPENetSDK {
            // The class-wide server is already started by startBackend, so its URL is ready before
            // each test.
            override fun getBaseUrl() = server.url()
            override fun getAppKey() = "app"
            override fun getSecret() = ""
            override fun getUserId() = ""
            override fun getAuthToken(): String? = null
            override fun getInterceptors(): List<Interceptor>? = null
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient()
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = "network error"
        })
    }

    @After
    fun release() = PowerChargingSDK.release()

    @Test
    fun startThenStopIsConfirmedByThePoll() {
        PowerChargingSDK.startCharging(StartChargingParams(spotId = "S1", connectorId = "C1"), startCallBack)
        // Two tags are expected: started, then the status callback carrying the order id.
        awaitEvents(2)
        val orderId = started?.order_id
        assertNotNull(orderId)
        assertEquals(listOf("started", "startConfirmed:$orderId"), events)

        PowerChargingSDK.stopCharging(StopChargingParams(spotId = "S1", orderId = orderId), stopCallBack)
        awaitEvents(4)
        // drop(2) skips the two start tags, leaving only the stop sequence.
        assertEquals(listOf("stopped:STOPPED", "stopConfirmed:$orderId"), events.drop(2))
    }

    @Test
    fun secondStartOnABusyConnectorReportsTheServerCode() {
        PowerChargingSDK.startCharging(StartChargingParams(spotId = "S2", connectorId = "C2"), startCallBack)
        awaitEvents(2)
        // Cleared after the first start so only the second start's callbacks are checked.
        events.clear()
        PowerChargingSDK.startCharging(StartChargingParams(spotId = "S2", connectorId = "C2"), startCallBack)
        // Connector C2 is already charging from the first start, so the server refuses with
        // have_charging_order, and its message reaches the callback unchanged.
        awaitEvents(1)
        assertEquals(listOf("startFailed"), events)
        assertFalse(startFailure!!.success)
        assertEquals("have_charging_order", startFailure!!.result_code)
        assertEquals("该充电枪正在充电", startFailure!!.message)
    }

    @Test
    fun paramsWithoutAConnectorSendNothing() {
        PowerChargingSDK.startCharging(StartChargingParams(spotId = "S3"), startCallBack)
        // Without a connector no callback ever fires, so awaitEvents(1) waits the full 10 seconds
        // and events stays empty.
        awaitEvents(1)
        assertTrue(events.isEmpty())
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // start(0) binds a free port; server is lateinit and must be set here before any
            // initNet reads server.url().
            server = BackendServer().start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }
}
