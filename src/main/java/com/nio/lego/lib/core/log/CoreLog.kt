/*
 * Holds one shared LgLog logger and, for the deprecated level methods, forwards each message with
 * its android.util.Log priority to an optional CoreLogListener. The listener is a single
 * replaceable slot, and while it is null every deprecated call is dropped without effect.
 */
package com.nio.lego.lib.core.log

import android.util.Log
import com.nio.lego.lib.bocote.LgLog

/**
 * 内部日志，转发给 CoreLogListener
 */
object CoreLog {
    @JvmField
    val logger: LgLog = LgLog.getLogger("")

    val instance: CoreLog get() = this

    /**
     * Only debugWithThrowable passes a throwable to this listener; the other level methods always
     * send null for it.
     */
    private var listener: CoreLogListener? = null

    fun getLogger(): LgLog {
        return logger
    }

    @Deprecated(message = "use CoreLog.log")
    fun setListener(listener: CoreLogListener?) {
        this.listener = listener
    }

    @Deprecated(message = "use CoreLog.log")
    fun info(tag: String, msg: String?) {
        listener?.onLog(Log.INFO, tag, msg, null)
    }

    @Deprecated(message = "use CoreLog.log")
    fun error(tag: String, msg: String?) {
        listener?.onLog(Log.ERROR, tag, msg, null)
    }

    @Deprecated(message = "use CoreLog.log")
    fun warn(tag: String, msg: String?) {
        listener?.onLog(Log.WARN, tag, msg, null)
    }

    @Deprecated(message = "use CoreLog.log")
    fun debug(tag: String, msg: String?) {
        listener?.onLog(Log.DEBUG, tag, msg, null)
    }

    @Deprecated(message = "use CoreLog.log")
    fun debugWithThrowable(tag: String, msg: String?, throwable: Throwable?) {
        listener?.onLog(Log.DEBUG, tag, msg, throwable)
    }
}
