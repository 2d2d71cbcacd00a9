/*
 * Pairs a result code with a message; either one may be null.
 */
package com.nio.lego.lib.core.network

import androidx.annotation.Keep

@Keep
data class NetworkResult(
    val code: String?,
    val message: String?
)
