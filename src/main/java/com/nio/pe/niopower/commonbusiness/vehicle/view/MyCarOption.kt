package com.nio.pe.niopower.commonbusiness.vehicle.view

class MyCarOption(
    var modelId: String,
    var subtitle: String? = null,
    var name: String,
    var selected: Boolean = false,
    var vehicleId: String,
) {

    /** A car charged for someone else: a VIN read from it moves to this car's plate. */
    var proxy: Boolean = false

    /**
     * Maps an empty subtitle to null so callers need only a null check.
     */
    val nonEmptySubtitle: String?
        get() = if (subtitle.isNullOrEmpty()) null else subtitle
}
