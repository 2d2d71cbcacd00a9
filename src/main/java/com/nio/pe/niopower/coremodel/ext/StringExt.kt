/*
 * Text helpers that turn a template into styled text: each highlight segment in turn replaces the
 * first remaining placeholder, its position is recorded as a range, and the filled string is
 * wrapped in a SpannableString with one style set per range. replaceColorSpan with the "%s"
 * default and replaceFirstColorSpan both go through the three-argument replaceColorSpan. Two
 * smaller helpers parse a "lng,lat" string into a map LatLng and URL-encode text.
 */
package com.nio.pe.niopower.coremodel.ext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import com.nio.pe.niopower.niopowerlibrary.typeface.BlueskyTypefaceSpan
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlin.text.Charsets

/**
 * 指定str, 构建latlng
 */
fun String?.getLngLatStr2LatLng(): LatLng? {
    // Expects longitude first: "121.47,31.23" becomes LatLng(31.23, 121.47). A null receiver, a
    // missing second part or a non-numeric part gives null.
    try {
        this?.let {
            val latlng = it.split(",")
            return LatLng(latlng[1].toDouble(), latlng[0].toDouble())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Fills placeholders from left to right with the segments, then marks each filled segment bold and
 * with BlueskyTypefaceSpan. A null or empty placeholder or segment list returns the string
 * untouched; segments beyond the number of placeholders are dropped, and an empty segment just
 * deletes its placeholder.
 */
fun String.replaceBoldBlueSkyFontSpan(placeHolder: String?, highLightSegments: List<String>?): CharSequence {
    if (placeHolder.isNullOrEmpty()) return this
    if (highLightSegments.isNullOrEmpty()) return this
    var formatStr = this
    val ranges = mutableListOf<IntRange>()
    highLightSegments.forEach { hightLightStr ->
        val placeholderIndex = formatStr.runCatching { indexOf(placeHolder) }.getOrElse { -1 }
        val placeholderEndIndex = placeholderIndex + placeHolder.length
        var range: IntRange? = null
        if (placeholderIndex >= 0) {
            formatStr = formatStr.replaceRange(startIndex = placeholderIndex, endIndex = placeholderEndIndex, replacement = hightLightStr)
            if (hightLightStr.isNotEmpty()) {
                // The range end is one past the segment, and setSpan takes it as an exclusive end:
                // "Pay %s now" with "10" gives 4..6, so the span covers chars 4 and 5.
                val indexEnd = placeholderIndex + hightLightStr.length
                range = if (indexEnd >= placeholderIndex) placeholderIndex..indexEnd else null
            }
        }
        range?.let(ranges::add)
    }
    return SpannableString(formatStr).apply {
        ranges.forEach { range ->
            setSpan(StyleSpan(Typeface.BOLD), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(BlueskyTypefaceSpan(), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Same fill as replaceBoldBlueSkyFontSpan, but each range gets only a StyleSpan.
 */
fun String.replaceBoldSpan(placeHolder: String?, highLightSegments: List<String>?): CharSequence {
    if (placeHolder.isNullOrEmpty()) return this
    if (highLightSegments.isNullOrEmpty()) return this
    var formatStr = this
    val ranges = mutableListOf<IntRange>()
    highLightSegments.forEach { hightLightStr ->
        val placeholderIndex = formatStr.runCatching { indexOf(placeHolder) }.getOrElse { -1 }
        val placeholderEndIndex = placeholderIndex + placeHolder.length
        var range: IntRange? = null
        if (placeholderIndex >= 0) {
            formatStr = formatStr.replaceRange(startIndex = placeholderIndex, endIndex = placeholderEndIndex, replacement = hightLightStr)
            if (hightLightStr.isNotEmpty()) {
                val indexEnd = placeholderIndex + hightLightStr.length
                range = if (indexEnd >= placeholderIndex) placeholderIndex..indexEnd else null
            }
        }
        range?.let(ranges::add)
    }
    return SpannableString(formatStr).apply {
        ranges.forEach { range ->
            setSpan(StyleSpan(1), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

fun String.replaceColorSpan(highLightSegments: List<String>?, @ColorInt colorHex: Int) =
    replaceColorSpan(placeholder = "%s", highLightSegments, colorHex)

/**
 * Form-style encoding: spaces become "+" and other unsafe characters become percent-escaped UTF-8
 * bytes.
 */
@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.UTF_8.toString())

/**
 * Fills the first "%s" with value in colorHex, keeping the spans the text already has. Without a
 * "%s" the text is returned unchanged.
 */
fun CharSequence.replaceFirstColorSpan(value: String, @ColorInt colorHex: Int): CharSequence {
    val start = indexOf("%s")
    if (start < 0) return this
    // The two chars of "%s" are swapped for a colored copy of value made by running
    // replaceColorSpan on "%s" alone; an empty value leaves no color span.
    return SpannableStringBuilder(this).replace(start, start + 2, "%s".replaceColorSpan(listOf(value), colorHex))
}

/**
 * Unlike the bold variants, spans are inclusive at both ends, so in an editable copy, text
 * inserted at a range's edge also takes the color.
 */
fun String.replaceColorSpan(placeholder: String?, highLightSegments: List<String>?, @ColorInt colorHex: Int): CharSequence {
    if (placeholder.isNullOrEmpty()) return this
    if (highLightSegments.isNullOrEmpty()) return this
    var formatStr = this
    val ranges = mutableListOf<IntRange>()
    highLightSegments.forEach { hightLightStr ->
        val placeholderIndex = formatStr.runCatching { indexOf(placeholder) }.getOrElse { -1 }
        val placeholderEndIndex = placeholderIndex + placeholder.length
        var range: IntRange? = null
        if (placeholderIndex >= 0) {
            formatStr = formatStr.replaceRange(startIndex = placeholderIndex, endIndex = placeholderEndIndex, replacement = hightLightStr)
            if (hightLightStr.isNotEmpty()) {
                val indexEnd = placeholderIndex + hightLightStr.length
                range = if (indexEnd >= placeholderIndex) placeholderIndex..indexEnd else null
            }
        }
        range?.let(ranges::add)
    }
    return SpannableString(formatStr).apply {
        ranges.forEach { range ->
            setSpan(ForegroundColorSpan(colorHex), range.first, range.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
