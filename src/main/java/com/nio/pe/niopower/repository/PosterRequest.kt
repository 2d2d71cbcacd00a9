/*
 * Holds the query for one poster request: the asking module, an optional resource and coordinates,
 * which stay mutable so the repository can fill them in.
 */
package com.nio.pe.niopower.repository

data class PosterRequest(
    val business_module: BUSINESS_MODULE,
    val resource_id: String? = null,
    val resource_type: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
) {
    /**
     * The repository sends type, which here always matches the constant's name.
     */
    enum class BUSINESS_MODULE(val type: String) {
        valet_charge("valet_charge"), // 代客充电
        charge_map("charge_map"), // 充电地图
        user_center("user_center"), // 个人中心
        map_banner("map_banner"), // 地图页顶部banner
        profile_banner("profile_banner"),
        resource_charging("resource_charging"),
        battery_swapping("battery_swapping"), // 换电自助待客
        scan_charge("scan_charge"), // 扫码枪充电
        // 社区发现页-轮播位
        forum_recommends("forum_recommends"),
    }
}
