/*
 * Helpers that make behaviour depend on AppContext.isDebug(): they run callbacks only in debug,
 * and they catch failures that are swallowed in release but rethrown in debug wrapped in
 * DebugThrowException. They also throw when a check holds, with or without a debug requirement.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import com.nio.lego.lib.core.AppContext

/**
 * 只在Debug模式执行call
 */
fun callIfDebug(call: () -> Unit) {
    if (AppContext.isDebug()) {
        call.invoke()
    }
}

/**
 * 捕捉[block]异常并返回null
 * Debug包下重新throw异常
 */
inline fun <T> runCatchingThrowIfDebug(block: () -> T): T? {
    return try {
        block.invoke()
    } catch (e: Throwable) {
        if (AppContext.isDebug()) {
            throw DebugThrowException("runCatchingDebugThrow异常", e)
        }
        null
    }
}

/**
 * 捕捉[block]异常并返回null
 */
inline fun <T> runCatchingQuietly(block: () -> T): T? {
    return try {
        block.invoke()
    } catch (e: Throwable) {
        null
    }
}

/**
 * Unlike throwIfDebug, this throws in every mode whenever check returns true.
 */
fun throwIfChecked(st: String, e: Throwable? = null, check: () -> Boolean) {
    if (check.invoke()) {
        throw DebugThrowException(st, e)
    }
}

/**
 * Debug包下且[check]为true时throw异常
 */
@JvmOverloads
fun throwIfDebug(st: String, e: Throwable? = null, check: () -> Boolean = { true }) {
    // Because of &&, check is evaluated only when debug mode is on.
    if (AppContext.isDebug() && check.invoke()) {
        throw DebugThrowException(st, e)
    }
}
