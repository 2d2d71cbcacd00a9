/*
 * Sends library logging through one shared, replaceable LgLog instance and exposes it as static
 * methods for Java callers. The verbose methods write at debug level. logMessage and logVerbose
 * behave the same, and so do the three tagged debug variants.
 */
package com.nio.lego.lib.fms.utils

import com.nio.lego.lib.bocote.LgLog

object FmsLog {
    /**
     * Each method reads this at call time, so assigning a new logger redirects all later calls.
     */
    var logger: LgLog = LgLog.getLogger("")

    @JvmStatic
    fun logMessage(message: String) {
        logger.debug(message)
    }

    @JvmStatic
    fun logWithTag(tag: String, message: String) {
        logger.debug(tag, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        logger.warn(message)
    }

    @JvmStatic
    fun logDebugWithTag(tag: String, message: String) {
        logger.debug(tag, message)
    }

    @JvmStatic
    fun logErrorWithTag(tag: String, message: String, throwable: Throwable?) {
        logger.error(tag, message, throwable)
    }

    @JvmStatic
    fun logErrorWithThrowable(message: String, throwable: Throwable?) {
        logger.error(message, throwable)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable?) {
        logger.error(throwable)
    }

    @JvmStatic
    fun logInfo(message: String) {
        logger.info(message)
    }

    @JvmStatic
    fun logInfoWithTag(tag: String, message: String) {
        logger.info(tag, message)
    }

    @JvmStatic
    fun logVerbose(message: String) {
        logger.debug(message)
    }

    @JvmStatic
    fun logVerboseWithTag(tag: String, message: String) {
        logger.debug(tag, message)
    }
}
