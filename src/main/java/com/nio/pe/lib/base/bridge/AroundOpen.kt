/*
 * Serializable scene with an optional id and SubType, kept intact by @Keep.
 */
package com.nio.pe.lib.base.bridge

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AroundOpen(
    val scene: String?,
    val id: String? = null,
    val subType: SubType? = null
) : Serializable
