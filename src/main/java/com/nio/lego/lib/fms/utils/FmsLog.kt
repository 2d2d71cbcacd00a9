package com.nio.lego.lib.fms.utils

import com.nio.lego.lib.bocote.LgLog

object FmsLog {
    var logger: LgLog = LgLog.getLogger("")

    @JvmStatic
    fun logMessage(message: String) {
        logger.logMessage(message)
    }

    @JvmStatic
    fun logWithTag(tag: String, message: String) {
        logger.logWithTag(tag, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        logger.logWarning(message)
    }

    @JvmStatic
    fun logDebugWithTag(tag: String, message: String) {
        logger.logDebugWithTag(tag, message)
    }

    @JvmStatic
    fun logErrorWithTag(tag: String, message: String, throwable: Throwable?) {
        logger.logErrorWithTag(tag, message, throwable)
    }

    @JvmStatic
    fun logErrorWithThrowable(message: String, throwable: Throwable?) {
        logger.logErrorWithThrowable(message, throwable)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable?) {
        logger.logThrowable(throwable)
    }

    @JvmStatic
    fun logInfo(message: String) {
        logger.logInfo(message)
    }

    @JvmStatic
    fun logInfoWithTag(tag: String, message: String) {
        logger.logInfoWithTag(tag, message)
    }

    @JvmStatic
    fun logVerbose(message: String) {
        logger.logVerbose(message)
    }

    @JvmStatic
    fun logVerboseWithTag(tag: String, message: String) {
        logger.logVerboseWithTag(tag, message)
    }
}
