/*
 * Tip entry with nullable icon, text, colour, link and type; explanation alone is mutable.
 */
package com.nio.pe.lib.charging.ui

data class ChargingTipItemInfo(
        val icon: Int?,
        val iconUrl: String?,
        val text: String?,
        val textColor:String?,
        val linkUrl: String?,
        val type: TipType?,
        var explanation: String?
)
