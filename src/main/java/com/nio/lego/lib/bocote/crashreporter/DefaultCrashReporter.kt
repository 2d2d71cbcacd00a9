/*
 * Routes crash reporting into the "Bocote" logger: register adds an EkkoPrinter to it, both
 * exception paths log there as errors, and each call throws if getLogger returns null.
 */
package com.nio.lego.lib.bocote.crashreporter

import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.bocote.printer.EkkoPrinter

class DefaultCrashReporter : BaseCrashReporter {

    override fun register() {
        LgLog.getLogger("Bocote")!!.addPrinter(EkkoPrinter())
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LgLog.getLogger("Bocote")!!.error(thread.name, throwable)

    }

    override fun reportException(throwable: Throwable) {
        LgLog.getLogger("Bocote")!!.error(throwable)
    }

}
