/*
 * Mutable data holder for location request options; @Keep keeps it through code shrinking.
 */
package com.nio.lego.widget.map.api.location

import androidx.annotation.Keep

@Keep
data class LgLocationRequest(
    var interval: Long, var allowGps: Boolean, var requestLevel: Int, var allowDirection: Boolean
)
