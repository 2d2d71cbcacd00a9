/*
 * TextView helpers for compound drawable tint, for relative compound drawables, and for text color
 * from a resource. Both drawable setters read compoundDrawablesRelative in start, top, end, bottom
 * order. For each slot they pass the new drawable, or else the old one, to
 * setCompoundDrawablesRelativeWithIntrinsicBounds.
 */
@file:JvmName("TextViewExtKt")

package com.nio.pe.niopower.kts.exts.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

@get:ColorInt
var TextView.compoundDrawableTintColor: Int?
    get() {
        // Returns the tint list's default color, or null when no tint is set. Assigning null
        // clears the tint.
        return TextViewCompat.getCompoundDrawableTintList(this)?.defaultColor
    }
    set(@ColorInt value) {
        TextViewCompat.setCompoundDrawableTintList(this, value?.let { ColorStateList.valueOf(it) })
    }

fun TextView.setCompoundDrawablesRelativeByResId(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0,
) {
    // An id of 0 gives null, which keeps the old drawable in that slot. For example, passing only
    // top replaces just the top drawable.
    val startDrawable = if (start == 0) null else ContextCompat.getDrawable(this.context, start)
    val topDrawable = if (top == 0) null else ContextCompat.getDrawable(this.context, top)
    val endDrawable = if (end == 0) null else ContextCompat.getDrawable(this.context, end)
    val bottomDrawable = if (bottom == 0) null else ContextCompat.getDrawable(this.context, bottom)
    val oldDrawables = this.compoundDrawablesRelative
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(
        /* start = */ startDrawable ?: oldDrawables[0],
        /* top = */ topDrawable ?: oldDrawables[1],
        /* end = */ endDrawable ?: oldDrawables[2],
        /* bottom = */ bottomDrawable ?: oldDrawables[3]
    )
}

fun TextView.setCompoundDrawablesRelativeSafe(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
) {
    val oldDrawables = this.compoundDrawablesRelative
    // A null argument means the existing drawable is kept, so neither setter can clear a slot.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(
        /* start = */ start ?: oldDrawables[0],
        /* top = */ top ?: oldDrawables[1],
        /* end = */ end ?: oldDrawables[2],
        /* bottom = */ bottom ?: oldDrawables[3]
    )
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // colorRes is turned into an int color through ContextCompat, using the view's context.
    this.setTextColor(ContextCompat.getColor(context, colorRes))
}
