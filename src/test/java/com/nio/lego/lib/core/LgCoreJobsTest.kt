/*
 * Exercises the core library through a local HttpServer whose "/station" context answers with
 * whatever JSON the body field holds when the request arrives. setUp starts that server, then
 * registers a network factory under a key unique to its port, whose Retrofit builder gets a Gson
 * converter that skips Throwable classes; api() resolves the StationApi service through that key.
 * The network tests set body and then read the typed result or ApiException from the response
 * flow, while the other tests call storage, download, short-link, file-length and intent helpers
 * directly, some with extra server contexts.
 */
package com.nio.lego.lib.core

import android.content.Intent
import androidx.annotation.Keep
import org.robolectric.RuntimeEnvironment
import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.lib.core.network.Either
import com.nio.lego.lib.core.network.Failure
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.LgProvider
import com.nio.lego.lib.core.network.request.ApiException
import com.nio.lego.lib.core.network.request.ErrorType
import com.nio.lego.lib.core.network.request.filterData
import com.nio.lego.lib.core.network.request.toErrorData
import com.nio.lego.lib.core.network.request
import com.nio.lego.lib.core.storage.SecureSp
import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.downloader.task.ILgFileDownloadTask
import com.nio.lego.lib.core.shorturl.ShortUrlEngine
import com.nio.lego.lib.core.utils.IntentUtils
import com.nio.lego.lib.apm.engine.FileLengthEngine
import java.io.File
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Key-value storage, the network wrapper, download progress, file lengths, the PDF viewer intent and app links, as the
 * app's features use them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LgCoreJobsTest {

    /**
     * A data class, so the assertions compare stored and parsed stations by field values.
     */
    @Keep
    data class Station(val name: String, val power: Int)

    interface StationApi {
        @GET("station")
        fun station(): Flow<BaseResponse<Station>>
    }

    private lateinit var server: HttpServer
    /**
     * Read by the handler on each request, so a test sets it before calling the API.
     */
    private var body = ""
    /**
     * Derived from the server's port in setUp, so each test's factory is registered under a fresh
     * key.
     */
    private var key = ""

    @Before
    fun setUp() {
        AppContext.setApp(RuntimeEnvironment.getApplication())
        // Port 0 lets the system choose a free port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/station") { exchange ->
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                // Closing the body stream ends the exchange.
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        // Providers are kept per key for the process, so each server gets its own key.
        key = "core-test-${server.address.port}"
        // The default factory's builder gets the Gson converter configured below, so responses
        // parse with that instance.
        LgNetwork.registerFactoryForKey(key, object : LgProvider.DefaultFactory(baseUrl) {
            override fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder =
                super.createRetrofitBuilder(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))
        })
    }

    @After
    fun tearDown() {
        // Stops with no grace period so the next test starts its own server.
        server.stop(0)
    }

    // The client-side throwable of a response is never in the JSON; skipping it keeps Gson off
    // java.lang internals on the JVM.
    private val gson = GsonBuilder().addDeserializationExclusionStrategy(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = false
        override fun shouldSkipClass(c: Class<*>) = Throwable::class.java.isAssignableFrom(c)
    }).create()

    /**
     * Resolved on each call, so it always uses the key registered in this test's setUp.
     */
    private fun api() = LgNetwork.getByKey(key).getService(StationApi::class.java)

    @Test
    fun storageKeepsValuesPerStore() {
        // The same two arguments reopen the same store below.
        val ssp = SecureSp.getSsp("ANDROID_SSP", "core_test_store")
        ssp.putRawObject("station", Station("A", 120))
        ssp.putStringRaw("token", "t-1")

        val reread = SecureSp.getSsp("ANDROID_SSP", "core_test_store")
        assertEquals(Station("A", 120), reread.getRawObjectByClass("station", Station::class.java))
        assertEquals("t-1", reread.getRawString("token"))
        // A store of another name does not see the token, so values stay per store.
        assertFalse(SecureSp.getSsp("ANDROID_SSP", "other_store").containsKey("token"))

        reread.remove("token")
        assertFalse(reread.containsKey("token"))
    }

    @Test
    fun networkDeliversDataOfSuccessfulResponse() = runBlocking {
        // A "success" result code makes filterData emit the data object parsed as a Station.
        body = """{"result_code":"success","data":{"name":"A","power":120}}"""
        assertEquals(Station("A", 120), api().station().filterData().first())
    }

    @Test
    fun networkTurnsFailedResponseIntoApiError() = runBlocking {
        // Any other code is raised as ApiException, carrying result_code as its code and
        // display_msg as its error message.
        body = """{"result_code":"invalid_param","display_msg":"bad station"}"""
        try {
            api().station().filterData().first()
            fail("expected ApiException")
        } catch (e: ApiException) {
            assertEquals("invalid_param", e.code)
            val error = e.toErrorData()
            assertEquals(ErrorType.API, error.errorType)
            assertEquals("bad station", error.msg)
            assertTrue(!error.isEmptyData())
        }
    }

    @Test
    fun cancelledRequestGivesTheCallerNoFailure() = runBlocking {
        var result: Either<Failure, Station>? = null
        val job = launch {
            // The flow suspends until cancelled, so request never returns a value to assign.
            result = request(flow<BaseResponse<Station>> { awaitCancellation() })
        }
        // runBlocking runs on a single thread, so yielding lets the launched coroutine start and
        // suspend before it is cancelled.
        yield()
        job.cancelAndJoin()
        // After cancellation result is still null: the caller receives no Failure at all.
        assertEquals(null, result)
    }

    @Test
    fun downloadProgressGivesListenerBytesWrittenThenTotal() {
        var seen: List<Long> = emptyList()
        val listener = object : LgFileDownloadListener {
            override fun onSuccess() {}
            override fun onProgress(percent: Int) {}
            override fun onError(url: String, msg: String) {}
            override fun onTransferProgress(bytesWritten: Long, totalSize: Long, percent: Int) {
                seen = listOf(bytesWritten, totalSize)
            }
        }
        object : ILgFileDownloadTask("http://127.0.0.1/pkg.bin", File("progress-test.bin"), listener) {
            override fun execute() {
                // The task reports a total of 1000 and 300 written, and the listener is expected
                // to receive them as written, then total.
                notifyDownloadProgressUpdate2(1000L, 300L, 30)
                notifySuccess()
            }
        }.withDispatchDirectly(true).enqueue()
        assertEquals(listOf(300L, 1000L), seen)
    }

    @Suppress("DEPRECATION")
    @Test
    fun shortUrlEngineKnowsAppLinkOfTheApp() {
        // The app id is saved and restored in finally, since it is process-wide state that other
        // tests read.
        val appId: String? = AppContext.getAppId()
        AppContext.setAppId("10001")
        try {
            assertTrue(ShortUrlEngine.isAppLinkUrl("https://s.brand-a.example/a?c=abc"))
        } finally {
            AppContext.setAppId(appId)
        }
    }

    @Test
    fun fileLengthOfAnErrorAnswerIsNotKeptAsTheFileLength() {
        // Captured by the handler and read on each request, so the same URL answers 404 first and
        // 200 later.
        var status = 404
        server.createContext("/guide.pdf") { exchange ->
            exchange.responseHeaders.add("Content-Length", if (status == 200) "2048" else "9")
            // Length -1 sends no body, so the only length on offer is the Content-Length header
            // set above.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        val url = "http://127.0.0.1:${server.address.port}/guide.pdf"

        // A 404 carrying a Content-Length of 9 yields null, not 9.
        assertEquals(null, FileLengthEngine.newTask(url).queryLength())
        status = 200
        assertEquals(2048L, FileLengthEngine.newTask(url).queryLength())
    }

    @Test
    fun pdfViewIntentGivesTheViewerAFileProviderUriItMayRead() {
        val app = RuntimeEnvironment.getApplication()
        // The intent's uri is built with this authority, as the checks below confirm.
        AppContext.setFileProviderAuthorities("${app.packageName}.fileprovider")

        // The helper returns a nullable intent, asserted non-null here with !!.
        val intent = IntentUtils().createPdfViewIntent(File(app.filesDir, "guide.pdf").path)!!

        assertEquals("content", intent.data?.scheme)
        assertEquals("${app.packageName}.fileprovider", intent.data?.authority)
        // The read grant lets the viewer app open the content uri.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
