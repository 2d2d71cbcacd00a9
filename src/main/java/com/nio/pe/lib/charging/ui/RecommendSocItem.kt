/*
 * Describes one row of the recommended SOC list, with an SOC label, a time label and a highlight
 * flag.
 */
package com.nio.pe.lib.charging.ui

data class RecommendSocItem(
    private val soc: String?,
    private val time: String?,
    private val isHighLight: Boolean = false,
) {
    fun isHighLightValue(): Boolean {
        return isHighLight
    }
    fun getTimeValue(): String? {
        return time
    }
    fun getSocValue(): String? {
        return soc
    }
}
