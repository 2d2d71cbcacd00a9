/*
 * Splits RxJava errors in two: a ServiceException goes to onServiceError with its fields unpacked,
 * and any other error goes to onOtherError with the raw Throwable. Every callback is an empty open
 * method, so a subclass overrides only what it needs.
 */
package com.nio.pe.niopower.coremodel

import com.nio.pe.niopower.coremodel.exception.ServiceException
import com.nio.pe.niopower.coremodel.network.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class ExceptionObserver<T> : Observer<T> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T & Any) {

    }

    override fun onError(e: Throwable) {
        var errorCode = ErrorCode.NETWORK_FAILED
        if (e is ServiceException) {
            onServiceError(e.errCode, e.resultCode, e.errorMessage, e.response)
        } else {
            onOtherError(e)
        }
    }

    open fun onServiceError(errCode: Int, resultCode: String?, errorMessage: String?, response: BaseResponse<*>?) {

    }

    /**
     * Receives network failures and every error that is not a ServiceException, including
     * NioPowerException.
     */
    open fun onOtherError(e: Throwable?) {
    }

    companion object {
        val EMPTY = BaseResponse<Any>()
    }
}
