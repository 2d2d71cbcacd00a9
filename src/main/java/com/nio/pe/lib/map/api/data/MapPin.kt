/*
 * Models a map pin that is parsed from or written to JSON through Gson's SerializedName keys, and
 * can be passed around as Serializable. The flags that choose which info window to show are not
 * stored: each getter recomputes them on every read from sub_hint_text, sub_tag and the nested
 * PinExpendInfo. The level field drives the open, closed and general states in the same way. The
 * companion factory builds a pin of type RP_POI from a coordinate.
 */
package com.nio.pe.lib.map.api.data

import com.google.gson.annotations.SerializedName
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.ext.isNull
import com.nio.pe.lib.map.api.location.PeLatLng
import java.io.Serializable

/**
 * Nearly every field is nullable, so a JSON object without a key still parses, and readers must
 * handle null for each value.
 */
data class MapPin(

    @SerializedName("id")
    val id: String?,
    @SerializedName("scene")
    var scene: String?,
    @SerializedName("sub_type")
    var sub_type: String?,
    @SerializedName("latitude")
    var latitude: Number?,
    @SerializedName("longitude")
    var longitude: Number?,
    @SerializedName("level")
    var level: PINLEVEL?,
    @SerializedName("pin_type")
    var pin_type: MapPinType?,
    @SerializedName("enable")
    var enable: Boolean = true,
    @SerializedName("hint_text")
    var hint_text: String?,
    @SerializedName("sub_hint_text")
    var sub_hint_text: String?,
    @SerializedName("pin_text")
    var pin_text: String?,
    @SerializedName("pin_size")
    var pin_size: PinSizeInfo?,
    @SerializedName("zindex")
    var z_index: Float?,
    @SerializedName("expend_info")
    var expend_info: PinExpendInfo?,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("sub_tag")
    var sub_tag: SubTag?
) : Serializable {

    /**
     * True when at least one of the four window checks holds, combining the text, bottom tag, tag
     * and tip cases into one test.
     */
    val hasWindowInfo: Boolean
        get() {
            return isShowTextWindowInfo || isShowBottomTagWindowInfo || isShowTagWindowInfo || isShowButtleWindowInfo
        }

    /**
     * The getter reads only level, so assigning isClose stores into a backing field that no read
     * returns; change level to change this flag.
     */
    var isClose = false
        get() = level == PINLEVEL.LOW

    /**
     * Unlike the flags derived from level, this one and the offset flags below keep whatever value
     * was last assigned, starting at false.
     */
    var isColider = false
    var isDefalutOpen = false
        get() = level == PINLEVEL.OPEN

    var isGeneral = false
        get() = level == PINLEVEL.NORMAL

    var isOffsetCenter = false
    var isOffsetChild = false


    var offsetLocation: PeLatLng? = null

    /**
     * Holds only when sub_tag is set and sub_hint_text is null or empty; for example, sub_tag
     * present with sub_hint_text "" gives true, and a non-empty hint gives false.
     */
    val isOneBottomTagWindowInfo: Boolean
        get() {
            val bottom = sub_tag.isNotNull()
            return if (bottom) {
                sub_hint_text.isNullOrEmpty()
            } else false
        }

    val isShowBottomTagWindowInfo: Boolean
        get() = sub_tag.isNotNull()

    val isShowButtleWindowInfo: Boolean
        get() {
            return expend_info?.isShowButtleWindowInfo ?: false
        }

    val isShowTagWindowInfo: Boolean
        get() {
            return expend_info?.isShowTagWindowInfo ?: false
        }

    /**
     * This and isShowTextWindowInfo split on sub_tag, so for the same non-empty hint at most one
     * of them is true.
     */
    val isShowTextAndBottomTag: Boolean
        get() = sub_hint_text.isNotNullOrEmpty() && sub_tag.isNotNull()

    val isShowTextWindowInfo: Boolean
        get() = sub_hint_text.isNotNullOrEmpty() && sub_tag.isNull()

    /**
     * Every read returns 4f through the fixed getter, whatever value was assigned before.
     */
    var lowSize = 4f
        get() = 4f

    /**
     * Gson matches JSON strings against the SerializedName on each constant; str is a separate
     * value carried by the constant and is not used in parsing.
     */
    enum class MapPinType(val str: String) {
        @SerializedName("nio_cs")
        NIO_CS("nio_cs"),

        @SerializedName("nio_ps")
        PS("nio_ps"),

        @SerializedName("public_cs")
        PUBLIC_CS("public_cs"),

        @SerializedName("private_cs")
        PRIVATE_CS("private_cs"),

        @SerializedName("nio_ps_clone")
        PS_CLONE("nio_ps_clone"),

        @SerializedName("car_wash")
        WASH_CAR("car_wash"),

        @SerializedName("food")
        FOOD("food"),

        @SerializedName("hotel")
        HOTEL("hotel"),

        @SerializedName("experience")
        EXPERIENCE("experience"),

        @SerializedName("poi_food")
        POI_FOOD("poi_food"),

        @SerializedName("poi_hotel")
        POI_HOTEL("poi_hotel"),

        @SerializedName("poi_play")
        POI_PLAY("poi_play"),

        @SerializedName("poi_scenic_spot")
        POI_SCENIC_SPOT("poi_scenic_spot"),

        @SerializedName("nio_house")
        NIOHOUSE("nio_house"),

        @SerializedName("nio_space")
        NIO_SPACE("nio_space"),

        @SerializedName("resource_cluster")
        RESOURCE_CLUSTER("cluster"),

        @SerializedName("other_cluster")
        OTHER_CLUSTER("other_cluster"),

        @SerializedName("cluster")
        CLUSTER("cluster"),

        @SerializedName("rp_poi")
        RP_POI("rp_poi"),

        @SerializedName("poi")
        POI("poi")
    }

    /**
     * The level letters come from JSON through SerializedName, and the isClose, isDefalutOpen and
     * isGeneral getters compare against these constants.
     */
    enum class PINLEVEL(val str: String) {
        @SerializedName("a")
        LOW("a"),

        @SerializedName("b")
        NORMAL("b"),

        @SerializedName("c")
        OPEN("b"),

        @SerializedName("d")
        SELECTOPEN("d")

    }

    /**
     * Optional extra display data; either tip text or tag text turns on the matching window flag
     * in the outer pin.
     */
    data class PinExpendInfo(
        @SerializedName("online_icon_url")
        var icon_url: String?,
        @SerializedName("activity_icon_url")
        var activity_icon_url: String?,
        @SerializedName("is_collect")
        var is_collect: Boolean?,
        @SerializedName("match_id")
        var match_id: String?,
        @SerializedName("top_tip")
        var top_tip: String?,
        @SerializedName("bottom_tip")
        var bottom_tip: String?,
        @SerializedName("pathway_service")
        var pathway_service: Boolean?,
        @SerializedName("reduce_level")
        var reduce_level: Float?,
        @SerializedName("tag_text")
        var tag_text: String?,
        @SerializedName("poi_icon_text")
        var poi_icon_text: String?
    ) : Serializable {
        val isShowButtleWindowInfo: Boolean
            get() = top_tip.isNotNullOrEmpty() || bottom_tip.isNotNullOrEmpty()

        /**
         * The elvis operator binds tighter than ||, so this reads as a non-empty tag_text, or else
         * pathway_service treated as false when it is null.
         */
        val isShowTagWindowInfo: Boolean
            get() = tag_text.isNotNullOrEmpty() || pathway_service ?: false
    }

    data class PinSizeInfo(
        @SerializedName("font_size")
        var font_size: Float?,
        @SerializedName("border_margin")
        var border_margin: Float?,
        @SerializedName("border_width")
        var border_width: Float?
    ) : Serializable

    /**
     * Its presence, more than its contents, decides the window mode: the outer getters test only
     * whether sub_tag is set.
     */
    data class SubTag(
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("text")
        var text: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("backgroud_color")
        var backgroud_color: String?,
        @SerializedName("font_color")
        var font_color: String?
    ) : Serializable

    companion object {
        /**
         * Returns null when latLng or subType is null. Otherwise it gives a NORMAL-level RP_POI
         * pin at that coordinate, with enable left at its default of true and every display field
         * empty.
         */
        fun rpPoi(id: String?, subType: String?, latLng: PeLatLng?): MapPin? {
            return latLng?.let {
                subType?.let {
                    // A missing or blank id falls back to the coordinate text
                    (if (!id.isNullOrBlank()) {
                        id
                    } else {
                        latLng.toString()
                    }).let { ruptureId ->
                        MapPin(
                            id = ruptureId,
                            scene = null,
                            sub_type = subType,
                            latitude = latLng.latitude,
                            longitude = latLng.longitude,
                            level = PINLEVEL.NORMAL,
                            pin_type = MapPinType.RP_POI,
                            hint_text = null,
                            sub_hint_text = null,
                            pin_text = null,
                            pin_size = null,
                            z_index = null,
                            expend_info = null,
                            sub_tag = null,
                        )
                    }
                }
            }

        }
    }

}
