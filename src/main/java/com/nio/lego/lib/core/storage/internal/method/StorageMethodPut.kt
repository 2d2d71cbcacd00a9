/*
 * Writes one call argument under the resolved key, passing its declared generic type and the key's
 * encrypt flag to the storage, then returns null because the method yields nothing.
 */
package com.nio.lego.lib.core.storage.internal.method

import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.storage.annotation.SpKey
import com.nio.lego.lib.core.storage.internal.ISpStorage

internal class StorageMethodPut(
    spKey: SpKey,
    spParamMap: Map<String, Int>,
    private val valueParamIndex: Int,
    private val valueType: TypeToken<*>
) : StorageMethod(spKey, spParamMap) {
    override fun execute(spStorage: ISpStorage, os: Array<out Any?>?): Any? {
        spStorage.putValue(resolveKey(os), os?.getOrNull(valueParamIndex), isEncrypted(), valueType)
        return null
    }
}
