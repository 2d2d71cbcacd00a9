/*
 * Shows a non-null error through the fragment's showServiceError with the stored context; a null
 * error does nothing.
 */
package com.nio.pe.niopower.chargingmap.view

import android.content.Context

internal class ServiceErrorHandler(
    private val fragment: ChargingMapFragment,
    private val context: Context
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error?.let { fragment.showServiceError(context, it) }
    }
}
