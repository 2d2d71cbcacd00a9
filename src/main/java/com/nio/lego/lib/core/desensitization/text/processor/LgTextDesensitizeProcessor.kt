/*
 * Masks sensitive parts of text. process() runs getRegex() over the input and leaves any match
 * unchanged if it overlaps a range already in matchedRangeList. Each other match has its range
 * recorded and part of it replaced with asterisks, as computed by generateDesensitizeInfo. The
 * mask is as long as the range it replaces, so the text length is kept and recorded ranges stay
 * valid for later calls sharing the same list.
 */
package com.nio.lego.lib.core.desensitization.text.processor

import androidx.annotation.CallSuper

interface LgTextDesensitizeProcessor {

    /**
     * 脱敏正则公式
     */
    fun getRegex(): Regex

    /**
     * By default the whole match is kept as context, so the mask lands in its middle.
     */
    fun onGenerateDesensitizeInfo(matchResult: MatchResult) = generateDesensitizeInfo(matchResult.value) { it }

    /**
     * 正则匹配后忽略该符合条件的项
     */
    @CallSuper
    fun onIgnoreDesensitize(input: String, matchResult: MatchResult, matchedRangeList: MutableList<IntRange>): Boolean {
        // Ranges are compared in input indices; overlapping any range already in the list keeps
        // this match unmasked.
        return matchedRangeList.anyRangeOverlaps(matchResult.range)
    }

    /**
     * 脱敏逻辑处理
     */
    fun process(input: String, matchedRangeList: MutableList<IntRange>) = getRegex().replace(input) { matchResult ->
        if (onIgnoreDesensitize(input, matchResult, matchedRangeList)) {
            matchResult.value
        } else {
            matchedRangeList.add(matchResult.range)
            val (intRange, desensitizeCharStr) = onGenerateDesensitizeInfo(matchResult)
            // intRange is relative to the match value, not to the whole input.
            matchResult.value.replaceRange(intRange, desensitizeCharStr).toString()
        }
    }

    // 是否与已匹配的任一区间有重叠
    private fun Collection<IntRange>.anyRangeOverlaps(range: IntRange): Boolean {
        for (matchedRange in this) {
            if (matchedRange.rangeOverlaps(range)) {
                return true
            }
        }
        return false
    }

    private fun IntRange.rangeOverlaps(other: IntRange): Boolean {
        // Checks each index of other, so cost grows with its length; an empty other range never
        // overlaps.
        for (index in other) {
            if (index in this) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * 生成一个待脱敏的区间和脱敏后需要替换的字符串
         * @param matchValue 替换范围的上下文
         * @param subDesensitizeStrBlock 保留脱敏数值中的子字符串
         * @return [LgDesensitizeInfo]待脱敏的区间和脱敏后需要替换的字符串
         */
        fun generateDesensitizeInfo(matchValue: String, subDesensitizeStrBlock: (String) -> String): LgDesensitizeInfo {
            // The block picks the part to keep as context; its first occurrence in matchValue
            // anchors the mask.
            val saveStr = subDesensitizeStrBlock(matchValue)
            val indexOf = if (saveStr.isNotEmpty()) {
                val startIndex = matchValue.indexOf(saveStr, startIndex = 0)
                if (matchValue.contains(saveStr)) {
                    saveStr to startIndex
                } else null
            } else null
            return if (indexOf != null) {
                val (saveStr, startIndex) = indexOf
                // 保留内容
                val saveStrLength = saveStr.length
                // 两边脱敏的个数 左两位 右2位
                val halfCount = Math.ceil(saveStrLength.toDouble() / 2).toInt() - 1
                val desensitizeRange: IntRange = if (saveStrLength % 2 != 0) {//奇数个
                    val end = saveStrLength - 1//总长度  闭区间要-1
                    // 从中间位置前两个开始脱敏，结束位置不超过 end
                    val range = if (halfCount >= 2) {
                        (halfCount - 2).coerceAtLeast(0)..if (halfCount < end) halfCount + 1 else end
                    } else {
                        // Only odd lengths 1 and 3 reach here, and both are masked whole.
                        0..if (halfCount < end) halfCount + 1 else end
                    }
                    range
                } else {//偶数个
                    // 从中间位置前一个开始脱敏，结束位置不超过最后一个字符
                    val range = if (halfCount >= 1) {
                        (halfCount - 1).coerceAtLeast(0)..if (halfCount < saveStrLength - 2) halfCount + 2 else saveStrLength - 1
                    } else {
                        0..if (halfCount < saveStrLength - 2) halfCount + 2 else saveStrLength - 1
                    }
                    range
                }

                val chars = CharArray(desensitizeRange.count()) { '*' }
                val maskStr = String(chars)
                // Shifting by startIndex moves the range back into matchValue coordinates.
                LgDesensitizeInfo(IntRange(desensitizeRange.first + startIndex, desensitizeRange.last + startIndex), maskStr)
            } else {
                // error() throws IllegalStateException whenever the branch above found no kept
                // substring.
                error("subDesensitizeStrBlock()截取的字符串必须是子串或者空字符串")
            }
        }
    }

    interface Chain {
        fun proceed(input: String): String
        fun addProcessor(processor: LgTextDesensitizeProcessor)
    }
}
