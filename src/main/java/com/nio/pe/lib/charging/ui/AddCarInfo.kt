/*
 * Holds nullable hint text and an add-button label for an add-car prompt.
 */
package com.nio.pe.lib.charging.ui

data class AddCarInfo(
        var hintText: String?,
        var hintAddButtonText: String?
)
