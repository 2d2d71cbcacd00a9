/*
 * Typed response whose payload is resultData, or data when resultData is null.
 */
package com.nio.pe.niopower.kts.bean

open class BaseTypeResp<T>(private val resultData: T? = null, private val data: T? = null) : BaseResp() {

    /**
     * @notice result和data兼容
     */
    fun getRealData(): T? {
        return resultData ?: data
    }
}
