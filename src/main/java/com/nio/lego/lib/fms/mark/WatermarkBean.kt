/*
 * Gson-mapped lists of picture, text, tiled-text and gradient entries; "text_tile" maps to
 * textTile.
 */
package com.nio.lego.lib.fms.mark

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WatermarkBean(
    var pic: List<Pic>? = null,
    var text: List<Text>? = null,

    @SerializedName("text_tile")
    var textTile: List<TextTile>? = null,

    var gradient: List<Gradient>? = null
)
