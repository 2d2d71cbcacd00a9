/*
 * Calls clear on the storage at every call, using no key or argument, and returns null.
 */
package com.nio.lego.lib.core.storage.internal.method

import com.nio.lego.lib.core.storage.internal.ISpStorage

internal class StorageMethodClear : StorageMethod(null, mapOf()) {
    override fun execute(spStorage: ISpStorage, os: Array<out Any?>?): Any? {
        spStorage.clear()
        return null
    }
}
