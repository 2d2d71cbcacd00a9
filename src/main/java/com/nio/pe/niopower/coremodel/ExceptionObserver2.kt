/*
 * Splits RxJava errors like ExceptionObserver does, but keys on NioPowerException. Its result body
 * is unpacked into onServiceError, and every other Throwable reaches onOtherError. The callbacks
 * are empty open methods for subclasses to override.
 */
package com.nio.pe.niopower.coremodel

import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class ExceptionObserver2<T> : Observer<T> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T & Any) {
    }

    override fun onError(e: Throwable) {
        var errorCode = ErrorCode.NETWORK_FAILED
        if (e is NioPowerException) {
            // The code passed is always -1, the value of ErrorCode.NETWORK_FAILED, and a null
            // result code or message becomes an empty string, so handlers must tell errors apart
            // by resultCode.
            onServiceError(
                -1,
                e.result.resultCode ?: "",
                e.result.message ?: "",
                e.result
            )
        } else {
            onOtherError(e)
        }
    }

    open fun onServiceError(
        errCode: Int,
        resultCode: String?,
        errorMessage: String?,
        response: BaseResponse<*>?
    ) {

    }

    open fun onOtherError(e: Throwable?) {
    }

    companion object {
        val EMPTY = BaseResponse<Any>()
    }
}
