/*
 * Serializable base for charging-map resources, with helpers matching a type string.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import java.io.Serializable

/**
 * 充电地图资源
 */
open class BaseResource:Serializable {
    companion object {
        const val RESOURCE_TYPE_CHARGESTATION = "ChargeStation"
        const val RESOURCE_TYPE_POWERSWAP = "PowerSwap"
    }

    /**
     * Exact, case-sensitive match; null or any other string gives false.
     */
    fun isChargeStation(type:String?):Boolean{
        return type == RESOURCE_TYPE_CHARGESTATION
    }

    fun isPowerSwap(type:String?):Boolean{
        return type == RESOURCE_TYPE_POWERSWAP
    }
}
