/*
 * Holds one area parsed from main-data JSON: its code, name and nullable country list.
 */
package com.nio.lego.lib.polaris.maindata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Area(
    var code: String? = "",
    var name: String? = "",
    var country_list: MutableList<Country>? = null
): Parcelable {
}
