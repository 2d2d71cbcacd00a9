/*
 * Styles form inputs. required appends a red star to a label, and getRangeBorder gives a field its
 * rounded background. isValid stores a check's outcome in the view's tag and recolours the stroke
 * through refreshInput. refreshInput only restrokes a GradientDrawable background, so
 * getRangeBorder must run before it.
 */
package com.nio.paymentv2.ui.view

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * 电汇信息输入框：必填标记、边框与校验状态
 */
private const val COLOR_NORMAL = 0xFFE5E7EE.toInt()
private const val COLOR_READ_ONLY = 0xFFF5F6F9.toInt()
private const val COLOR_ERROR = 0xFFE5484D.toInt()

/**
 * 标题后加红色*
 */
fun TextView.required() {
    // Returns early so that repeated calls add only one star.
    if (text.endsWith("*")) return
    text = SpannableStringBuilder(text).append("*").apply {
        // The span covers just the appended character, from length - 1 to length.
        setSpan(ForegroundColorSpan(COLOR_ERROR), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 只读时灰底无边框，否则白底描边
 */
fun View.getRangeBorder(isReadOnly: Boolean) {
    background = GradientDrawable().apply {
        cornerRadius = 8 * resources.displayMetrics.density
        if (isReadOnly) setColor(COLOR_READ_ONLY) else {
            setColor(0xFFFFFFFF.toInt())
            // Stroke width is the density truncated, and never under 1 px: density 2.75 gives 2
            // px, and 0.75 gives 1 px.
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), COLOR_NORMAL)
        }
    }
}

/**
 * invalid为true时标红，并记在tag中
 */
fun EditText.isValid(invalid: (String?) -> Boolean) {
    val error = invalid(text?.toString())
    tag = error
    refreshInput(error)
}

fun EditText.refreshInput(isErrorState: Boolean) {
    // Disabled fields keep their stroke. Red needs both a true argument and a tag of true.
    if (!isEnabled) return
    (background as? GradientDrawable)?.setStroke(
        resources.displayMetrics.density.toInt().coerceAtLeast(1),
        if (isErrorState && tag == true) COLOR_ERROR else COLOR_NORMAL
    )
}

fun EditText.clearText() {
    setText("")
}
