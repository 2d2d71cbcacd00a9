/*
 * Option entry identified by code and shown with desc, holding mutable enable, selected and image
 * state plus an optional subtitle.
 */
package com.nio.lego.widget.dialog.data

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
open class LgOptionItem(
    val code: String,
    val desc: String,
    var enable: Boolean = true,
    var selected: Boolean = false,
    @DrawableRes var imageRes: Int = 0
) {

    /**
     * The subTitle initializer runs within the primary constructor before this body, so the
     * assigned value is kept; imageRes stays 0.
     */
    constructor(
        code: String,
        desc: String,
        subTitle: String?,
        enable: Boolean = true,
        selected: Boolean = false
    ) : this(code, desc, enable, selected) {
        this.subTitle = subTitle
    }

    var subTitle: String? = null
}
