/*
 * Icon sheet entry with a drawable icon, title, inSecond flag and an enabled flag defaulting to
 * true.
 */
package com.nio.lego.widget.dialog.data

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class LgIconSheetItem @JvmOverloads constructor(
    @DrawableRes val icon: Int, val title: String, val inSecond: Boolean = false
) {
    /**
     * item 是否可用
     */
    var isEnabled = true
}
