/*
 * Drives the DWebView bridge from both sides under Robolectric. setUp builds a FragmentActivity,
 * attaches a headless Fragment and wires a WebviewJSInject into a fresh DWebView. call() then
 * invokes the registered JavaScript interface directly, as the page would. Synchronous answers
 * come back as the returned JSON. Asynchronous answers are read from the shadow's last evaluated
 * script after the main looper is idled. The last tests leave the bridge for the audit flow,
 * debug-mode verification, a parcelable bean and an offline division helper, each with its own
 * state or local server.
 */
package com.nio.lego.widget.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Parcel
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig
import com.nio.lego.lib.audit.LgAudit
import com.nio.lego.lib.audit.bean.AuditBean
import com.nio.lego.lib.audit.data.AuditApi
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.widget.web.bridge.bean.GalleryData
import com.nio.lego.widget.web.bridge.bean.LocalMediaData
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.debug.DebugModeContext
import com.nio.lego.widget.web.webview.debug.OpenDebugModeTask
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit

/**
 * The web container: a page is loaded and its bridge calls reach the native bridges; native calls
 * into the page come back through the bridge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebBridgeJobsTest {

    /**
     * Both are rebuilt in setUp, so no bridge state carries from one test to the next.
     */
    private lateinit var webView: DWebView
    private lateinit var inject: WebviewJSInject

    @Before
    fun setUp() {
        AppContext.setApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it is already added when
        // WebviewJSInject receives it on the next lines.
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        webView = DWebView(activity)
        inject = WebviewJSInject(fragment, webView)
        // Links the view to the same inject object whose activity the tests read and whose
        // onDestroy the location test calls.
        webView.setWebviewJSInject(inject)
    }

    /** What the page's `window._dsbridge.call(method, args)` gets back. */
    private fun call(method: String, args: String): JSONObject {
        // Robolectric's shadow records every interface added to the view; casting the one under
        // BRIDGE_NAME to JsEntry lets the test call it without any JavaScript engine.
        val entry = shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME) as DWebView.JsEntry
        // The outer object carries code or errorCode; the bridge's own answer sits in data as a
        // JSON string and must be parsed again.
        return JSONObject(entry.call(method, args))
    }

    @Test
    fun pageCallReachesNativeBridgeAndGetsItsResult() {
        webView.loadUrl("https://h5.example.test/charging/price.html")
        // The shadow only records the requested URL; nothing is fetched.
        assertEquals("https://h5.example.test/charging/price.html", shadowOf(webView).lastLoadedUrl)

        // Worked case: 1234.5 with both fraction-digit limits at 2 and en-US grouping must display
        // as 1,234.50.
        val ret = call(
            "getNumberFormat",
            """{"data":{"number":1234.5,"maximumFractionDigits":2,"minimumFractionDigits":2,"local":"en-US"}}"""
        )

        assertEquals(0, ret.getInt("code"))
        val result = JSONObject(ret.getString("data"))
        assertEquals("success", result.getString("result_code"))
        assertEquals("1,234.50", result.getJSONObject("data").getString("number_display"))
    }

    @Test
    fun asyncBridgeAnswersThroughThePageCallback() {
        // _dscbstub names the page-side callback, dscb7; the synchronous return only acknowledges
        // the call, and the real answer later arrives as evaluated script.
        val ret = call("isNotificationEnabled", """{"data":{},"_dscbstub":"dscb7"}""")
        // Runs the work posted to the main looper so the callback script has been evaluated before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, ret.getInt("code"))
        val script = shadowOf(webView).lastEvaluatedJavascript
        // The script calls dscb7 inside a try and then deletes window.dscb7, so the page's
        // callback global is removed after its answer.
        assertTrue(script, script.startsWith("try{dscb7(") && script.contains("delete window.dscb7"))
    }

    @Test
    fun confirmCalledWithoutDataOpensItsDialog() {
        // The arguments carry no data key at all, and the dialog must still open.
        val ret = call("confirm", """{"_dscbstub":"dscb8"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, ret.getInt("code"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun translateWithoutAQueryListStillAnswersThePage() {
        call("translate", """{"data":{},"_dscbstub":"dscb8"}""")
        // One idle is not enough here, so the loop alternates idling with 20 ms sleeps for up to
        // 100 rounds, stopping as soon as a script for dscb8 appears.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(webView).lastEvaluatedJavascript?.contains("dscb8(") == true) break
            Thread.sleep(20)
        }

        val script = shadowOf(webView).lastEvaluatedJavascript
        // If the loop ran out, the assertion fails with the last script, possibly null, as its
        // message.
        assertTrue(script, script?.contains("dscb8(") == true)
    }

    @Test
    fun getCopyTextAnswersWithTheClipboardText() {
        val clipboard = inject.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Seeds the clipboard with PILE-0042, which must then appear in the script answering
        // dscb9.
        clipboard.setPrimaryClip(ClipData.newPlainText("pile", "PILE-0042"))

        call("getCopyText", """{"data":{},"_dscbstub":"dscb9"}""")
        shadowOf(Looper.getMainLooper()).idle()

        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script?.contains("dscb9(") == true && script.contains("PILE-0042"))
    }

    @Test
    fun aPagesLocationAnswerIsFollowedByUpdatesThatEndWhenThePageIsDestroyed() {
        PrivacyHookConfig.INSTANCE.lock()
        val activity = inject.activity!!
        // Both location permissions are granted to the application so the location request is not
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Every provider gets a last known fix at 31.2, 121.5, so whichever provider the bridge
        // reads yields a longitude of 121.5 in the answer.
        for (provider in locationManager.allProviders) {
            shadowOf(locationManager).setLastKnownLocation(provider, Location(provider).apply { latitude = 31.2; longitude = 121.5 })
        }

        call("getLocation", """{"data":{},"_dscbstub":"dscb10"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script?.contains("dscb10(") == true && script.contains("121.5"))
        // After answering, exactly one update listener stays registered with the LocationManager.
        assertEquals(1, shadowOf(locationManager).locationUpdateListeners.size)

        // Destroying the inject must unregister that listener, which the empty list then proves.
        inject.onDestroy()
        assertTrue(shadowOf(locationManager).locationUpdateListeners.isEmpty())
    }

    @Test
    fun galleryDataKeepsItsLocalMediasThroughAParcel() {
        val data = GalleryData(localMedias = arrayListOf(LocalMediaData("/sdcard/DCIM/a.jpg", "image/jpeg")))
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Rewinds to the start; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0)

        // The check relies on GalleryData's equals comparing the round-tripped copy with the
        // original.
        assertEquals(data, GalleryData.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun unknownMethodAndBlockedPageAreRefused() {
        // An unregistered method name and an unknown prefix before the dot are each refused with
        // their own errorCode.
        assertEquals(103, call("noSuchBridge", "{}").getInt("errorCode"))
        assertEquals(101, call("nope.getNumberFormat", "{}").getInt("errorCode"))

        // This checker accepts the URL as web but refuses both the bridge and every method, so
        // even a well-formed getNumberFormat call is rejected, with errorCode 106.
        webView.setPermissionChecker(object : ISecurityCheckManager() {
            override fun isWebURL() = true
            override fun checkCanLoadJsBridge() = false
            override fun checkCanCallMethod(name: String) = false
        })
        assertEquals(106, call("getNumberFormat", """{"data":{"number":1}}""").getInt("errorCode"))
    }

    @Test
    fun nativeCallIntoThePageGetsItsAnswer() {
        var answer: Any? = null
        // Sends ON_PULL_REFRESH with one argument into the page; the OnReturnValue waits until the
        // page replies.
        webView.callHandler("ON_PULL_REFRESH", arrayOf("x"), object : OnReturnValue<Any?> {
            override fun onValue(result: Any?) {
                answer = result
            }
        })
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("window._handleMessageFromNative("))

        // The page's reply arrives as the _dsb.returnValue bridge call; id 1 belongs to this first
        // native call on a fresh view, and complete true ends it, so onValue receives refreshed.
        call("_dsb.returnValue", """{"data":{"id":1,"data":"refreshed","complete":true}}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("refreshed", answer)
    }

    @Test
    fun commentAuditFlowEndsAfterAPassingVerdict() = runBlocking {
        // The base URL is never contacted, because an AuditApi object is put into the network's
        // store and answers auditSingle with success and no bean.
        val network = LgNetwork(Retrofit.Builder().baseUrl("https://app.example/").build(), "audit")
        network.store.putInstance(AuditApi::class.java, object : AuditApi {
            override suspend fun auditSingle(params: Map<String, Any>) =
                BaseResponse<AuditBean>().apply { resultCode = "success" }
            override suspend fun auditBatch(params: Map<String, Any>) = BaseResponse<List<AuditBean>>()
        })
        // LgAudit.network is global, so it is set only around the flow and cleared afterwards.
        LgAudit.network = network
        // The audit runs on this thread, where the fake service is stored.
        val verdicts = withTimeout(5_000) { LgAudit.auditFlow("community", "TEXT", text = "hi", scope = this).toList() }
        LgAudit.network = null
        // A passing verdict appears as one null bean, the empty data of the success response;
        // toList returns only because the flow completes, and withTimeout caps the wait at 5
        // seconds.
        assertEquals(listOf<AuditBean?>(null), verdicts)
    }

    @Test
    fun debugModeStaysOffWhenVerifyReportsFailure() {
        val body = """{"success":false,"data":[]}"""
        // Port 0 lets the system choose a free port, which is read back from server.address for
        // the task URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request to /verify is answered with status 200 and the failure body.
        server.createContext("/verify") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            DebugModeContext.debugData = null
            OpenDebugModeTask("http://127.0.0.1:${server.address.port}/verify").start()
            // Waits up to about 2 seconds for the task to store the response body in
            // DebugModeContext.debugData.
            for (i in 0 until 100) {
                if (DebugModeContext.debugData != null) break
                Thread.sleep(20)
            }
            // A further 300 ms and an idle give any toast posted after the body is stored time to
            // show; none may appear.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(body, DebugModeContext.debugData)
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun anOfflineDivisionByZeroGivesZero() {
        // A delta of 0.0 demands exact equality, so 1 divided by 3 must come back rounded to 0.33,
        // and a zero divisor gives 0.0 where plain double division would give Infinity.
        assertEquals(0.33, com.nio.lego.lib.web.offline.utils.DoubleUtil.INSTANCE.divide(1.0, 3.0), 0.0)
        assertEquals(0.0, com.nio.lego.lib.web.offline.utils.DoubleUtil.INSTANCE.divide(1.0, 0.0), 0.0)
    }
}
