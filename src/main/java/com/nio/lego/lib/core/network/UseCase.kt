/*
 * Turns a network call, given as a Flow of BaseResponse, into an Either that holds either the data
 * or a failure case, and adds Either combinators and LiveData observe helpers. The three request
 * functions work the same way: each reads exactly one detailed response and returns Right on
 * success, or a Left chosen by RequestStatus otherwise. Cancellation is rethrown, and any other
 * throwable becomes a feature failure. map is built on flatMap through compose.
 */
package com.nio.lego.lib.core.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single

/**
 * Runs this first and then f, so ({x: Int -> x + 1} compose {y: Int -> y * 2})(3) gives 8.
 */
infix fun <A, B, C> ((A) -> B).compose(f: (B) -> C): (A) -> C = { x: A -> f(this(x)) }

typealias Response<R> = Either<Failure, R>

suspend fun <T> request(flow: Flow<BaseResponse<T>>): Either<Failure, T> =
    try {
        // single() throws if the flow emits zero items or more than one, and the Throwable catch
        // below turns that into FeatureFailure.
        val response = flow.toDetailResponse().single()
        if (response.success()) {
            // A successful response with null data still counts as a failure here and becomes
            // NoData.
            response.data?.let { Either.Right(it) } ?: Either.Left(Failure.NoData)
        } else {
            when (response.status) {
                RequestStatus.EXCEPTION_FAIL -> {
                    Either.Left(Failure.HttpError)
                }
                RequestStatus.SERVER_FAIL -> {
                    Either.Left(Failure.ServerError.also {
                        // The display text is set on ServerError before it is wrapped in Left.
                        it.displayMsg = response.display()
                    })
                }
                RequestStatus.AUTH_FAIL -> Either.Left(Failure.AuthFail)
                else -> {
                    Either.Left(Failure.FeatureFailure(response.debugMsg))
                }
            }
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        Either.Left(Failure.FeatureFailure(ex.message))
    }


suspend fun requestNone(flow: Flow<BaseResponse<UseCase.None>>): Either<Failure, UseCase.None> =
    try {
        val response = flow.toDetailResponse().single()
        if (response.success()) {
            // Unlike request, a success with no body still gives Right, with a new None.
            response.data?.let { Either.Right(it) } ?: Either.Right(UseCase.None())
        } else {
            when (response.status) {
                RequestStatus.EXCEPTION_FAIL -> {
                    Either.Left(Failure.HttpError)
                }
                RequestStatus.SERVER_FAIL -> {
                    Either.Left(Failure.ServerError.also {
                        it.displayMsg = response.display()
                    })
                }
                RequestStatus.AUTH_FAIL -> Either.Left(Failure.AuthFail)
                else -> {
                    Either.Left(Failure.FeatureFailure(response.debugMsg))
                }
            }
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        Either.Left(Failure.FeatureFailure(ex.message))
    }

suspend fun <T> requestWithResult(flow: Flow<BaseResponse<T>>): Either<NetworkFailure, T> =
    try {
        val response = flow.toDetailResponse().single()
        if (response.success()) {
            response.data?.let { Either.Right(it) } ?: Either.Left(NetworkFailure.NoData)
        } else {
            when (response.status) {
                RequestStatus.EXCEPTION_FAIL -> {
                    Either.Left(NetworkFailure.HttpError)
                }
                RequestStatus.SERVER_FAIL -> {
                    Either.Left(NetworkFailure.ServerError.also {
                        // Keeps the server's resultCode next to the display text, so callers can
                        // branch on the code.
                        it.result = NetworkResult(response.resultCode, response.display())
                    })
                }
                RequestStatus.AUTH_FAIL -> Either.Left(NetworkFailure.AuthFail)
                else -> {
                    Either.Left(NetworkFailure.FeatureFailure(NetworkResult(response.resultCode, response.debugMsg)))
                }
            }
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        // Errors thrown locally have no server code, so they are tagged "app_error" along with the
        // exception message.
        Either.Left(NetworkFailure.FeatureFailure(NetworkResult("app_error", ex.message)))
    }

/**
 * Left is rebuilt with the same value so that it matches the new right type T, and fn is never
 * called for it.
 */
fun <T : Any, L, R : Any> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> {
    return when (this) {
        is Either.Right -> fn(this.unwrap())
        is Either.Left -> Either.Left(this.unwrap())
    }
}

/**
 * Runs fn only for Left and returns the same instance, so it can be chained with onRight.
 */
fun <L, R : Any> Either<L, R>.onLeft(fn: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) fn(this.unwrap())
    return this
}

fun <L, R : Any> Either<L, R>.onRight(fn: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) fn(this.unwrap())
    return this
}

/**
 * Gives o when this is Left, otherwise the wrapped value.
 */
fun <L, R : Any> Either<L, R>.rightOr(o: R): R {
    return when (this) {
        is Either.Left -> o
        is Either.Right -> this.unwrap()
    }
}

fun <T : Any, L, R : Any> Either<L, R>.map(fn: (R) -> T): Either<L, T> {
    // Passes fn's result through this::right and gives that to flatMap, so a Left is passed on
    // untouched.
    return this.flatMap(fn compose this::right)
}

/**
 * 可观察 LiveData, 并在 LifecycleOwner ui 组件的声明周期内响应数据
 *
 * @param body 块响应数据
 */
fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    // Updates reach body only while the owner's lifecycle is active.
    liveData.observe(this, Observer(body))
}

fun <L : LiveData<Failure>> LifecycleOwner.observeFailure(liveData: L, body: (Failure) -> Unit) {
    liveData.observe(this, Observer(body))
}

class UseCase {
    /**
     * 无业务数据的请求结果
     */
    class None
}
