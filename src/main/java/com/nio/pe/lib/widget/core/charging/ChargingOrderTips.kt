/*
 * Holds one tip's icon, description, button text, link URL and TipsType.
 */
package com.nio.pe.lib.widget.core.charging

data class ChargingOrderTips(
    var icon: String?,
    var desc: String?,
    var buttonText: String?,
    var linkUrl: String?,
    var type: TipsType?
)
