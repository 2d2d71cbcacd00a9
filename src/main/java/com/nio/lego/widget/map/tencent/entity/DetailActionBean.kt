/*
 * Immutable holder for one action's icon, action code, and optional label text and @ColorInt text
 * colour.
 */
package com.nio.lego.widget.map.tencent.entity

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class DetailActionBean(
    val icon: Drawable,
    val actionCode: String,
    val text: String? = null,
    @ColorInt
    val textColor: Int? = null
)
