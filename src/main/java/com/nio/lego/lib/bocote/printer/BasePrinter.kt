/*
 * Front end shared by the printers. Every debug, info, warn and error overload, and each short
 * form, passes a Log priority to dispatch, which caps the message and hands it to the subclass's
 * print. Overloads without a tag use getTag, which returns an empty string unless a subclass
 * overrides it.
 */
package com.nio.lego.lib.bocote.printer

import android.util.Log

/**
 * printer 基类
 */
abstract class BasePrinter {

    companion object {
        private const val maxMessageLength = 1024 * 1024    // 最长保留 1M 的 Log 信息
    }

    abstract fun print(priority: Int, tag: String, msg: String?, tr: Throwable?)

    /**
     * Messages longer than maxMessageLength (1048576 characters) are cut to their first 1048576
     * characters and the rest is dropped. Null or shorter messages pass unchanged.
     */
    private fun dispatch(priority: Int, tag: String, msg: String?, tr: Throwable?) {
        if (msg != null && msg.length > maxMessageLength) {
            print(priority, tag, msg.substring(0,maxMessageLength), tr)
        } else {
            print(priority, tag, msg, tr)
        }
    }

    open fun getTag(): String {
        return ""
    }

    fun debug(msg: String?) {
        dispatch(Log.DEBUG, getTag(), msg, null)
    }

    fun debug(tag: String, msg: String?) {
        dispatch(Log.DEBUG, tag, msg, null)
    }

    fun info(msg: String?) {
        dispatch(Log.INFO, getTag(), msg, null)
    }

    fun info(tag: String, msg: String?) {
        dispatch(Log.INFO, tag, msg, null)
    }

    fun warn(msg: String?) {
        dispatch(Log.WARN, getTag(), msg, null)
    }

    fun warn(tag: String, msg: String?) {
        dispatch(Log.WARN, tag, msg, null)
    }

    fun error(msg: String?) {
        dispatch(Log.ERROR, getTag(), msg, null)
    }

    fun error(tag: String, msg: String?) {
        dispatch(Log.ERROR, tag, msg, null)
    }

    /**
     * Passes a null message, so the printer gets only the throwable.
     */
    fun error(tr: Throwable?) {
        dispatch(Log.ERROR, getTag(), null, tr)
    }

    fun error(msg: String?, tr: Throwable?) {
        dispatch(Log.ERROR, getTag(), msg, tr)
    }

    fun error(tag: String, msg: String?, tr: Throwable?) {
        dispatch(Log.ERROR, tag, msg, tr)
    }

    /**
     * Short forms, as android.util.Log names them.
     */
    fun d(tag: String, msg: String?) = debug(tag, msg)

    fun i(msg: String?) = info(msg)

    fun i(tag: String, msg: String?) = info(tag, msg)

    fun w(tag: String, msg: String?) = warn(tag, msg)

    fun e(tag: String, msg: String?, tr: Throwable?) = error(tag, msg, tr)
}
