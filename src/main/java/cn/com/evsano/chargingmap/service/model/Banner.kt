/*
 * Holds one operational banner slot as parsed by Gson, mapping each nullable string field to its
 * snake_case JSON key. The companion object only groups business module code strings, and
 * OrderType gives its two constants a lowercase wire form. OrderType.toString returns that same
 * annotated value, so string building and JSON serialization agree.
 */
package cn.com.evsano.chargingmap.service.model

import com.google.gson.annotations.SerializedName

/**
 * 首页banner和详情页分享图banner
 */
data class Banner(
    @SerializedName("position_id")
    val positionId: String?, //运营位ID
    @SerializedName("position_code")
    val positionCode: String?, //位置码
    @SerializedName("position_address")
    val positionAddress: String?, //banner地址
    @SerializedName("link_address")
    val linkAddress: String? //banner跳转链接地址
) {

    companion object {
        const val BUSINESS_MODULE_HOMEPAGE_REMINDER = "nio_homepage_reminder" //充电地图首页提醒banner
        const val BUSINESS_MODULE_CAR_BANNER = "car_banner" //充电地图APP内首页底部banner
        const val BUSINESS_MODULE_CHARGE_ORDER_DETAIL_BANNER = "charge_order_detail" //充电订单详情信息页banner
        const val BUSINESS_MODULE_CHARGE_ORDER_UNPAID = "charge_order_unpaid" //充电订单待支付时的提醒banner
        const val BUSINESS_MODULE_SWAP_ORDER_DETAIL_BANNER = "swap_order_detail" //换电订单详情信息页banner
        const val BUSINESS_MODULE_SWAP_ORDER_UNPAID = "swap_order_unpaid" //换电订单待支付时的提醒banner
        const val BUSINESS_MODULE_CS_RESOURCE_DETAIL_SCENE = "cs_resource_detail_scene" //充电桩资源卡片弹窗内的运营位
        const val BUSINESS_MODULE_PS_RESOURCE_DETAIL_SCENE = "ps_resource_detail_scene" //换电站资源卡片弹窗内的运营位
        const val BUSINESS_MODULE_RESOURCE_CHARGING = "resource_charging" //充电资源排队页资源位
        const val BUSINESS_MODULE_BATTERY_SWAPPING = "battery_swapping" //换电页资源位
    }

    enum class OrderType {
        @SerializedName("ps")
        PS,

        @SerializedName("cs")
        CS;

        // 使用 @SerializedName 的值作为字符串表示
        override fun toString(): String {
            // Enum constants are public static fields named after the constant, so PS resolves to
            // the field PS and its annotation gives ps.
            val field = OrderType::class.java.getField(name)
            // Falls back to the constant name if the annotation is ever removed.
            return field.getAnnotation(SerializedName::class.java)?.value ?: super.toString()
        }
    }
}
