/*
 * Parcelable country with code and name, nested inside an Area's country list.
 */
package com.nio.lego.lib.polaris.maindata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Country(
    var code: String? = "",
    var name: String? = ""
) : Parcelable
