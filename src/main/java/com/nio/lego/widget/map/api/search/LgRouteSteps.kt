package com.nio.lego.widget.map.api.search

/**
 * Every field is nullable, so a step may lack any detail.
 */
data class LgRouteSteps(
    val polylineIdx: List<Int>?, // 全局点数据索引
    val roadName: String?, // 道路名称
    val dirDesc: String?, // 方向描述
    val actDesc: String?, // 动作描述
    val accDesc: String?, // 辅助描述
    val type: Int?, // 类型
    val distance: Float? // 路段距离
)
