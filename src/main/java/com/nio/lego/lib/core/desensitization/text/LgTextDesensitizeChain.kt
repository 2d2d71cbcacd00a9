/*
 * Runs text through an ordered set of desensitize processors, feeding each one's output into the
 * next, and returns the final string. By default it registers every mobile-phone processor, then
 * every telephone processor, then the email processor, and addProcessor appends more. Each proceed
 * call creates one fresh list of matched ranges and passes it to every processor. Ranges recorded
 * by earlier processors are therefore visible to later ones.
 */
package com.nio.lego.lib.core.desensitization.text

import android.os.SystemClock
import com.nio.lego.lib.core.desensitization.text.processor.LgEmailDesensitizeProcessor
import com.nio.lego.lib.core.desensitization.text.processor.LgMobilePhoneDesensitizeProcessor
import com.nio.lego.lib.core.desensitization.text.processor.LgTelephoneDesensitizeProcessor
import com.nio.lego.lib.core.desensitization.text.processor.LgTextDesensitizeProcessor
import com.nio.lego.lib.core.log.CoreLog

@Suppress("unused", "MemberVisibilityCanBePrivate")
class LgTextDesensitizeChain(
        useDefaultProcessors: Boolean = true,
        private val enableDesensitize: Boolean = true,
        private val enableLog: Boolean = false,
) : LgTextDesensitizeProcessor.Chain {

    companion object {
        private const val TAG = "LgTextDesensitizeChain"
    }

    /**
     * mutableSetOf keeps insertion order, which fixes the run order, and it silently ignores a
     * processor that is added twice.
     */
    private val processors: MutableSet<LgTextDesensitizeProcessor> = mutableSetOf()

    init {
        if (useDefaultProcessors) {
            processors.addAll(LgMobilePhoneDesensitizeProcessor.values())
            processors.addAll(LgTelephoneDesensitizeProcessor.values())
            processors.add(LgEmailDesensitizeProcessor)
        }
    }

    override fun proceed(input: String): String {
        if (!enableDesensitize) {
            return input
        }

        // Only the processor loop is timed, and the elapsed milliseconds are reported only when
        // logging is on.
        val start = SystemClock.elapsedRealtime()
        val matchedRangeList: MutableList<IntRange> = mutableListOf()

        var result = input
        processors.forEach {
            result = it.process(result, matchedRangeList)
        }

        val end = SystemClock.elapsedRealtime()
        if (enableLog) {
            CoreLog.logger.error(TAG, "数据脱敏输入 = $input")
            CoreLog.logger.error(TAG, "数据脱敏结果 = $result")
            CoreLog.logger.error(TAG, "数据脱敏：耗时（单位，毫秒） = ${end - start}")
        }

        return result
    }

    override fun addProcessor(processor: LgTextDesensitizeProcessor) {
        processors.add(processor)
    }

}
