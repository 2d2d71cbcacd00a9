/*
 * Holds one address in nullable fields that Gson fills from JSON and that can be passed around as
 * a Parcelable.
 */
package com.nio.lego.widget.core.poi

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LgCommonAddressBean constructor(
    val id: String? = null,
    val location: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    @SerializedName("city_id") val cityId: String? = null,
    val province: String? = null,
    @SerializedName("item_id") val itemId: String? = null
) : Parcelable {
    /**
     * Declared in the body, so it is not parcelled and reads REMARK after unparceling; it is also
     * left out of equals, hashCode and copy.
     */
    @IgnoredOnParcel
    var type = LgCommAddressLocationType.REMARK
}
