/*
 * Styles the first occurrence of a given substring inside a SpannableString by attaching one span
 * to it. Each public extension hands the search to applySpan, whose lambda receives the match's
 * start and end and calls setSpan with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
 * is not styled. Each extension returns the same receiver, so calls can be chained, for example
 * `text.bold("Total").color("Total", red)`. A null, empty or absent substring leaves the text
 * unchanged.
 */
package com.nio.pe.niopower.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Extension functions for SpannableString.
 */
fun SpannableString.absoluteSize(
    string: String?,
    sizeInDp: Int
): SpannableString {
    // Passing true marks the size as density-independent, so sizeInDp is read as dp, not pixels.
    applySpan(string, this) { start, end, _ ->
        setSpan(AbsoluteSizeSpan(sizeInDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableString.bold(string: String?): SpannableString {
    applySpan(string, this) { start, end, _ ->
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Finds the first occurrence of [string] in [spannableString] and passes its range to [onSpanMatch].
 */
private fun applySpan(string: String?, spannableString: SpannableString, onSpanMatch: (Int, Int, String) -> Unit) {
    if (!string.isNullOrEmpty()) {
        val spStr = spannableString.toString()
        // Only the first match is styled: styling "ab" in "abab" covers indices 0 to 2 and leaves
        // the second "ab" untouched.
        val startIndex = spStr.indexOf(string, 0)
        // The end index is exclusive, so a match of "ab" at 0 passes end 2, which setSpan accepts
        // as long as it does not exceed the text length.
        if (startIndex >= 0 && startIndex + string.length <= spannableString.length) {
            onSpanMatch(startIndex, startIndex + string.length, string)
        }
    }
}

fun SpannableString.click(
    string: String?,
    click: (View) -> Unit
): SpannableString {
    applySpan(string, this) { start, end, _ ->
        setSpan(
            object : ClickableSpan() {
                // A ClickableSpan gets clicks only when the hosting TextView has a movement method
                // such as LinkMovementMethod set.
                override fun onClick(widget: View) {
                    click(widget)
                }
            },
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.color(
    string: String?,
    @ColorInt color: Int
): SpannableString {
    applySpan(string, this) { start, end, _ ->
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableString.normal(string: String?): SpannableString {
    applySpan(string, this) { start, end, _ ->
        setSpan(StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableString.relativeSize(
    string: String?,
    proportion: Float
): SpannableString {
    // The proportion multiplies the current text size, so 1.5f turns 14sp text into 21sp.
    applySpan(string, this) { start, end, _ ->
        setSpan(RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableString.strikethrough(string: String?): SpannableString {
    applySpan(string, this) { start, end, _ ->
        setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
