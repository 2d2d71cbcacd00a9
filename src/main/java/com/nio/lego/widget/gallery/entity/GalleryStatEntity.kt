/*
 * GalleryStatEntity is a parcelable stat record made of an entry and extra fields kept as a JSON
 * string. Only the JSON string crosses a parcel.
 */
package com.nio.lego.widget.gallery.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.nio.lego.lib.core.utils.JsonUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class GalleryStatEntity(
    var entry: String,
    var extendedFieldJson: String? = null
) : Parcelable {

    /**
     * Excluded from the parcel, so this is null after unparceling; only extendedFieldJson
     * survives.
     */
    @IgnoredOnParcel
    var extendedField: Map<String, Any>? = null

    /**
     * The primary constructor gets "" as the JSON, so the blank check always passes and the JSON
     * is always built from the map.
     */
    constructor(entry: String, extendedField: Map<String, Any>?) : this(entry, "") {
        this.extendedField = extendedField
        if (extendedFieldJson.isNullOrBlank()) extendedFieldJson = JsonUtils.toJson(extendedField)
    }
}
