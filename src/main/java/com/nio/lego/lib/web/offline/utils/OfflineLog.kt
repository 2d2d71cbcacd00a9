/*
 * Provides a static logging facade that forwards every debug, info, warn and error overload to one
 * LgLog instance obtained under the name "mp-web". @JvmStatic lets Java callers use these methods
 * without going through INSTANCE.
 */
package com.nio.lego.lib.web.offline.utils

import com.nio.lego.lib.bocote.LgLog
import kotlin.jvm.JvmStatic

@Suppress("unused")
object OfflineLog {
    /**
     * Kept mutable and read on every call, so replacing it redirects all later log calls.
     */
    var logger: LgLog = LgLog.getLogger("mp-web")

    @JvmStatic
    fun debug(msg: String?) {
        logger.debug(msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        logger.debug(tag, msg)
    }

    @JvmStatic
    fun error(msg: String?) {
        logger.error(msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        logger.error(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String?, ex: Throwable?) {
        logger.error(tag, msg, ex)
    }

    @JvmStatic
    fun error(msg: String?, ex: Throwable?) {
        logger.error(msg, ex)
    }

    @JvmStatic
    fun error(ex: Throwable?) {
        logger.error(ex)
    }

    @JvmStatic
    fun info(msg: String?) {
        logger.info(msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        logger.info(tag, msg)
    }

    @JvmStatic
    fun warn(msg: String?) { // 警告日志，优选级WARN
        logger.warn(msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        logger.warn(tag, msg)
    }

}
