/*
 * Mutable location record of lat and lgn with an optional icon resource, address and texts;
 * @JvmOverloads gives Java callers constructors that fill trailing defaults.
 */
package com.nio.lego.widget.map.tencent.entity

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LgLocationDetailBean @JvmOverloads constructor(
    var lat: Double,
    var lgn: Double,
    @DrawableRes var icon: Int? = null,
    var address: String? = null,
    var description: String? = null,
    @SerializedName("send_to_car")
    var isSendToCar: Boolean? = false,
    var locationText: String? = null,
    var sendCarCustomer: Boolean = false,
)
