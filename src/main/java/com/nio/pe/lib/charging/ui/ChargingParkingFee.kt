/*
 * Parking-fee block: show flag plus nullable title, button text, icon and page content.
 */
package com.nio.pe.lib.charging.ui

data class ChargingParkingFee(
        val isShow: Boolean,
        val parkingFeeTitleText: String?,
        val parkingFeeButtonText: String?,
        val parkingFeeButtonIcon: String?,
        val parkingPageContent: String?//跳转url
)
