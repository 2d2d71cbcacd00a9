/*
 * Builds styled text for Android views by wrapping input in a SpannableString and attaching spans
 * to the ranges that keywords match. The spans set color, size, bold, strike-through, a rounded
 * background or a click handler. Most helpers compile keywords as regular expressions. Two helpers
 * match literally instead: the single-keyword getColorString quotes its keyword, and
 * colorLastOccurrence uses lastIndexOf. Two parts change existing text. roundBackgroundCumulative
 * marks the caller's own SpannableString, and the append chain grows one SpannableStringBuilder
 * held by this object and read through getBuilder. The other helpers leave their input untouched
 * and return new text.
 */
package com.nio.pe.lib.base.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.View.OnClickListener
import com.nio.pe.lib.base.ui.RoundBackgroundColorSpan
import java.util.regex.Pattern

object CharSequenceManagerUtil {
    /**
     * Holds the single builder shared by every append call on this object. append replaces it only
     * when it is null or holds no text, so text from earlier chains stays in it.
     */
    private var builder: SpannableStringBuilder? = null

    /**
     * 中划线
     */
    fun addStrikethrough(originStr: String?, keyword: String?): SpannableString? {
        val span = SpannableString(originStr)
        if (keyword.isNullOrEmpty()) {
            return span
        }
        // Only the first match gets the strike-through. The keyword is a regular expression, so
        // "a.b" also matches "axb".
        val matcher = Pattern.compile(keyword).matcher(span)
        if (matcher.find()) {
            span.setSpan(
                StrikethroughSpan(),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    /**
     * Colors every non-overlapping regex match of keyword. For example, "ab" in "abab" gets spans
     * 0–2 and 2–4.
     */
    fun colorAllMatches(color: Int, text: String, keyword: String): SpannableString {
        val span = SpannableString(text)
        val matcher = Pattern.compile(keyword).matcher(span)
        while (matcher.find()) {
            span.setSpan(
                ForegroundColorSpan(color),
                matcher.start(), matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    /**
     * Each key is matched separately against the whole text. If matches of different keys overlap,
     * the shared characters receive a span from each key.
     */
    fun colorKeywordArray(color: Int, text: String, keyword: Array<String>): SpannableString {
        val span = SpannableString(text)
        for (key in keyword) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                span.setSpan(
                    ForegroundColorSpan(color),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * Passes Color.WHITE, which append treats as "no styling", so the text is added plain.
     */
    fun appendText(text: String): CharSequenceManagerUtil? {
        return append(text, Color.WHITE, null)
    }

    fun appendColored(text: String, color: Int): CharSequenceManagerUtil? {
        return append(text, color, null)
    }

    /**
     * Adds one piece to the shared builder and returns this so calls can be chained, or returns
     * null for empty text. Callers read the combined result through getBuilder.
     */
    fun append(
        text: String,
        color: Int,
        clickListener: OnClickListener?
    ): CharSequenceManagerUtil? {
        // TextUtils.isEmpty is true both for null and for a zero-length builder, and only then is
        // a new builder made. Once anything has been appended, the same builder keeps growing.
        if (TextUtils.isEmpty(builder)) {
            builder = SpannableStringBuilder()
        }
        // Empty text returns null instead of this, so a chain written with ?. stops here. The
        // builder exists by now but is unchanged.
        if (TextUtils.isEmpty(text)) {
            return null
        }
        // White is treated as the plain case: the text is appended without a color span, and any
        // clickListener passed with it is ignored.
        if (color == Color.WHITE) {
            builder!!.append(text)
        } else {
            // The color span covers the whole piece, from 0 to text.length, within this local
            // string before it is appended.
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(color),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (clickListener != null) {
                // The click span covers the same range as the color span, so the whole colored
                // piece is tappable when the TextView dispatches clickable spans, as
                // LinkMovementMethod does.
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        clickListener.onClick(view)
                    }

                    // Redraws the link in the piece's own color and removes the default link
                    // underline, so the link looks the same as plain colored text.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder!!.append(span)
        }
        return this
    }

    /**
     * Returns the shared builder itself, not a copy, so later append calls keep changing text a
     * caller already holds. It is null until the first append.
     */
    fun getBuilder(): SpannableStringBuilder? {
        return builder
    }

    /**
     * Adds three spans to every match of every keyword regex: an absolute size in pixels, because
     * the AbsoluteSizeSpan has no dip flag; bold; and textColor.
     */
    fun styleKeywords(
        originText: CharSequence,
        keywords: List<String>,
        fontSize: Int,
        textColor: Int
    ): CharSequence {
        val span = SpannableString(originText)
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // 字体大小
                span.setSpan(
                    AbsoluteSizeSpan(fontSize),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 字体加粗
                span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 字体颜色
                span.setSpan(
                    ForegroundColorSpan(textColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * Same matching as styleKeywords, but only the size and bold spans are added, so matched text
     * keeps its existing color.
     */
    fun sizeAndBoldKeywords(
        originText: CharSequence,
        keywords: List<String>,
        fontSize: Int
    ): CharSequence {
        val span = SpannableString(originText)
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // 字体大小
                span.setSpan(
                    AbsoluteSizeSpan(fontSize),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 字体加粗
                span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return span
    }

    /**
     * Puts the rounded background on the first match only. A null keyword returns the text
     * unstyled.
     */
    fun roundBackgroundKeyword(
        colorBackground: Int,
        colorText: Int,
        content: String?,
        keyword: String?
    ): SpannableString? {
        val span = SpannableString(content)
        if (keyword == null) {
            return span
        }
        val matcher = Pattern.compile(keyword).matcher(span)
        if (matcher.find()) {
            span.setSpan(
                RoundBackgroundColorSpan(colorText, colorBackground, 10),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    /**
     * Each key marks only its own first match. A key with no match is skipped, and the loop moves
     * on to the next key.
     */
    fun roundBackgroundKeywordArray(
        colorBackground: Int,
        colorText: Int,
        content: String?,
        keywords: Array<String>
    ): SpannableString? {
        val span = SpannableString(content)
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            if (matcher.find()) {
                span.setSpan(
                    RoundBackgroundColorSpan(colorText, colorBackground, 10),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * Styles keyword i only when its first match starts before the running total of keyword
     * lengths 0..i. For keywords ["ab","cd"] and text "abcd", the totals are 2 then 4, the matches
     * start at 0 and 2, and both are styled. For keywords ["ab"] and text "xxab", the match starts
     * at 2, which is not below 2, so it is skipped. tvcolor and color must each have at least as
     * many entries as keywords.
     */
    fun roundBackgroundCumulative(
        tvcolor: IntArray,
        color: IntArray,
        s: SpannableString,
        keywords: Array<String>
    ): SpannableString? {
        var position = 0
        for (i in keywords.indices) {
            // The total grows before matching, so each keyword's own length counts toward its
            // limit.
            position += keywords[i].length
            val matcher = Pattern.compile(keywords[i]).matcher(s)
            if (matcher.find() && matcher.start() < position) {
                s.setSpan(
                    RoundBackgroundColorSpan(color[i], tvcolor[i], 10),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return s
    }

    /**
     * Same rule as roundBackgroundCumulative, but it works on a new SpannableString built from
     * content, so the caller's string is left unchanged.
     */
    fun roundBackgroundStrings(
        tvcolor: IntArray,
        color: IntArray,
        content: String?,
        keywords: Array<String>
    ): SpannableString? {
        val span = SpannableString(content)
        var position = 0
        for (i in keywords.indices) {
            position += keywords[i].length
            val matcher = Pattern.compile(keywords[i]).matcher(span)
            if (matcher.find() && matcher.start() < position) {
                span.setSpan(
                    RoundBackgroundColorSpan(color[i], tvcolor[i], 10),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * Colors every match of each keyword regex with one color. The result is the same as
     * colorKeywordsList.
     */
    fun colorKeywordsOnly(
        originText: String,
        keywords: List<String>,
        textColor: Int
    ): CharSequence? {
        val span = SpannableString(originText)
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                // 字体颜色
                span.setSpan(
                    ForegroundColorSpan(textColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * Searches literally with lastIndexOf, so regex characters in keyword have no special meaning.
     * For example, "a" in "banana" colors only index 5 to 6.
     */
    fun colorLastOccurrence(
        originText: String,
        keyword: String,
        textColor: Int
    ): CharSequence? {
        var spannableString: CharSequence?
        try {
            if (keyword.isEmpty()) {
                // 如果 keyword 为空，返回原始字符串
                return originText
            }
            val lastIndex = originText.lastIndexOf(keyword)
            spannableString = SpannableString(originText)
            // 包含时对最后一次出现的位置着色
            if (lastIndex >= 0) {
                // 字体颜色
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    lastIndex,
                    lastIndex + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            // Any exception while building the span makes the method return null rather than the
            // original text.
            spannableString = null
        }
        return spannableString
    }

    fun colorText(
        originText: String?,
        keywords: String?,
        textColor: Int
    ): CharSequence? {
        // Delegates with no click listener, so matches are colored only.
        return getColorString(originText, keywords, textColor, null)
    }

    /**
     * Returns null only when originText is null. A null keyword gives unstyled text. Otherwise
     * every literal occurrence is colored and, if onclick is given, also made clickable.
     */
    fun getColorString(
        originText: String?,
        keyword: String?,
        textColor: Int,
        onclick: OnClickListener?
    ): CharSequence? {
        if (originText == null) {
            return null
        }
        val spannableString = SpannableString(originText)
        if (keyword == null) {
            return spannableString
        }
        // Pattern.quote makes the keyword literal, unlike most helpers here, so "a.b" matches only
        // the text "a.b".
        val p = Pattern.compile(Pattern.quote(keyword))
        val matcher = p.matcher(spannableString)
        while (matcher.find()) { //带有key的部分 点击
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(
                ForegroundColorSpan(textColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The same listener is attached to every occurrence, so the handler cannot tell which
            // occurrence was tapped from the span alone.
            if (onclick != null) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onclick.onClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = textColor
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    fun colorWithMap(
        originText: String?,
        keywords: List<String>?,
        colorMap: Map<String, Int>?
    ): CharSequence? {
        // Both arguments are asserted non-null with !!, so a null list or map throws
        // NullPointerException before any styling is done.
        return getColorString(originText, keywords!!, colorMap!!, null)
    }

    fun getColorString(
        originText: String?,
        keywords: List<String>,
        colorMap: Map<String, Int>,
        clickMap: Map<String, OnClickListener>?
    ): CharSequence? {
        // A null originText becomes empty text, so this overload always returns a non-null span.
        val span = SpannableString(originText ?: "")
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Every keyword that matches at least once needs an entry in colorMap, or !!
                // throws. Keys that never match are never looked up.
                val color = colorMap[key]!!
                // 字体颜色
                span.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (clickMap != null) {
                    // Clicks are handled per keyword. A key missing from clickMap is colored but
                    // not clickable.
                    val listener = clickMap[key]
                    if (listener != null) {
                        span.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                listener.onClick(widget)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = colorMap[key]!!
                                ds.isUnderlineText = false
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        return span
    }

    fun colorAllKeywords(
        originText: String,
        keywords: List<String>,
        textColor: Int
    ): CharSequence? {
        // Delegates unchanged, so both names give identical results.
        return colorKeywordsList(originText, keywords, textColor)
    }

    fun colorKeywordsList(
        originText: String,
        keywords: List<String>,
        textColor: Int
    ): CharSequence? {
        val span = SpannableString(originText)
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // 字体颜色
                span.setSpan(
                    ForegroundColorSpan(textColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * 单个关键字着色，可忽略大小写
     *
     * @param ignoreCase     true 忽略大小写，false 不忽略
     */
    fun colorKeywordIgnoreCase(
        color: Int,
        originText: String?,
        keyword: String,
        ignoreCase: Boolean
    ): SpannableString? {
        val span = SpannableString(originText)
        // The (?i) prefix turns on case-insensitive matching for the whole pattern, so "abc" also
        // colors "ABC" and "Abc". Without UNICODE_CASE, only US-ASCII letters are case-folded.
        val matcher = Pattern.compile(if (ignoreCase) "(?i)$keyword" else keyword).matcher(span)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            span.setSpan(
                ForegroundColorSpan(color),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    /**
     * 多个关键字着色，可忽略大小写
     *
     * @param ignoreCase     true 忽略大小写，false 不忽略
     */
    fun colorKeywordsIgnoreCase(
        color: Int,
        originText: String?,
        keyword: Array<String>,
        ignoreCase: Boolean
    ): SpannableString? {
        val span = SpannableString(originText)
        for (key in keyword) {
            val matcher =
                Pattern.compile(if (ignoreCase) "(?i)$key" else key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                span.setSpan(
                    ForegroundColorSpan(color),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * 区域部分着色
     */
    fun colorRange(
        parentColor: Int,
        childColor: Int,
        originText: String?,
        start: Int,
        end: Int
    ): CharSequence? {
        val span = SpannableString(originText)
        // Within [start, end), childColor and a 12 dp size apply; [0, start) gets parentColor.
        // Text from end onward keeps the view's own color. For "price 99" with start 6 and end 8,
        // "price " gets parentColor and "99" gets childColor at 12 dp.
        span.setSpan(
            ForegroundColorSpan(childColor),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(parentColor),
            0,
            start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            AbsoluteSizeSpan(12, true),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    fun colorRangeSafe(
        parentColor: Int,
        originText: String?,
        start: Int,
        end: Int
    ): CharSequence? {
        // Out-of-range indexes make setSpan throw. The catch then returns originText unstyled
        // instead of passing the exception on.
        return try {
            val span = SpannableString(originText)
            span.setSpan(
                ForegroundColorSpan(parentColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span
        } catch (e: Exception) {
            originText
        }
    }

    /**
     * 整个文本着色
     */
    fun colorWhole(
        color: Int,
        text: String,
    ): CharSequence {
        // If building the span fails, the plain text is returned, so callers always get a non-null
        // CharSequence.
        return try {
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(color),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span
        } catch (e: Exception) {
            text
        }
    }

    fun replaceText(result: String?, target: String, replacement: String): String? {
        return when {
            // Null or empty input returns "" rather than null. Otherwise every occurrence of
            // target is replaced, so ("a-b-c", "-", "/") gives "a/b/c".
            result.isNullOrEmpty() -> ""
            result.contains(target) -> result.replace(target, replacement)
            else -> result
        }
    }

    fun relativeSizeKeywords(
        originText: String,
        keywords: List<String>,
        proportion: Float
    ): CharSequence {
        val span = SpannableString(originText)
        for (key in keywords) {
            val matcher = Pattern.compile(key).matcher(span)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // RelativeSizeSpan scales each match against the surrounding text size, so a
                // proportion of 1.5 on 14sp text draws matches at 21sp.
                span.setSpan(
                    RelativeSizeSpan(proportion),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return span
    }

    /**
     * Returns null only for a null originText. A null or empty keyword gives unstyled text, and
     * only the first regex match is made bold.
     */
    fun boldFirstMatch(originText: String?, keyword: String?): SpannableString? {
        if (originText == null) {
            return null
        }
        val span = SpannableString(originText)
        if (keyword.isNullOrEmpty()) {
            return span
        }
        val matcher = Pattern.compile(keyword).matcher(span)
        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
