/*
 * Turns a failed call's throwable into either a BaseResponse or a throwable, singling out HTTP 403
 * errors whose JSON error body carries result_code client_is_denied. For that case both paths
 * suspend the coroutine for five seconds and then report the crowd hint string. Every other 403 is
 * rebuilt with a fresh copy of its body, and non-HTTP or non-403 throwables go through
 * BaseResponse.exception or are returned unchanged.
 */
package com.nio.lego.lib.core.network

import com.nio.lego.lib.core.R
import com.nio.lego.lib.core.network.request.ApiException
import kotlinx.coroutines.delay
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class CrowdedResponse<T> : BaseResponse<T>() {
    companion object {
        /**
         * 判断请求是否返回了 403
         */
        private fun isForbidden(throwable: Throwable?): Boolean {
            return throwable is HttpException && (throwable as? HttpException)?.response()?.code() == 403
        }

        /**
         * 遇到 403 且 result_code 为 client_is_denied 时，延时 5s 后返回拥挤提示
         */
        suspend fun <T> toResponse(throwable: Throwable?): BaseResponse<T> =
            when {
                throwable !is HttpException -> BaseResponse.exception(throwable)
                !isForbidden(throwable) -> BaseResponse.exception(throwable)
                else -> {
                    (throwable as? HttpException)?.run {
                        // Without an error body there is nothing to inspect; this return leaves
                        // toResponse itself, since run is inline.
                        val errorBody = this.response()?.errorBody() ?: return BaseResponse.exception(throwable)
                        // string() consumes the OkHttp body, which can be read only once, so the
                        // branches below rebuild a body from this text.
                        val body = errorBody.string()
                        // A body that is not valid JSON gives null here, so resultCode is null and
                        // the non-crowded branch runs.
                        val json = try {
                            JSONObject(body)
                        } catch (ex: Exception) {
                            null
                        }
                        val resultCode = json?.optString("result_code")
                        if ("client_is_denied" == resultCode) {
                            // Suspends rather than blocks; cancelling the coroutine during the
                            // wait ends the call.
                            delay(5000)
                            // Uses EXCEPTION_FAIL with the server's result code, keeps the
                            // original message for debugging and shows the crowd hint to users.
                            CrowdedResponse<T>().apply {
                                this.status = RequestStatus.EXCEPTION_FAIL
                                this.resultCode = resultCode
                                this.debugMsg = throwable.message
                                this.displayMsg =
                                    BaseResponse.getAppString(R.string.lg_lib_core_network_crowd_error_hint)
                                this.setThrowable(throwable)
                            }
                        } else {
                            // The new HttpException wraps the same raw response but a body rebuilt
                            // from the already-read text and its content type, so later readers
                            // can still read the error body.
                            BaseResponse.exception(
                                HttpException(
                                    Response.error<Any>(
                                        body.toResponseBody(errorBody.contentType()),
                                        response()!!.raw(),
                                    ),
                                ),
                            )
                        }
                    } ?: BaseResponse.exception(throwable)
                }
            }

        suspend fun <T> toThrowable(throwable: Throwable): Throwable =
            when {
                throwable !is HttpException -> throwable
                !isForbidden(throwable) -> throwable
                else -> {
                    (throwable as? HttpException)?.run {
                        // Same checks as toResponse, but the results are throwables: an
                        // ApiException carrying the crowd hint, a rebuilt HttpException, or the
                        // input itself.
                        val errorBody = this.response()?.errorBody() ?: return throwable
                        val body = errorBody.string()
                        val json = try {
                            JSONObject(body)
                        } catch (ex: Exception) {
                            null
                        }
                        val resultCode = json?.optString("result_code")
                        if ("client_is_denied" == resultCode) {
                            delay(5000)
                            ApiException(
                                resultCode,
                                throwable.message,
                                BaseResponse.getAppString(R.string.lg_lib_core_network_crowd_error_hint),
                                throwable,
                            )
                        } else {
                            HttpException(
                                Response.error<Any>(
                                    body.toResponseBody(errorBody.contentType()),
                                    response()!!.raw(),
                                ),
                            )
                        }
                    } ?: throwable
                }
            }
    }
}
