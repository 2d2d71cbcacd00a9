package com.nio.lego.widget.map.api.marker

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.annotation.Keep
import com.nio.lego.widget.map.api.location.LgLatLng
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * 用于配置添加到地图上的 marker 设置项
 *
 * @LgLatLng position #设置 Marker 点的位置
 * @Bitmap icon  #设置 Marker 的图标
 * @Float alpha   #设置 Marker 的透明度，范围：[0, 1]；0：完全透明,1：完全不透明，默认不透明
 * @Float anchorU   #设置 Marker 的锚点，范围[0, 1]。Marker 图片在地图上显示的锚标位置比例，即相对于 Marker 区域宽度的水平偏移与 Marker 区域宽度比例,默认值 0.5f，该属性和 anchorV 一起设置才生效。
 * @Float anchorV 设置 Marker 的锚点，范围[0, 1]。Marker 图片在地图上显示的锚标位置比例，即相对于 Marker 区域高度的垂直偏移与 Marker 区域高度比例,默认值 0.5f，该属性和 anchorU 一起设置才生效。
 * @Float rotation  #设置 Marker 的旋转角度，顺时针方向，默认值 0.0f（不旋转）。
 * @Boolean visible  #Marker 可见性，默认为 true
 * @String title  #Marker 的标题，默认值为 null
 * @String snippet  #Marker 的子标题，默认值为 null
 * @Float infoWindowAnchorU 设置信息窗口的锚点，范围[0, 1]，默认值 0.5f
 * @Float infoWindowAnchorV 设置信息窗口的锚点，范围[0, 1]，默认值 1.0f
 * @Int infoWindowOffsetX 信息窗口的横向偏移量;infoWindow 的横向偏移量（像素）
 * @Int infoWindowOffsetY 信息窗口的纵向偏移量（像素）
 * @Boolean isViewInfoWindow #用户自定义信息窗口与 Marker 点的对应关系，如果设置，则优先使用其返回的 View 作为要显示的信息窗口内容。
 * @Boolean enableInfoWindow 是否启用信息窗口，默认 false
 * @Boolean dragAble 设置 Marker 是否可拖拽,默认开启
 * level	Integer	2	点聚合优先级
 * zIndex	Float	0	标注的 Z 轴顺序，默认值 0
 * tag	Object	null	将一个对象绑定到 Marker 上，常见的如，该 Marker 的数据对象。
 */
@Keep
@Parcelize
data class LgMarkerOptions(
    val position: LgLatLng,
    val icon: Bitmap,
    val alpha: Float = 1.0f,
    val anchorU: Float = 0.5f,
    val anchorV: Float = 0.5f,
    val rotation: Float = 0.0f,
    var visible: Boolean = true,
    var title: String? = null,
    var snippet: String? = null,
    val infoWindowAnchorU: Float = 0.5f,
    val infoWindowAnchorV: Float = 1.0f,
    val infoWindowOffsetX: Int = 0,
    val infoWindowOffsetY: Int = 0,
    var isViewInfoWindow: Boolean = false,
    var enableInfoWindow: Boolean = false,
    var dragAble: Boolean = true,
    var level: Int = 2,
    var zIndex: Float = 0f
) :
    Parcelable {
    /**
     * Because tag is declared in the body rather than the constructor, it is not written to the
     * parcel and is null again after unparceling. It is also left out of the data-class equals,
     * hashCode, toString and copy, so two options that differ only in tag compare equal, and a
     * copy starts with tag null.
     */
    @IgnoredOnParcel
    var tag: Any? = null
}
