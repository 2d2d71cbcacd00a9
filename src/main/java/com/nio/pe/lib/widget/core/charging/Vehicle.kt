/*
 * Vehicle record whose isSelect flag starts false; vehicleNumber is its only non-null string.
 */
package com.nio.pe.lib.widget.core.charging

data class Vehicle(
    var vehicleId: String?,
    var vehicleName: String?,
    var vehicleNumber: String,
    val vehicleVin: String?,
    var isSelect: Boolean = false
)
