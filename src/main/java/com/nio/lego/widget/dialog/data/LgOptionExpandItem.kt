package com.nio.lego.widget.dialog.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.nio.lego.widget.core.R

/**
 * 扩展属性item
 */
@Keep
class LgOptionExpandItem(
    code: String,
    desc: String,
    enable: Boolean = true,
    selected: Boolean = false,
    @DrawableRes imageRes: Int = 0,
    @ColorRes val textColor: Int = R.color.lg_widget_core_color_text_primary
) : LgOptionItem(code, desc, enable, selected, imageRes)
