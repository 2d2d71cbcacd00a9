/*
 * Provides named loggers that add their name to each message and pass it on to a set of printers,
 * since each logger is itself a printer. getLogger returns one instance per name and creates it
 * under a lock on first request. Printer changes take a lock on the map and then publish a fresh
 * array snapshot, which print reads without a lock, so logging can go on while printers are added
 * or removed.
 */
package com.nio.lego.lib.bocote

import android.util.Log
import com.nio.lego.lib.bocote.printer.BasePrinter
import com.nio.lego.lib.core.utils.StringUtils
import java.util.concurrent.ConcurrentHashMap

class LgLog private constructor(private val name: String?) : BasePrinter() {

    private var enabled = true
    private var tag = "LgLog"
    private val printers = HashMap<Class<*>, BasePrinter>()

    /**
     * Snapshot of printers' values, rebuilt after every map change so readers always see a
     * complete array.
     */
    @Volatile
    private var printerArray = arrayOf<BasePrinter>()

    override fun getTag(): String {
        return tag
    }

    override fun print(priority: Int, tag: String, message: String?, error: Throwable?) {
        if (!enabled) {
            return
        }

        // Read once into a local so each message goes to one consistent set of printers even if
        // the array is swapped during the loop.
        val loggers = printerArray
        // With prefixing on, name "Net" and message "hi" give "[Net] hi", and a null message gives
        // "[Net] "; with prefixing off, the message passes through unchanged and may be null.
        val ts =
            if (BocConfig.isTagPrefixEnabled) StringUtils.concat("[", name.orEmpty(), "] ", message.orEmpty()) else message
        for (logger in loggers) {
            logger.print(priority, tag, ts, error)
        }
    }

    fun addPrinter(printer: BasePrinter): LgLog {
        synchronized(printers) {
            // Keyed by class, so adding a second printer of the same class replaces the first
            // instead of duplicating output.
            printers[printer.javaClass] = printer
            printerArray = printers.values.toTypedArray()
            if (BocConfig.isDebug) {
                Log.i(
                    BocConfig.logTag,
                    "Adding new printer : ${printer.javaClass.simpleName} size = ${printerArray.size}"
                )
            }
        }
        return this
    }

    fun addPrinters(printers: List<BasePrinter>): LgLog {
        for (printer in printers) {
            addPrinter(printer)
        }
        return this
    }

    fun setEnabled(enabled: Boolean): LgLog {
        this.enabled = enabled
        return this
    }

    fun clearPrinters(): LgLog {
        synchronized(printers) {
            printers.clear()
            printerArray = printers.values.toTypedArray()
        }
        return this
    }

    fun removePrinter(printer: BasePrinter): LgLog {
        synchronized(printers) {
            // Removes by class, so whichever printer of that class is registered is dropped, even
            // if it is a different instance.
            printers.remove(printer.javaClass)
            printerArray = printers.values.toTypedArray()
            if (BocConfig.isDebug) {
                Log.i(
                    BocConfig.logTag,
                    "Removing printer : ${printer.javaClass.simpleName} size = ${printerArray.size}"
                )
            }
        }
        return this
    }

    fun setTag(tag: String): LgLog {
        this.tag = tag
        return this
    }

    companion object {
        private const val defaultTag = "APP"

        private val instances = ConcurrentHashMap<String, LgLog>()

        fun getLogger(name: String?): LgLog {
            // A null or empty name maps to the shared "APP" logger.
            val logName = if (name.isNullOrEmpty()) defaultTag else name
            // The lock-free lookup serves the common case; the second lookup inside the lock stops
            // two threads from creating separate loggers for the same name.
            var logger = instances[logName]
            if (logger == null) {
                synchronized(LgLog::class.java) {
                    logger = instances[logName]
                    if (logger == null) {
                        if (BocConfig.isDebug) {
                            Log.i(BocConfig.logTag, "Creating new BocLog : $logName")
                        }
                        logger = LgLog(logName).also {
                            instances[logName] = it
                        }
                    }
                }
            }
            return logger!!
        }
    }
}
