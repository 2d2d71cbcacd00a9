/*
 * Turns a Retrofit Call into a cold Flow that emits exactly one decoded body. Collecting the flow
 * enqueues the call, suspends until the callback fires, then emits the body. HTTP errors, a
 * missing body and transport failures are thrown to the collector instead of being emitted.
 */
package com.nio.lego.lib.core.network.calladapter.flow

import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BodyCallAdapter<T>(
    private val responseType: Type
) : CallAdapter<T, Flow<T>> {

    /**
     * Retrofit uses this type to choose the converter that produces T from the response body.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): Flow<T> {
        return flow {
            val result = suspendCancellableCoroutine<T> { cont ->
                call.enqueue(object : Callback<T> {
                    override fun onFailure(call: Call<T>, t: Throwable) {
                        cont.resumeWithException(t)
                    }

                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        try {
                            // Non-2xx responses become HttpException; a 2xx with no body, such as
                            // 204, fails with NullPointerException rather than emitting null.
                            if (response.isSuccessful) {
                                // 2xx with body
                                response.body()?.let {
                                    cont.resume(it)
                                } ?: cont.resumeWithException(
                                    NullPointerException("Response body is null: $response")
                                )
                            } else {
                                // 使用retrofit2.HttpException封装
                                cont.resumeWithException(HttpException(response))
                            }
                        } catch (e: Exception) {
                            cont.resumeWithException(e)
                        }
                    }
                })

                // Cancelling the collecting coroutine cancels the HTTP call, so an abandoned
                // request does not keep running.
                cont.invokeOnCancellation { call.cancel() }
            }

            emit(result)
        }
    }
}
