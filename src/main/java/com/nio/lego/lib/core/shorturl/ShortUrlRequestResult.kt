/*
 * Holds one request's outcome: success flag, resulting url and any captured throwable.
 */
package com.nio.lego.lib.core.shorturl

import androidx.annotation.Keep

@Keep
class ShortUrlRequestResult @JvmOverloads constructor(
    var requestSuccess: Boolean,
    var url: String? = null,
    val e: Throwable? = null
)
