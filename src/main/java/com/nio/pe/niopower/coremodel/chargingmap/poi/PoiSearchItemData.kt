/*
 * Models one place-search result parsed from JSON by Gson, including coordinates kept as strings
 * and an optional ext.power block describing a charging or swap resource. Accessors turn those
 * strings into LatLng on each read: latLng and the companion parse(location) return null on bad
 * input, while position throws. Risk fields feed isRick, and typeName feeds isPowerFakeSwap.
 */
package com.nio.pe.niopower.coremodel.chargingmap.poi

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.chargingmap.BaseResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.Serializable
import kotlin.jvm.JvmField

class PoiSearchItemData : Serializable, IPoiItem {

    @SerializedName("id")
    @JvmField
    var id: String? = null


    @SerializedName("name")
    override var poiName: String? = null

    var isCollection = false

    @JvmField
    var isHis  = false

    @SerializedName("address")
    override var address: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("lng")
    @JvmField
    var lng: String? = null

    @SerializedName("lat")
    @JvmField
    var lat: String? = null

    @SerializedName("type_name")
    var typeName: String? = null

    @SerializedName("district")
    var district: String? = null

    @SerializedName("instrument")
    var instrument: String? = null

    @SerializedName("location")
    override var location: String? = null

    @SerializedName("area_code")
    @JvmField
    var area_code: String? = null

    @JvmField
    var _needPass: Boolean = false

    /**
     * Starts as a fresh instance, so a newly constructed item has an ext even before any JSON is
     * applied.
     */
    @SerializedName("ext")
    @JvmField
    var ext: PoiSearchItemDataExt = PoiSearchItemDataExt()

    class PoiSearchItemDataExt : Serializable {

        @SerializedName("power")
        @JvmField
        var power: PoiSearchItemDataExtPower? = null
    }

    class PoiSearchItemDataExtPower : BaseResource(), Serializable {

        @SerializedName("charger_total_number_dc")
        var chargerTotalNumberDC: Int = 0

        @SerializedName("charger_total_number_ac")
        var chargerTotalNumberAC: Int = 0

        /**
         * Has a private setter, so outside code cannot replace it once the item is built.
         */
        @SerializedName("swap_clone")
        var swapClone: SwapClone? = null
            private set

        @SerializedName("id")
        var id: String? = null

        @SerializedName("type")
        var type: String? = null

        /**
         * Recomputed from type on every read, so changing type changes the result.
         */
        val resourceType : ResourceType?
            get() = ResourceType.fromTypeString(type)

        @SerializedName("location")
        var location: String? = null
            private set

    }

    /**
     * As an inner class, each SwapClone needs an enclosing PoiSearchItemData instance.
     */
    inner class SwapClone : Serializable {

        @SerializedName("location")
        var location: String? = null

        @SerializedName("address")
        var address: String? = null
            private set

        @SerializedName("description")
        var description: String? = null

        @SerializedName("clone_name")
        var cloneName: String? = null

        @SerializedName("is_valid")
        var isValid: Boolean = true

        /**
         * A null location becomes "", which splits into one part, so the result is null.
         */
        val locations : LatLng?
            get() = parse(location ?: "");

    }

    companion object {
        // Parses a "lng,lat" string
        fun parse(location: String?) : LatLng?{
            if (location != null) {
                val locationDetails = location.split(",")
                if (locationDetails.size != 2) return null

                val lngValue = locationDetails[0].toDoubleOrNull()
                val latValue = locationDetails[1].toDoubleOrNull()
                if (lngValue != null && latValue != null) {
                    return LatLng(latValue, lngValue)
                }
            }
            return null
        }

        /**
         * Throws if either argument is null or not a number, unlike the null-returning overload.
         */
        fun parse(lat :String?, lng :String?) : LatLng {
            return LatLng(lat!!.toDouble(), lng!!.toDouble())
        }
    }

    /**
     * Reads the separate lat and lng fields and returns null instead of throwing when either is
     * missing or non-numeric.
     */
    val latLng: LatLng?
        public get() {
            if (lat != null && lng != null) {
                val latValue = lat!!.toDoubleOrNull()
                val lngValue = lng!!.toDoubleOrNull()
                if (latValue != null && lngValue != null) {
                    return LatLng(latValue, lngValue)
                }
            }
            return null
        }

    /**
     * Uses the throwing parse, so only call it when lat and lng are known to be valid.
     */
    val position : LatLng
        get() = parse(lat, lng)

    override val type: IPoiItem.Type
        get() = IPoiItem.Type.POI


    /**
     * True only when riskLevel is non-null and both riskLevelMessage and riskMessageDetail are
     * non-null and non-empty. riskLevel may still be empty.
     */
    val isRick: Boolean
        get() = (this.riskLevelMessage != null && this.riskLevel != null && this.riskMessageDetail != null && !this.riskLevelMessage!!.isEmpty() && !this.riskMessageDetail?.isEmpty()!!)

    @SerializedName("risk_level")
    @JvmField
    var riskLevel: String? = null

    @SerializedName("risk_level_message")
    @JvmField
    var riskLevelMessage: String? = null

    @SerializedName("risk_message_detail")
    @JvmField
    var riskMessageDetail: String? = null

    val isPowerFakeSwap: Boolean
        get() = typeName != null && typeName == "会客点"

}
