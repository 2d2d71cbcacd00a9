/*
 * Calls the verify URL on a background thread, keeps the raw body in DebugModeContext.debugData,
 * and parses it as a DebuggerBean. When the first data entry is named nio-h5-debugger, each of its
 * content items of that type with non-empty content sets debuggerJs and turns on injectDebugger. A
 * body with success true then enables WebView contents debugging and shows a toast, and both steps
 * are posted to the main looper. Empty bodies and HTTP errors only produce a toast, and exceptions
 * are printed.
 */
package com.nio.lego.widget.web.webview.debug

import android.os.Handler
import android.widget.Toast
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.web.webview.DWebView
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 调试模式：debugger调试器。
 */
class OpenDebugModeTask(private val verifyUrl: String) {

    //后台debugger调试器配置
    private val debuggerName = "nio-h5-debugger"

    /**
     * A successful response whose body reports success true enables web contents debugging,
     * whether or not a debugger script is found.
     */
    fun start() {
        // Each call creates its own thread pool and OkHttpClient, and start returns before the
        // request is made.
        Executors.newCachedThreadPool().execute {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(verifyUrl).build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val bodyString = response.body?.string()
                    if (bodyString != null) {
                        // Stored before parsing, so the raw body is kept even when it is not valid
                        // JSON or reports failure.
                        DebugModeContext.debugData = bodyString
                        val debuggerBean = Gson().fromJson(bodyString, DebuggerBean::class.java)
                        debuggerBean?.run {
                            if (debuggerBean.success == true && debuggerBean.data?.isNotEmpty() == true) {
                                // Only the first data entry is compared with debuggerName, and
                                // later entries are never examined.
                                if (debuggerBean.data?.get(0)?.name == debuggerName) {
                                    val contents = debuggerBean.data?.get(0)?.content
                                    contents?.forEach {
                                        // Null items, items of another type, and items with null
                                        // or empty content are skipped. Each match overwrites
                                        // debuggerJs, so with two matching items the later one is
                                        // kept.
                                        if (it?.type == debuggerName && it.content.isNotNullOrEmpty()) {
                                            DebugModeContext.debuggerJs = it.content!!
                                            DebugModeContext.injectDebugger = true
                                        }
                                    }
                                }
                            }
                        }
                        // Malformed JSON throws before this point and a body without success
                        // true returns here, so in those cases debugging is not enabled and no
                        // toast is shown.
                        if (debuggerBean?.success != true) return@execute
                        Handler(android.os.Looper.getMainLooper()).post {
                            // Posted to the main looper instead of being called from this worker
                            // thread, and queued ahead of the toast below.
                            DWebView.setWebContentsDebuggingEnabled(true)
                        }
                        Handler(android.os.Looper.getMainLooper()).post {
                            Toast.makeText(AppContext.getApp(), "verify接口调用成功，打开debug开关", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Handler(android.os.Looper.getMainLooper()).post {
                            Toast.makeText(AppContext.getApp(), "verify接口返回空", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // The code is read before close, and a non-success status never touches
                    // DebugModeContext or the debugging flag.
                    Handler(android.os.Looper.getMainLooper()).post {
                        Toast.makeText(AppContext.getApp(), "verify接口错误：" + response.code, Toast.LENGTH_SHORT).show()
                    }
                    response.close()
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }
}
