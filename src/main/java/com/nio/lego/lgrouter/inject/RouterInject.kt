/*
 * Defines router package and class-name constants, plus a debug-log helper that forwards to
 * logDebug under the RouterInject tag.
 */
package com.nio.lego.lgrouter.inject

import com.nio.lego.lgrouter.logDebug

const val routerPackageName = "com.nio.lgrouter"

const val serviceProviderPrefix = "ServiceProvider__TheRouter__"

const val serviceProviderInjecterName = "TheRouterServiceProvideInjecter"

/**
 * The block defaults to a no-op, so callers may pass only a message; both go unchanged to
 * logDebug.
 */
fun debugLog(message: String, block: () -> Unit = {}) {
    log(message, block)
}

private fun log(message: String, block: () -> Unit) {
    logDebug("RouterInject", message, block)
}
