/*
 * Gson fills this from area JSON; area_list holds the parsed areas.
 */
package com.nio.lego.lib.polaris.maindata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AreaList(
    var area_list: MutableList<Area>? = null
): Parcelable
