/*
 * Describes shareable content, either a web URL or an image Uri, plus a mutable title, summary,
 * link and extras shared by both kinds.
 */
package com.nio.lego.widget.social

import android.net.Uri

sealed class ShareObject {
    data class UrlShareObject(
            val webUrl: String
    ): ShareObject()
    data class ImageShareObject(
            val imageUri: Uri
    ): ShareObject()

    val extras = mutableMapOf<String, Any>()
    var title: String? = null
    var summary: String? = null
    var link: String? = null
}
