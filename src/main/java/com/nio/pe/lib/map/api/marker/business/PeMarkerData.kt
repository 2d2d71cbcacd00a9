/*
 * Holds one map marker's data and derives from it the text shown on the marker and its stacking
 * value. displayText picks the text from label first, then from the collapsed status, then from a
 * per-type text chosen by widowMarkerType. zoom, computeBaseZoom and levelZoom pick numbers from
 * markerType, attachedType, level and the private expanded flag. Every derived value is a getter
 * over constructor values, so it is recomputed on each read. Only totalCount, freeCount and tag
 * can change after construction, and a change to the counts shows up in the next displayText.
 */
package com.nio.pe.lib.map.api.marker.business

import android.graphics.Bitmap
import com.nio.pe.lib.map.api.location.PeLatLng

/**
 * expanded, clickable and visible are private and read only through the is* getters.
 * widowMarkerType selects the shown text while markerType selects the zoom value, so the two can
 * be set independently of each other.
 */
class PeMarkerData(
    val markerId: String? = null,              // 标记 ID（可选）
    val title: String? = null,                 // 标题（可选）
    val subtitle: String? = null,              // 副标题（可选）
    val latLng: PeLatLng,                      // 坐标点
    var totalCount: Int? = null,               // 总数（可选）
    var freeCount: Int? = null,                // 空闲数（可选）
    val statusText: String?,                   // 状态文本
    private val expanded: Boolean = true,      // 是否展开
    val level: Level?,                         // 展示样式等级
    val markerType: MarkerType,                // 标记类型
    val widowMarkerType: WidowMarkerType,      // 窗口标记类型
    val attachedType: AttachedType = AttachedType.NONETYPE,
    val channelType: ChannelType? = null,
    var tag: Any? = null,                      // 附加数据
    private val clickable: Boolean = true,     // 是否可点击
    val icon: Bitmap? = null,                  // 图标
    private val visible: Boolean = true,       // 是否可见
    val pixelHeight: Int? = null,
    val zoomOverride: Float? = null,           // 可选：手动覆盖缩放值
    val label: String? = null,                 // 标签（非空时直接作为显示文案）
    val subLabel: String? = null,
    val description: String? = null
) {

    // 显示文案
    val displayText: String
        get() {

            // A non-empty label wins over everything, even a collapsed marker's status text; a
            // null or empty label falls through.
            if (!label.isNullOrEmpty()) {
                return label
            } else {
                // 非展开 fallback 文本
                if (!expanded) {
                    // Collapsed markers show statusText, or a fixed fallback text when it is null;
                    // an empty statusText is returned as it is.
                    return statusText ?: "不可用"
                }
                // The when has no else, so adding a WidowMarkerType entry fails compilation until
                // a case is added here. Count-based types go through formatCount, TSLARCHARGE
                // shows only the total (printed as null when totalCount is null), and ONLINETYPE
                // shows empty text.
                return when (widowMarkerType) {
                    WidowMarkerType.MERGED -> formatCount(freeCount, totalCount)
                    WidowMarkerType.FAKE -> "会客点"
                    WidowMarkerType.NIOCHARGE -> formatCount(freeCount, totalCount)
                    WidowMarkerType.OTHERCHARGE -> formatCount(freeCount, totalCount)
                    WidowMarkerType.NIOPRIVATE -> "共享私桩"
                    WidowMarkerType.DISRESOURCEACTIVITYTYPE -> formatCount(freeCount, totalCount)
                    WidowMarkerType.REDACTIVITYTYPE -> formatCount(freeCount, totalCount)
                    WidowMarkerType.TSLARCHARGE -> "总数 $totalCount"
                    WidowMarkerType.DRIFTCHARGERTYPE -> "漂流桩"
                    WidowMarkerType.POWERSWAP -> "换电站"
                    WidowMarkerType.ONLINETYPE -> ""
                }
            }
        }

    // 缩放级别
    val zoom: Float
        get() {
            // 优先使用传入的 zoomOverride
            if (zoomOverride != null) {
                // A non-null zoomOverride wins even over attachedType and is returned unchanged.
                return zoomOverride
            }
            // Any attached type gets the fixed attachedZoom of 1111, whatever markerType or
            // expanded is.
            if (attachedType != AttachedType.NONETYPE) return attachedZoom
            // These values are passed as zIndex by the options builders. Collapsed POWERSWAP gives
            // 400 and expanded POWERSWAP gives 990, while MERGED, NOTCANDITAIONTYPE and ONLINETYPE
            // get the same value in both states.
            if (!expanded) {
                // 收缩状态分类
                return when (markerType) {
                    MarkerType.MERGED -> 450f
                    MarkerType.REDACTIVITYTYPE, MarkerType.DISRESOURCEACTIVITYTYPE, MarkerType.POWERSWAP -> 400f
                    MarkerType.NIOCHARGE -> 350f
                    MarkerType.FAKE -> 300f
                    MarkerType.OTHERCHARGE -> 250f
                    MarkerType.TSLARCHARGE -> 200f
                    MarkerType.NIOPRIVATE, MarkerType.DRIFTCHARGERTYPE -> 150f
                    MarkerType.NOTCANDITAIONTYPE -> 100f
                    MarkerType.ONLINETYPE -> 600f
                }
            } else {
                // 展开状态分类
                return when (markerType) {
                    MarkerType.MERGED -> 450f
                    // In the expanded table the activity types rank highest at 1001. OTHERCHARGE
                    // (690) sits below TSLARCHARGE (700), the reverse of the collapsed order (250
                    // above 200).
                    MarkerType.REDACTIVITYTYPE, MarkerType.DISRESOURCEACTIVITYTYPE -> 1001f
                    MarkerType.POWERSWAP -> 990f
                    MarkerType.NIOCHARGE -> 890f
                    MarkerType.FAKE -> 800f
                    MarkerType.OTHERCHARGE -> 690f
                    MarkerType.TSLARCHARGE -> 700f
                    MarkerType.NIOPRIVATE -> 500f
                    MarkerType.DRIFTCHARGERTYPE -> 450f
                    MarkerType.NOTCANDITAIONTYPE -> 100f
                    MarkerType.ONLINETYPE -> 600f
                }
            }
        }

    // 缩放级别 + 2041
    val adjustedZoom: Float get() = zoom + 2041

    // 展开状态
    val isExpanded: Boolean get() = expanded // 直接读取构造参数

    /**
     * Returns the same value as isExpanded; levelZoom reads this one.
     */
    val isExpandedState: Boolean get() = expanded // 直接读取构造参数

    // 可点击状态
    val isClickable: Boolean get() = clickable // 直接读取构造参数

    // 可见状态
    val isVisible: Boolean get() = visible // 直接读取构造参数

    val anchorX: Float get() = 0.5f

    val anchorY: Float
        get() = 1f


    /**
     * With free 3 and total 10 the result has the free-and-total form; with a null free only the
     * total form is used, and a null total is printed as null in either form.
     */
    fun formatCount(free: Int?, total: Int?): String {
        return free?.let { "空 $it / 总 $total" } ?: "总数 $total"
    }

    // 通用缩放计算
    fun computeBaseZoom(): Float {
        // Follows the same order and tables as zoom but skips zoomOverride, so a marker with an
        // override gets a different value here than from zoom; both tables have to be edited
        // together to keep them equal.
        if (attachedType != AttachedType.NONETYPE) return attachedZoom

        if (!expanded) {
            return when (markerType) {
                MarkerType.MERGED -> 450f
                MarkerType.REDACTIVITYTYPE, MarkerType.DISRESOURCEACTIVITYTYPE, MarkerType.POWERSWAP -> 400f
                MarkerType.NIOCHARGE -> 350f
                MarkerType.FAKE -> 300f
                MarkerType.OTHERCHARGE -> 250f
                MarkerType.TSLARCHARGE -> 200f
                MarkerType.NIOPRIVATE, MarkerType.DRIFTCHARGERTYPE -> 150f
                MarkerType.NOTCANDITAIONTYPE -> 100f
                MarkerType.ONLINETYPE -> 600f
            }
        } else {
            return when (markerType) {
                MarkerType.MERGED -> 450f
                MarkerType.REDACTIVITYTYPE, MarkerType.DISRESOURCEACTIVITYTYPE -> 1001f
                MarkerType.POWERSWAP -> 990f
                MarkerType.NIOCHARGE -> 890f
                MarkerType.FAKE -> 800f
                MarkerType.OTHERCHARGE -> 690f
                MarkerType.TSLARCHARGE -> 700f
                MarkerType.NIOPRIVATE -> 500f
                MarkerType.DRIFTCHARGERTYPE -> 450f
                MarkerType.NOTCANDITAIONTYPE -> 100f
                MarkerType.ONLINETYPE -> 600f
            }
        }
    }

    // 固定配置
    val capZoom: Float get() = 1999f
    /**
     * Returned by zoom and computeBaseZoom for any marker whose attachedType is not NONETYPE.
     */
    val attachedZoom: Float get() = 1111f
    /**
     * The top pin and top bitmap builders use this as zIndex. It is above every table value of
     * adjustedZoom, the highest being 1111 + 2041 = 3152.
     */
    val maxZoom: Float get() = 102041f
    val baseOffset: Float get() = 28f

    /**
     * Collapsed markers always get 12. When expanded, a LOW or GENERAL level gives 12, and any
     * other level, null included, gives 13.5 for OTHERCHARGE and 16 for every other type; for
     * example expanded NIOCHARGE with a null level gives 16.
     */
    val levelZoom: Float
        get() {
            var scale = 12f
            if (this.isExpandedState) {
                scale = if ((this.level == Level.LOW) || (this.level == Level.GENERAL)) {
                    12f
                } else {
                    if (this.markerType == MarkerType.OTHERCHARGE) {
                        13.5f
                    } else {
                        16f
                    }
                }
            }
            return scale
        }

    companion object {
        const val MERGED_LABEL = "Merged"
        const val CHARGE_STATION_LABEL = "ChargeStation"
        const val POWER_SWAP_LABEL = "PowerSwap"
        const val FAKE_POWER_SWAP_LABEL = "FakePowerSwap"
    }
}
