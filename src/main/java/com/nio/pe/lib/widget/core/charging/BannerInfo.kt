/*
 * Holds one banner's id, type, image, icon, link and text, all optional.
 */
package com.nio.pe.lib.widget.core.charging

data class BannerInfo(
    var id: String? = null,
    var type: String? = null,
    var imageUrl: String? = null,
    var iconUrl: String? = null,
    var linkUrl: String? = null,
    var text: String? = null
)
