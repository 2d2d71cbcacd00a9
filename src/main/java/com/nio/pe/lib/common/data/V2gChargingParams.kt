/*
 * Carries the order, group, resource, connector and vehicle identifiers as a mutable Serializable
 * value.
 */
package com.nio.pe.lib.common.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class V2gChargingParams(
    var order_id: String? = null,
    var group_id: String? = null,
    var resource_id: String? = null,
    var connector_id: String? = null,
    var vehicle_id: String? = null
) : Serializable {
    /**
     * Returns true for any field values, including all nulls.
     */
    fun isLegitimate(): Boolean {
        return true
    }
}
