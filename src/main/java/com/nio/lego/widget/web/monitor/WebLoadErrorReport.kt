/*
 * Reports a failed page load: the base error fields plus a numeric error code.
 */
package com.nio.lego.widget.web.monitor

import com.nio.lego.lib.bocote.stat.LgStatMap

class WebLoadErrorReport(
    originUrl: String,
    jumpUrl: String,
    description: String,
    private val errorCode: Int
) : WebBaseErrorReport(originUrl, jumpUrl, description) {

    override fun getStatMap(): LgStatMap {
        val statMap = super.getStatMap()
        statMap.put("error_code", errorCode)
        return statMap
    }

    fun getErrorCode(): Int {
        return errorCode
    }

    /**
     * The error code is printed first, ahead of the base error and device fields.
     */
    override fun toString(): String {
        return "errorCode: $errorCode; " +
               super.toString()
    }
}
