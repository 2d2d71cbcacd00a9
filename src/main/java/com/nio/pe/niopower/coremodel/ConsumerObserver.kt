/*
 * Adapts an RxJava Observer so that callers handle failure through one four-argument onError,
 * while the other callbacks do nothing unless a subclass overrides them. The Throwable overload
 * unpacks a ServiceException or NioPowerException into code, result code, message and response,
 * then forwards them.
 */
package com.nio.pe.niopower.coremodel

import com.nio.pe.niopower.coremodel.exception.ServiceException
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class ConsumerObserver<T> : Observer<T> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T & Any) {

    }

    /**
     * Starts from NETWORK_FAILED, empty strings and EMPTY. A NioPowerException keeps errorCode at
     * NETWORK_FAILED, and any other Throwable only prints its stack trace before the defaults are
     * sent on.
     */
    override fun onError(e: Throwable) {
        var errorCode = ErrorCode.NETWORK_FAILED
        var errorMessage: String? = ""
        var response: BaseResponse<*>? = EMPTY
        var resultCode: String? = ""
        if (e is ServiceException) {
            errorCode = e.errCode
            resultCode = e.resultCode
            errorMessage = e.errorMessage
            response = e.response
        } else if (e is NioPowerException) {
            resultCode = e.resultCode
            errorMessage = e.message
            response = e.result
        } else {
            e.printStackTrace()
        }
        // The elvis fallback means the abstract onError never receives a null response.
        this@ConsumerObserver.onError(errorCode, resultCode, errorMessage, response ?: EMPTY)
    }

    abstract fun onError(
        errorCode: Int,
        resultCode: String?,
        errorMessage: String?,
        response: BaseResponse<*>?
    )

    companion object {
        val EMPTY = BaseResponse<Any>()
    }
}
