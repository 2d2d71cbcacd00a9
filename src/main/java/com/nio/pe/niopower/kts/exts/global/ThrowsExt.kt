/*
 * Runs code or throws DebugThrowException depending on AppContext.isDebug(), so problems fail
 * loudly in debug builds and are swallowed otherwise.
 */
package com.nio.pe.niopower.kts.exts.global

import com.nio.lego.lib.core.AppContext
import kotlin.jvm.JvmOverloads

/**
 * 抛异常
 */

fun runIfDebug(call: () -> Unit) {
    if (AppContext.isDebug()) call()
}

inline fun <T> runCatchingDebugThrow(block: () -> T) =
    try {
        block()
    } catch (e: Throwable) {
        // Outside debug builds the error becomes null, so the result type is nullable.
        if (AppContext.isDebug()) throw DebugThrowException("runCatchingDebugThrow异常", e)
        null
    }

inline fun <T> runCatchingOrNull(block: () -> T?) =
    try {
        block()
    } catch (e: Throwable) {
        null
    }

fun throwIfChecked(
    st: String,
    e: Throwable? = null,
    check: () -> Boolean,
) {
    val throwGuard = check()
    // Unlike throwIfDebug, this throws whenever check returns true, whatever the build type.
    if (throwGuard) throw DebugThrowException(st, e)
}

/**
 * 快速抛异常
 */
@JvmOverloads
fun throwIfDebug(
    st: String,
    e: Throwable? = null,
    check: () -> Boolean = { true },
) {
    // Because of short-circuit evaluation, check is only called in debug builds.
    val throwGuard = AppContext.isDebug() && check()
    if (throwGuard) throw DebugThrowException(st, e)
}
