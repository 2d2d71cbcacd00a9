/*
 * Fetches the url with a new OkHttp client on a new thread and writes the body into the cache
 * directory, naming the file after the last path segment. Both callbacks run on that worker
 * thread, not on the main thread.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.core.AppContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/**
 * Downloads one file into the app's cache on a worker thread, then reports its path, or an error
 * code and message.
 */
class DownloadScope(
    private val url: String,
    private val success: (String) -> Unit,
    private val fail: (String, String) -> Unit,
) {
    fun launch() {
        thread(name = "lg-web-download") {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        fail(response.code.toString(), response.message)
                        return@thread
                    }
                    // The query is stripped first, so ".../a/report.pdf?x=1" becomes "report.pdf",
                    // and a url ending in a slash becomes "download"; an existing file with that
                    // name is overwritten.
                    val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "download" }
                    val file = File(AppContext.getApp().cacheDir, name)
                    file.outputStream().use { body.byteStream().copyTo(it) }
                    success(file.absolutePath)
                }
            } catch (e: Exception) {
                // Network errors and file errors are both reported with code "-1".
                fail("-1", e.message ?: "download failed")
            }
        }
    }
}
