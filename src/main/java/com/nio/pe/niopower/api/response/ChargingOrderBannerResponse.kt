/*
 * Kept from shrinking so Gson can map the resource_banners array into a list of Banner objects.
 */
package com.nio.pe.niopower.api.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.chargingmap.Banner

@Keep
class ChargingOrderBannerResponse(
        @SerializedName("resource_banners")
        val resourceBannerList: List<Banner>
)
