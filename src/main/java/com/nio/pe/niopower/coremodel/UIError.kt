/*
 * Carries a UI-facing message, an optional error code and an optional cause. The two helpers test
 * for a NioPowerException cause and extract it, returning null otherwise.
 */
package com.nio.pe.niopower.coremodel

import com.nio.pe.niopower.coremodel.network.NioPowerException

/**
 * UI层用的异常。UI层应尽量使用这个类型的异常，而不是直接使用[NioPowerException]
 * @param exception 当前Error中是否包含一个[Exception]
 */
data class UIError(
    val message: String,
    val errorCode: String? = null,
    val exception: Exception? = null
) {
    fun getNioPowerException(): NioPowerException? =
        if (isNioPowerException()) exception as? NioPowerException else null

    fun isNioPowerException() = exception is NioPowerException
}
