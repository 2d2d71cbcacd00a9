/*
 * Fetches the verify URL on a background thread and, when the JSON body parses as a
 * DebugOfflineBean with success true, switches DebugModeContext to force the offline package with
 * the returned data and hands that data to the caller. Each non-exception branch ends with a short
 * toast posted to the main looper. Exceptions, including network and JSON errors, are only
 * printed.
 */
package com.nio.lego.widget.web.webview.debug

import android.os.Handler
import android.widget.Toast
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

class OfflineReplaceTask(private val verifyUrl: String) {

    /**
     * Returns at once, because the request runs on a newly created cached thread pool.
     * onReplaceOffline is therefore called on that worker thread, not the main thread, so a caller
     * that touches UI has to post to the main thread itself.
     */
    fun start(callback: OfflineReplaceCallback) {
        Executors.newCachedThreadPool().execute {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(verifyUrl).build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val bodyString = response.body?.string()
                    if (bodyString != null) {
                        val offlineBean = Gson().fromJson(bodyString, DebugOfflineBean::class.java)
                        // A null bean (Gson returns null for an empty body string) or a success
                        // that is not true leads to the generic error toast.
                        if (offlineBean?.success == true) {
                            // Both DebugModeContext fields are set before the callback, so code
                            // reached from onReplaceOffline already sees forced offline mode with
                            // this data. If the callback throws, the fields stay set, no toast is
                            // shown and the exception is printed.
                            DebugModeContext.forceOfflinePackage = true
                            DebugModeContext.debugOfflineData = offlineBean.data
                            callback.onReplaceOffline(offlineBean.data)
                            Handler(android.os.Looper.getMainLooper()).post {
                                Toast.makeText(AppContext.getApp(), "替换成功，仅供参考", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Handler(android.os.Looper.getMainLooper()).post {
                                Toast.makeText(AppContext.getApp(), "verify接口错误", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Handler(android.os.Looper.getMainLooper()).post {
                            Toast.makeText(AppContext.getApp(), "verify接口返回空", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // The response code is read after close, which is fine because the code does
                    // not come from the body.
                    response.close()
                    Handler(android.os.Looper.getMainLooper()).post {
                        Toast.makeText(AppContext.getApp(), "verify接口错误：" + response.code, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }
}
