/*
 * Wraps a CharSequence in a SpannableString carrying one span over its whole text. Every styling
 * function funnels through applySpan, which calls toSpannable and then sets the span from 0 to
 * length. A SpannableString receiver is reused rather than copied, so chained calls such as
 * text.bold().italic() stack both spans on one object. append instead builds a new SpannableString
 * from the concatenation.
 */
package com.nio.pe.niopower.niopowerlibrary.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Start offset for every span; together with the full length, each span covers the entire text.
 */
private const val defaultStart: Int = 0
private const val EMPTY: String = ""

/**
 * 给指定的CharSequence添加点击事件，
 * 需要使用android:textColorLink属性指定一个点击状态下的颜色，否则默认点击状态的文本为黑色，
 * 例：String.clickable(listener) -> 默认样式（带下划线）
 *
 */
fun CharSequence.clickable(listener: View.OnClickListener): SpannableString {
    // The span only forwards the click to the given listener; the link color and underline come
    // from ClickableSpan's default drawing.
    return applySpan(this, object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }
    })
}

/**
 * 给指定的CharSequence添加点击事件，
 * 需要使用android:textColorLink属性指定一个点击状态下的颜色，否则默认点击状态的文本为黑色，
 * 例：String.underlinedClickable(listener) -> (不带下划线)
 *
 */
fun CharSequence.underlinedClickable(listener: View.OnClickListener): SpannableString {
    return applySpan(this, object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }

        // super applies the link color and underline first, then the underline is switched off, so
        // only the link color remains.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    })
}

/**
 * 背景色
 *
 */
fun CharSequence.backgroundColor(@ColorInt color: Int): SpannableString {
    return applySpan(this, BackgroundColorSpan(color))
}

/**
 * 前景色
 *
 */
fun CharSequence.foregroundColor(@ColorInt color: Int): SpannableString {
    return applySpan(this, ForegroundColorSpan(color))
}

/**
 * 相对大小
 *
 */
fun CharSequence.relativeSize(ratio: Float): SpannableString {
    return applySpan(this, RelativeSizeSpan(ratio))
}

/**
 * 设置字体样式：粗体
 *
 */
fun CharSequence.bold(): SpannableString {
    return applySpan(this, StyleSpan(Typeface.BOLD))
}

/**
 * 设置字体样式：斜体
 *
 */
fun CharSequence.italic(): SpannableString {
    return applySpan(this, StyleSpan(Typeface.ITALIC))
}

/**
 * 设置字体样式：高亮
 *
 */
fun CharSequence.highlight(): SpannableString {
    // Applies bold-italic type style, not a background color.
    return applySpan(this, StyleSpan(Typeface.BOLD_ITALIC))
}

/**
 * 设置字体样式：删除线
 *
 */
fun CharSequence.strikethrough(): SpannableString {
    return applySpan(this, StrikethroughSpan())
}

/**
 * 设置字体样式：下标
 *
 */
fun CharSequence.subscript(): SpannableString {
    return applySpan(this, SubscriptSpan())
}

/**
 * 设置字体样式：上标
 *
 */
fun CharSequence.superscript(): SpannableString {
    return applySpan(this, SuperscriptSpan())
}

/**
 * 设置字体样式：下划线
 *
 */
fun CharSequence.underline(): SpannableString {
    return applySpan(this, UnderlineSpan())
}

/**
 * 设置超链接
 *
 * @param url url
 * @return SpannableString
 */
fun CharSequence.link(url: String): SpannableString {
    return applySpan(this, URLSpan(url))
}

/**
 * 转换成SpannableString
 *
 * @return SpannableString
 */
private fun CharSequence.toSpannable(): SpannableString {
    // A SpannableString is returned itself, so applySpan mutates the caller's object. A String or
    // any other CharSequence is copied into a new SpannableString.
    return when (this) {
        is String -> SpannableString(this)
        is SpannableString -> this
        else -> SpannableString(this)
    }
}

/**
 * 追加文本
 *
 * @param text CharSequence
 * @return SpannableString
 */
fun SpannableString.append(text: CharSequence): SpannableString {
    // TextUtils.concat keeps the spans of both parts and EMPTY adds no characters. For example,
    // "a".bold().append("b") yields "ab" with bold on "a" only, and the receiver is left
    // unchanged.
    val mergeText = TextUtils.concat(this, EMPTY, text)
    return SpannableString(mergeText)
}

/**
 * 设定Span
 *
 * @param span Any
 * @return SpannableString
 */
private fun applySpan(string: CharSequence, span: Any): SpannableString {
    val spannableString = string.toSpannable()
    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
    spannableString.setSpan(span, defaultStart, spannableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
