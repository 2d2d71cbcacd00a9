/*
 * Parses JSON from the page and maps eventKey 80000 to enabling the player and 81000 to disabling
 * it. Other keys and input that fails to parse are silently ignored.
 */
package com.nio.lego.widget.web.floatvideo

import android.webkit.JavascriptInterface
import com.google.gson.Gson

class SmallWindowInterface {
    @JavascriptInterface
    fun invokeNative(params: String?) {
        try {
            val data = Gson().fromJson(params, SmallVideoEvent::class.java)
            when (data.eventKey) {
                80000 -> PreWebCacheManager.setPlayerEnabled(true)
                81000 -> PreWebCacheManager.setPlayerEnabled(false)
            }
        } catch (e: Exception) {
        }
    }
}
