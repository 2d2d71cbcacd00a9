/*
 * Pairs a code with an arbitrary payload, and the string form serializes both through Gson.
 */
package com.nio.lego.widget.web.webview

import com.google.gson.Gson

class BridgeData {
    var code: Int = 0

    var data: Any? = null


    companion object{
        fun build(code: Int, data: Any?): BridgeData{
            val bridgeData = BridgeData()
            bridgeData.code = code
            bridgeData.data = data
            return bridgeData
        }
    }

    /**
     * 打印json数据
     */
    override fun toString(): String {
        // Each call serializes the whole object and logs the resulting JSON.
        val json = Gson().toJson(this)
        MpWebLog.d(json)
        return json
    }
}
