/*
 * Holds the single nullable link value returned when a short code is resolved.
 */
package com.nio.lego.lib.core.shorturl.applink

import androidx.annotation.Keep

@Keep
data class AppLinkBean(
    val link_value: String?
)
