/*
 * Models a paged response of the user's collected power resources, as read by Gson: the list,
 * whether more pages follow and the total count. Each PowerCollectionItem serves as an IPoiItem.
 * Its location, poiName and isValid() switch to the nested swapClone data when is_swap_clone is 1
 * and clone data is present. Otherwise they fall back to the item's own fields.
 */
package com.nio.pe.niopower.coremodel

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class PowerCollectionDataModel {

    @SerializedName("result_list")
    val collections: List<PowerCollectionItem>? = null

    @SerializedName("has_next")
    var hasNext: Boolean = false

    @SerializedName("total_results")
    var totalResults: Int = 0


    class PowerCollectionItem: com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem {

        @SerializedName("resource_id")
        var resourceId: String? = null

        @SerializedName("resource_type")
        var resourceType: String? = null

        @SerializedName("resource_name")
        var resourceName: String? = null

        @SerializedName("collection_id")
        var collectionId: Int = 0

        @SerializedName("operator_id")
        var operatorId: String? = null

        @SerializedName("address")
        override var address: String? = null

        @SerializedName("longitude")
        var longitude: String? = null

        @SerializedName("latitude")
        var latitude: String? = null

        @SerializedName("tags")
        var tagList: List<CardTagModel>? = null

        @SerializedName("activities")
        var activityList: List<ChargingPileActivityModel>? = null

        @SerializedName("region_id")
        var regionId: String? = null

        /**
         * Private and read only through isValid(), which ignores it while is_swap_clone is 1.
         */
        @SerializedName("is_valid")
        private var isValid:Boolean = true

        /**
         * The value 1 marks a swap clone; the default -1, like any other value, selects the item's
         * own fields.
         */
        @SerializedName("is_swap_clone")
        var is_swap_clone:Int = -1

        @SerializedName("swap_clone")
        var swapClone: PoiSearchItemData.SwapClone? = null

        @SerializedName("description")
        var description: String? = null


        override val location: String?
            get() {
                // Outside clone mode the result is "longitude,latitude", e.g. "121.4,31.2".
                if (is_swap_clone != 1){
                    return longitude+ "," + latitude
                }
                else{
                    // With clone data present, the clone's location replaces the item's own
                    // coordinates; without it, the own coordinates are used.
                    if (is_swap_clone == 1 && swapClone != null){
                        return swapClone?.location
                    }
                    else{
                        return longitude+ "," + latitude
                    }
                }
            }

        val locations: LatLng?
            get() {
                // A missing or unparsable latitude returns null at once; longitude is checked
                // next, e.g. "31.2" with "abc" gives null.
                val lat = latitude?.toDoubleOrNull() ?: return null
                val lon = longitude?.toDoubleOrNull()
                return if (lat != null && lon != null) {
                    LatLng(lat, lon)
                } else {
                    null
                }
            }

        override val poiName: String?
            get() {
                return if (is_swap_clone != 1){
                    resourceName
                } else{
                    // In clone mode without clone data the name is an empty string, not
                    // resourceName.
                    if (is_swap_clone == 1 && swapClone != null){
                        swapClone?.cloneName
                    }
                    else{
                        ""
                    }
                }
            }

        override val type: IPoiItem.Type
            get() = IPoiItem.Type.RESOURCES

        val resourceType2: ResourceType?
            get() {
                // Only the codes "PS" and "CS" map to a type; null or any other code yields null.
                return when (resourceType) {
                    "PS" -> {
                        ResourceType.POWER_SWAP
                    }
                    "CS" -> {
                        ResourceType.CHARGE_STATION
                    }
                    else -> {
                        null
                    }
                }
            }

        fun isValid() = if(is_swap_clone == 1 ){
            swapClone?.isValid ?: true //没有克隆数据时视为有效
        }else{
             isValid
        }

        /**
         * Writes only the item's own flag, so it does not change isValid() while is_swap_clone is
         * 1.
         */
        fun setValid(isValid:Boolean){
            this@PowerCollectionItem.isValid = isValid
        }

    }
}
