/*
 * Restricts a text field to decimals with at most maxIntegerDigits integer and maxDecimalDigits
 * fraction digits: each edit is applied to a copy of the text and kept only if the result matches
 * the regex.
 */
package com.nio.lego.widget.core.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.Locale
import java.util.regex.Pattern

class LgDecimalDigitsInputFilter(
    // 整数位数默认为9位
    private val maxIntegerDigits: Int = 9,
    private val maxDecimalDigits: Int
) : InputFilter {

    /**
     * With 9 and 2 this matches "123.45", "12." and "", but not "1.234".
     */
    private var pattern: Pattern =
        Pattern.compile(
            String.format(
                Locale.ROOT,
                "[0-9]{0,%d}+(\\.[0-9]{0,%d})?",
                maxIntegerDigits,
                maxDecimalDigits
            )
        )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,  /* 表示输入框中被替换部分的起始位置 */
        dend: Int     /* 表示输入框中被替换部分的末尾位置 */
    ): CharSequence {
        // A dot typed at the start becomes "0." without the regex check, so typing ".5" gives
        // "0.5".
        if (("." == source             // 输入的内容为.
                    && dstart == 0     // 插入位置在开头
                    && !dest.toString().contains(".") // 存在的内容不包含.
                    && dest.length <= maxDecimalDigits)
        ) {
            return "0."  // 在开头输入.时补0
        }

        var sourceTemp = StringBuilder(dest)
        sourceTemp = if ("" == source) {
            sourceTemp.replace(dstart, dend, "")
        } else {
            sourceTemp.replace(dstart, dend, source.toString())
        }

        val resultText = sourceTemp.toString()
        // Returning source keeps the edit as typed; returning "" drops it.
        return if (!pattern.matcher(resultText).matches()) {   // 不匹配时拒绝本次输入
            ""
        } else source
    }
}
