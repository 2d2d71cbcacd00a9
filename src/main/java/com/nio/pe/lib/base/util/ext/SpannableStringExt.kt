/*
 * Chainable SpannableString extensions that style the first occurrence of a given substring. Each
 * public function passes its span through applySpan, which searches the text, skips a null, empty
 * or absent target, and calls back with start and end. Each returns the same receiver, so calls
 * can be chained. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
 * covered.
 */
package com.nio.pe.lib.base.util.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View

// Finds the first occurrence of targetContent and passes its start and end to spanWrapper
private fun applySpan(
    targetContent: String?,
    content: SpannableString,
    spanWrapper: (Int, Int, String) -> Unit,
) {
    if (!targetContent.isNullOrEmpty()) {
        // Example: in "price 99 99" the target "99" gives start 6 and end 8, and the second "99"
        // is left unstyled.
        val indexOf = content.toString().indexOf(targetContent)
        if (indexOf >= 0 && targetContent.length + indexOf <= content.length) {
            spanWrapper(indexOf, indexOf + targetContent.length, targetContent)
        }
    }
}

fun SpannableString.setNormal(targetContent: String?): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(
            StyleSpan(android.graphics.Typeface.NORMAL),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setBold(targetContent: String?): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * The true flag makes AbsoluteSizeSpan read sizeDps as dip rather than pixels.
 */
fun SpannableString.setAbsoluteSize(targetContent: String?, sizeDps: Int): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(
            AbsoluteSizeSpan(sizeDps, true),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setColor(targetContent: String?, color: Int): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(
            ForegroundColorSpan(color),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * proportion scales the current text size, so 1.5 makes the target half again as large.
 */
fun SpannableString.setRelativeSize(targetContent: String?, proportion: Float): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(
            RelativeSizeSpan(proportion),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.setClickSpan(
    targetContent: String?,
    click: View.() -> Unit,
): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(object : ClickableSpan() {
            // click runs with the tapped widget as its receiver, and taps reach onClick only when
            // the TextView uses a movement method such as LinkMovementMethod.
            override fun onClick(widget: View) {
                click(widget)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

// 设置删除线
fun SpannableString.setStrikethrough(targetContent: String?): SpannableString {
    applySpan(targetContent, this) { start, end, _ ->
        setSpan(
            StrikethroughSpan(),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}
