/*
 * Detects landline-style numbers of three or four digits, a dash and six to eight digits, and
 * hands the part after the dash to generateDesensitizeInfo. A match that the inherited
 * onIgnoreDesensitize has not already skipped is still skipped when a digit touches it on either
 * side.
 */
package com.nio.lego.lib.core.desensitization.text.processor

enum class LgTelephoneDesensitizeProcessor : LgTextDesensitizeProcessor {

    CN {
        private val regex: Regex = """\d{3,4}-\d{6,8}""".toRegex()

        override fun getRegex(): Regex = regex
        override fun onGenerateDesensitizeInfo(matchResult: MatchResult): LgDesensitizeInfo {
            return LgTextDesensitizeProcessor.generateDesensitizeInfo(matchResult.value) {
                it.substringAfter("-")
            }
        }

        override fun onIgnoreDesensitize(input: String, matchResult: MatchResult, matchedRangeList: MutableList<IntRange>): Boolean {
            val ignoreResult = super.onIgnoreDesensitize(input, matchResult, matchedRangeList)
            if (ignoreResult) {
                return true
            }
            ///////////////////////////////////////////////////////////////////////////
            // 非法边界判断
            ///////////////////////////////////////////////////////////////////////////
            val range = matchResult.range
            if (range.first >= 0 && range.last <= input.lastIndex) {
                val leftIndex = range.first - 1
                val leftCharIsNumber = leftIndex >= 0 && input[leftIndex].isDigit()

                val rightIndex = range.last + 1
                val rightCharIsNumber = rightIndex <= input.lastIndex && input[rightIndex].isDigit()

                // No first-character test is needed here, because this pattern always starts with
                // a digit. In 010-123456789, the match 010-12345678 is skipped because a 9 follows
                // it.
                if (leftCharIsNumber || rightCharIsNumber) {
                    return true
                }
            }

            return false
        }
    },
    ;

}
