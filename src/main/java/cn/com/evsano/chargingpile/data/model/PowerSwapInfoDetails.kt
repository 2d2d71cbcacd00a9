/*
 * Gson model of a power swap station's detail response, where each @SerializedName maps a
 * snake_case JSON key onto a property. Gson writes the backing fields by reflection, so the
 * properties with private setters are still filled from JSON while other code can only read them.
 * Counts, tips, opening state, videos and an optional SwapClone sit side by side with no shared
 * logic. SwapClone is the only part with behaviour: it turns its raw location text into a map
 * coordinate.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.Serializable
import kotlin.jvm.JvmField

class PowerSwapInfoDetails : Serializable {

    @SerializedName("type")
    var type: ResourceType? = null
        /**
         * The private setter blocks reassignment from outside the class, but Gson's reflective
         * field writes bypass it, so the JSON value still arrives.
         */
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("location")
    var location: String? = null

    @SerializedName("region_code")
    var regionCode: String? = null
        private set

    @SerializedName("image")
    var imageList: List<String>? = null

    @SerializedName("background_image")
    var backgroundImage: String? = null

    @SerializedName("opening_hours")
    var openingHour: ResourceOpeningHour? = null //营业时间
        private set

    @SerializedName("guide")
    var guide: String? = null

    /**
     * When the key is missing, Gson keeps the initializer's 0, so an absent count and a real zero
     * look the same.
     */
    @SerializedName("charger_total_number")
    var chargerTotalNumber: Int = 0  // 充电桩总数
        private set

    @SerializedName("swap_total_number")
    var swapTotalNumber: Int = 0   // 换电仓总数
        private set

    /**
     * Nullable, unlike the totals above, so a missing distance stays null rather than reading as
     * 0.
     */
    @SerializedName("navigation_distance")
    var distanceToOrigin: Int? = null
        private set

    @SerializedName("origin_poi")
    var originPoi: String? = null
        private set

    @SerializedName("operator_name")
    var operatorName: String? = null
        private set

    @SerializedName("operator_id")
    var operatorId: String? = null
        private set

    @SerializedName("tips")
    var tips: List<PeResTip>? = null
        private set

    @SerializedName("notification")
    @JvmField
    var notification: String = ""

    @SerializedName("swap_clone")
    @JvmField
    var swapClone: SwapClone? = null

    /**
     * Nullable Boolean has three states: null means the response did not carry the flag.
     */
    @SerializedName("is_scannable")
    var isScannable: Boolean? = null

    @SerializedName("unscannable_reason")
    var unscannableDesc: String = ""

    /**
     * Defaults to true, so a response without "is_opening" is treated as open.
     */
    @SerializedName("is_opening")
    var opening = true

    /**
     * 电站不在营业时间内, 提示信息
     */
    @SerializedName("close_desc")
    var closeDesc: String = ""

    @SerializedName("close_icon_gray")
    var closeIconGray: Boolean = true

    /**
     * 换电仓视频loop url
     */
    @SerializedName("swap_video_preview")
    var swapVideoPreview: String? = null

    /**
     * 换电仓视频播放url
     */
    @SerializedName("swap_videos")
    var swapVideos: List<String>? = null

    @SerializedName("swap_has_clone")
    private var swap_has_clone: Boolean = false


    /**
     * A nested class with no reference to the outer object, and Serializable on its own, so
     * serializing the parent also serializes the clone.
     */
    class SwapClone : Serializable {

        /**
         * 克隆仓名称
         */
        @SerializedName("clone_name")
        var clone_name: String? = ""

        /**
         * 克隆仓抵达提示
         */
        @SerializedName("arrived_description")
        var arrived_description: String? = ""


        /**
         * 高亮提示
         */
        @SerializedName("clone_common_contact_desc")
        var highLightStr: String? = null

        /**
         * 克隆仓办法
         */
        @SerializedName("clone_common_desc")
        var guide: String? = null

        /**
         * 图片
         */
        @SerializedName("image")
        var images: List<String>? = null

        @SerializedName("location")
        var location: String? = ""

        @SerializedName("address")
        var address: String? = null

        @SerializedName("description")
        var description: String? = ""

        /**
         * 克隆仓具体距离, 到达克隆仓距离
         */
        @SerializedName("navigation_distance")
        var navigationDistance: Int? = null

        @SerializedName("is_collected")
        var isCollected = false

        /**
         * The parsing rules come from LocationUtils.parseLatLng, and its nullable result is
         * returned unchanged.
         */
        fun getSwapCloneLocation(): LatLng? {
            return LocationUtils.parseLatLng(location)
        }
    }

}
