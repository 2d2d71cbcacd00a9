/*
 * Adds TextView helpers for compound drawable tint, compound drawables and text color from
 * resources. The tint getter and setter go through TextViewCompat, using a single-color
 * ColorStateList. Both compound drawable setters first read compoundDrawablesRelative and use its
 * entries for any side not given. They then apply all four sides with intrinsic bounds, in start,
 * top, end, bottom order.
 */
package com.nio.android.app.pe.lib.kts.exts.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

@ColorInt
fun TextView.getCompoundDrawableTint(): Int? {
    // Returns null when no tint list is set. Otherwise it returns the list's default color, which
    // for a list built by the setter below is the single color that was given.
    val list = TextViewCompat.getCompoundDrawableTintList(this)
    return list?.defaultColor
}

@ColorInt
fun TextView.setCompoundDrawableTint(@ColorInt color: Int?) {
    // A null color passes a null list, which clears the tint list.
    val list = color?.let { ColorStateList.valueOf(it) }
    TextViewCompat.setCompoundDrawableTintList(this, list)
}

// A resource id of 0 keeps the drawable currently set at that position
fun TextView.setCompoundDrawablesByRes(@DrawableRes start: Int = 0,
                                       @DrawableRes top: Int = 0,
                                       @DrawableRes end: Int = 0,
                                       @DrawableRes bottom: Int = 0) {
    // Example: setCompoundDrawablesByRes(end = someRes) loads only the end drawable. Start, top
    // and bottom stay null here and are filled from the current drawables below.
    val startDrawable = if (start == 0) null else ContextCompat.getDrawable(context, start)
    val topDrawable = if (top == 0) null else ContextCompat.getDrawable(context, top)
    val endDrawable = if (end == 0) null else ContextCompat.getDrawable(context, end)
    val bottomDrawable = if (bottom == 0) null else ContextCompat.getDrawable(context, bottom)
    // Indices 0 to 3 of compoundDrawablesRelative are start, top, end and bottom, matching the
    // argument order of the call below.
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        startDrawable ?: drawables[0],
        topDrawable ?: drawables[1],
        endDrawable ?: drawables[2],
        bottomDrawable ?: drawables[3]
    )
}

// A null drawable keeps the drawable currently set at that position
fun TextView.setCompoundDrawablesRelative(start: Drawable? = null,
                                          top: Drawable? = null,
                                          end: Drawable? = null,
                                          bottom: Drawable? = null) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start ?: drawables[0],
        top ?: drawables[1],
        end ?: drawables[2],
        bottom ?: drawables[3]
    )
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}
