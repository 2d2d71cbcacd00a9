/*
 * Holds a required entry string and an optional map of extra fields.
 */
package com.nio.lego.widget.web.bridge.bean

data class GalleryStats(
    var entry: String,
    var extendedField: Map<String, Any>? = null,
)
