/*
 * Carries a starting position, a list of URLs and optional, mutable GalleryStats.
 */
package com.nio.lego.widget.web.bridge.bean

data class PreviewBean (
    val position: Int,
    val urls: List<String>,
    var statsData: GalleryStats? = null
)
