package com.nio.lego.widget.core.ext

import android.widget.TextView

/**
 * 切换文字加粗（伪粗体，不更换字体）
 */
fun TextView.setTextBold(bold: Boolean) {
    paint.isFakeBoldText = bold
    invalidate()
}

/**
 * Includes (or drops) the font's extra top and bottom padding in the text's line height.
 */
fun TextView.setIncludeFontPadding(include: Boolean) {
    includeFontPadding = include
}

/**
 * Draws (or stops drawing) a line under the text.
 */
fun TextView.setUnderline(underline: Boolean) {
    paintFlags = if (underline) paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    else paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
    invalidate()
}
