package com.nio.pe.niopower.commonbusiness.vehicle.view

class MyCarOption(
    var modelId: String,
    var subtitle: String? = null,
    var name: String,
    var selected: Boolean = false,
    var vehicleId: String,
) {

    /**
     * Maps an empty subtitle to null so callers need only a null check.
     */
    val nonEmptySubtitle: String?
        get() = if (subtitle.isNullOrEmpty()) null else subtitle
}
