/*
 * Gives web-view code one static set of logging calls. Each call goes to a single shared LgLog
 * logger named "mp-web", and the method letter picks the debug, info, warn or error level. The
 * overloads take an optional tag, a message and, for errors, a throwable, and @JvmStatic lets Java
 * call them directly.
 */
package com.nio.lego.widget.web.webview

import com.nio.lego.lib.bocote.LgLog

object MpWebLog {

    /**
     * Created once, when the object is first touched, and shared by every call.
     */
    private var log: LgLog = LgLog.getLogger("mp-web")

    @JvmStatic
    fun d(tag: String, msg: String?) {
        log.debug(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        log.error(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        log.info(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        log.warn(tag, msg)
    }

    @JvmStatic
    fun d(msg: String?) {
        log.debug(msg)
    }

    @JvmStatic
    fun e(tag:String, msg: String?, throwable: Throwable?) {
        log.error(tag,msg,throwable)
    }

    @JvmStatic
    fun i(msg: String?) {
        log.info(msg)
    }

    @JvmStatic
    fun w(msg: String?) {
        log.warn(msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        log.error(msg)
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        log.error(throwable)
    }

    @JvmStatic
    fun e(tag: String?, throwable: Throwable?) {
        log.error(tag,throwable)
    }
}
