/*
 * Holds one map place (coordinates, distance, score and address parts) in nullable fields that
 * Gson fills from JSON and that can be passed around as a Parcelable.
 */
package com.nio.lego.widget.core.poi

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LgPoiMapBean constructor(
    val id: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val name: String? = null,
    val location: String? = null,
    val distance: Double? = null,
    val address: String? = null,
    val district: String? = null,
    val city: String? = null,
    val province: String? = null,
    @SerializedName("city_id") val cityID: String? = null,
    @SerializedName("area_code") val areaCode: String? = null,
    val source: String? = null,
    val score: Double? = null,
    val typeName: String? = null,
    val instrument: String? = null,
) : Parcelable {
    /**
     * Because it is kept out of the parcel, this flag reads false after unparceling, and two beans
     * that differ only in it compare equal.
     */
    @IgnoredOnParcel
    var isSelect = false
}
