/*
 * Holds one rate comment's optional text and its colour resource, both mutable.
 */
package com.nio.lego.widget.core.view

import androidx.annotation.ColorRes
import com.nio.lego.widget.core.R

class LgRateCommentItem(var text: String? = null, @ColorRes var colorRes: Int = R.color.lg_widget_core_color_rate_text1) {
}
