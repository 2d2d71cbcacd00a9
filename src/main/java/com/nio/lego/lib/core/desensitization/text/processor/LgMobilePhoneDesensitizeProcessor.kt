/*
 * Detects mobile numbers with an optional +86- prefix, then 1, a digit from 3 to 9 and nine more
 * digits, eleven digits in all. Only the last eleven characters, which drops the prefix, go to
 * generateDesensitizeInfo.
 */
package com.nio.lego.lib.core.desensitization.text.processor

enum class LgMobilePhoneDesensitizeProcessor : LgTextDesensitizeProcessor {

    CN {
        private val regex: Regex = """(\+86-)?1[3456789]\d{9}""".toRegex()

        override fun getRegex(): Regex = regex
        override fun onGenerateDesensitizeInfo(matchResult: MatchResult): LgDesensitizeInfo {
            return LgTextDesensitizeProcessor.generateDesensitizeInfo(matchResult.value) {
                it.takeLast(11)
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
                val resultFirstIsNumber = matchResult.value.first().isDigit()

                val leftIndex = range.first - 1
                val leftCharIsNumber = leftIndex >= 0 && input[leftIndex].isDigit()

                val rightIndex = range.last + 1
                val rightCharIsNumber = rightIndex <= input.lastIndex && input[rightIndex].isDigit()

                // && binds before ||. A match is skipped when it starts with a digit and follows a
                // digit, or whenever a digit follows it. In 138001380001, the match 13800138000 at
                // index 0 is skipped because a 1 follows it. In 5+86-13800138000, the leading +
                // means the 5 does not cause a skip.
                if (resultFirstIsNumber && leftCharIsNumber || rightCharIsNumber) {
                    return true
                }
            }

            return false
        }

    },
    ;

}
