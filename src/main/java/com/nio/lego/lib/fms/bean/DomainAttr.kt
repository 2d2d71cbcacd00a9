/*
 * Domain attributes read from JSON, holding a single cdn boolean flag.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep

@Keep
data class DomainAttr(
    val cdn: Boolean
)
