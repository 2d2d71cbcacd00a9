/*
 * Holds the short_url that getShortUrl reads from ShortUrlApi responses.
 */
package com.nio.lego.lib.core.shorturl

import androidx.annotation.Keep

@Keep
data class ShortUrlBean(val short_url: String)
