/*
 * Generic response carrying a nullable payload in either of two fields, built on BaseResp with its
 * default code and message.
 */
package com.nio.android.app.pe.lib.kts.bean

open class BaseTypeResp<T>(private val resultData: T? = null, private val data: T? = null) :
    BaseResp() {
    /**
     * 优先返回 resultData，为空时返回 data
     */
    fun getRealData(): T? {
        return resultData?:data
    }
}
