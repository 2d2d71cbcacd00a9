/*
 * Reports a white screen: the base error fields plus a white_rate string, with twice the usual
 * description limit.
 */
package com.nio.lego.widget.web.monitor

import com.nio.lego.lib.bocote.stat.LgStatMap

class WebWhiteScreenReport(
    originUrl: String,
    jumpUrl: String,
    description: String,
    private val whiteRate: String
) : WebBaseErrorReport(originUrl, jumpUrl, description) {


    override fun getStatMap(): LgStatMap {
        val statMap = super.getStatMap()
        statMap.put("white_rate", whiteRate)
        return statMap
    }

    /**
     * Doubles the base limit, so descriptions are cut at 100 characters instead of 50.
     */
    override fun getMaxDescriptionLength(): Int {
        return super.getMaxDescriptionLength() * 2
    }

    fun getWhiteRate(): String {
        return whiteRate
    }
}
