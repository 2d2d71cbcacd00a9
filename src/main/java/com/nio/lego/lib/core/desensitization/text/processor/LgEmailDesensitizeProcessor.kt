/*
 * Finds email addresses made of a local part, @, dotted domain labels or a bracketed numeric
 * prefix, and a final segment. The text before @ goes to the shared generateDesensitizeInfo
 * helper.
 */
package com.nio.lego.lib.core.desensitization.text.processor

object LgEmailDesensitizeProcessor : LgTextDesensitizeProcessor {

    private val pattern: Regex =
            """([a-zA-Z0-9_\-\.]+)@((\[[0-9]{1,3}\.[0-9]{1,3}\.[0-9]{1,3}\.)|(([a-zA-Z0-9\-]+\.)+))([a-zA-Z]{2,63}|[0-9]{1,63})(\]?)""".toRegex()

    override fun getRegex(): Regex = pattern

    override fun onGenerateDesensitizeInfo(matchResult: MatchResult): LgDesensitizeInfo {
        return LgTextDesensitizeProcessor.generateDesensitizeInfo(matchResult.value) {
            it.substringBefore("@")
        }
    }

}
