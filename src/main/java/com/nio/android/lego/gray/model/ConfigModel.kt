/*
 * Gray configuration: an open flag, a level defaulting to ZERO, and included and excluded page
 * lists.
 */
package com.nio.android.lego.gray.model

import androidx.annotation.Keep
import com.nio.android.lego.gray.enums.GrayLevel

@Keep
data class ConfigModel @JvmOverloads constructor(
    var open: Int = 0,
    var level: Int = GrayLevel.ZERO.value,
    var pages: PageList? = null,
    var excludePages: PageList? = null
)
