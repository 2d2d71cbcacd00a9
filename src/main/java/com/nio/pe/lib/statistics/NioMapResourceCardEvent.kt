/*
 * Describes one card-button report event as a Gson-serializable record. Each property is written
 * under its annotated JSON key, and each enum value is written as its annotated label rather than
 * its constant name. Every field defaults to null, and Gson's default settings leave null fields
 * out of the output, so unset properties are omitted from the report.
 */
package com.nio.pe.lib.statistics

import com.google.gson.annotations.SerializedName

/**
 * 卡片点击相关上报
 *
 * @param resourceid     资源ID
 * @param resourceType   资源类型
 * @param scenario       所属上下文场景
 * @param buttonType     按钮类型
 *
 */
data class NioMapResourceCardEvent(
    @SerializedName(
        "niomap_resourceid"
    ) val resourceid: String? = null,
    @SerializedName("niomap_resourcetype") val resourceType: Type? = null,
    @SerializedName("niomap_scenario") val scenario: Scenario? = null,
    @SerializedName("niomap_buttontype") val buttonType: ButtonType? = null,
) {
    /**
     * Resource kinds. toString looks up the public static field with this constant's name and
     * returns its SerializedName label, so the display text matches the serialized value; it falls
     * back to the constant name only if the annotation is absent.
     */
    enum class Type {
        @SerializedName("充电资源")
        POWER_CHARGER,

        @SerializedName("换电资源")
        POWER_SWAP,

        @SerializedName("会客点")
        POWER_SWAP_CLONE,

        @SerializedName("示例中心")
        NIO_HOUSE,

        @SerializedName("示例空间")
        NIO_SPACE,

        @SerializedName("福利合伙人")
        WELFARE,

        @SerializedName("景点")
        VIEW_POINT,

        @SerializedName("普通POI")
        POI,

        @SerializedName("洗车服务")
        CAR_WASH;

        // Uses the serialized label as the display text, falling back to the constant name
        override fun toString(): String =
            Type::class.java.getField(name).getAnnotation(SerializedName::class.java)?.value ?: super.toString()
    }

    /**
     * Context in which the card was shown. Like Type, its toString returns the annotated label;
     * for example, ROUTEPLAN yields the same text as the serialized value of ButtonType.ROUTEPLAN.
     */
    enum class Scenario {
        @SerializedName("首页")
        HOME_PAGE,

        @SerializedName("加电旅程")
        POWER_JOURNEY,

        @SerializedName("路径规划")
        ROUTEPLAN,

        @SerializedName("周边搜")
        AROUND_SEARCH;

        // Uses the serialized label as the display text, falling back to the constant name
        override fun toString(): String =
            Scenario::class.java.getField(name).getAnnotation(SerializedName::class.java)?.value ?: super.toString()
    }

    /**
     * Button that was pressed. Unlike Type and Scenario, it keeps the default toString, so string
     * formatting yields the constant name, such as SEND_TO_CAR, while Gson still writes the
     * annotated label.
     */
    enum class ButtonType {
        @SerializedName("收藏")
        COLLECT,

        @SerializedName("取消收藏")
        UN_COLLECT,

        @SerializedName("评价")
        COMMENT,

        @SerializedName("联系电话")
        CONTACT,

        @SerializedName("搜周边")
        AROUND_SEARCH,

        @SerializedName("扫码")
        SCAN,

        @SerializedName("降地锁")
        PARKING_LOCK,

        @SerializedName("换电")
        SWAP,

        @SerializedName("发送到车")
        SEND_TO_CAR,

        @SerializedName("加途经")
        ADD_WAYPOINT,

        @SerializedName("删途经")
        REMOVE_WAYPOINT,

        @SerializedName("加入行程")
        ADD_TO_JOURNEY,

        @SerializedName("移出行程")
        REMOVE_FROM_JOURNEY,

        @SerializedName("路径规划")
        ROUTEPLAN,

        @SerializedName("导航")
        NAVIGATION,
    }
}
