/*
 * Parcelable brand entry with code, intracompany_code and name, parsed by Gson from brand JSON.
 */
package com.nio.lego.lib.polaris.maindata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Brand(
    var code: String? = "",
    var intracompany_code: String? = "",
    var name: String? = ""
) : Parcelable
