/*
 * Collects web callback broadcasts into a map keyed by each intent's "type" extra, with the "data"
 * extra parsed as a JSON object as the value. onReceive fills the map as broadcasts arrive, and
 * getMsg returns that same live map after adding an "onResume" entry with an empty string.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class WebCallBackReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION = "com.nio.fd.WEB"
        private const val TAG = "WebCallBackReceiver"
    }

    private var msg = mutableMapOf<String, Any>()

    // Received messages, always including an "onResume" entry
    fun getMsg(): MutableMap<String, Any> {
        if (msg == null) {
            msg = HashMap()
        }
        msg?.put("onResume", "")
        return msg!!
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (msg == null) {
            msg = HashMap()
        }
        try {
            val info = intent.getStringExtra("data")
            val type = intent.getStringExtra("type")
            if (type != null) {
                // A later broadcast with the same type replaces the earlier entry, and broadcasts
                // with no type are ignored.
                msg?.put(type, JSONObject(info))
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            MpWebLog.e(TAG, e.message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
