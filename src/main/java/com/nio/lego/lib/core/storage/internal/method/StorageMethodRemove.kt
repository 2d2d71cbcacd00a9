/*
 * Deletes the entry at the key built from the SpKey and its SpParam arguments; the encrypt flag
 * plays no part here.
 */
package com.nio.lego.lib.core.storage.internal.method

import com.nio.lego.lib.core.storage.annotation.SpKey
import com.nio.lego.lib.core.storage.internal.ISpStorage

internal class StorageMethodRemove(spKey: SpKey, spParamMap: Map<String, Int>) : StorageMethod(spKey, spParamMap) {
    override fun execute(spStorage: ISpStorage, os: Array<out Any?>?): Any? {
        spStorage.remove(resolveKey(os))
        return null
    }
}
