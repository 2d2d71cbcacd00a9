/*
 * Reads one stored value: the key is resolved from the call arguments, the default is the
 * SpDefault argument if any, and the return type goes to the storage.
 */
package com.nio.lego.lib.core.storage.internal.method

import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.storage.annotation.SpDefault
import com.nio.lego.lib.core.storage.annotation.SpKey
import com.nio.lego.lib.core.storage.internal.ISpStorage

internal class StorageMethodGet(
    spKey: SpKey,
    spParamMap: Map<String, Int>,
    private val defaultParam: Pair<SpDefault, Int>? = null,
    private val returnType: TypeToken<*>
) : StorageMethod(spKey, spParamMap) {
    override fun execute(spStorage: ISpStorage, os: Array<out Any?>?): Any? {
        val resKey = resolveKey(os)
        // With no SpDefault parameter the index is -1, so getOrNull gives a null default.
        val defVal = os?.getOrNull(defaultParam?.second ?: -1)
        return spStorage.getStoredValue(resKey, defVal, isEncrypted(), returnType)
    }
}
