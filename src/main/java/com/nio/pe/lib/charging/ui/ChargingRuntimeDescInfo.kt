/*
 * Mutable running-charge figures; each field is nullable, so readers must handle absent values.
 */
package com.nio.pe.lib.charging.ui

data class ChargingRuntimeDescInfo(
        var soc: Int?, // 当前SOC
        var expectedDuration: String?, // 预计剩余
        var power: String?,
        var startTime: Long?,  // 充电开始时间
        var price: String?
)
