/*
 * Closed set of network failures, each carrying a NetworkResult whose message is passed to
 * Failure. Four fixed singletons cover common cases, and FeatureFailure wraps any result the
 * caller supplies.
 */
package com.nio.lego.lib.core.network

import androidx.annotation.Keep

@Keep
sealed class NetworkFailure private constructor(var result: NetworkResult) :
    Failure(result.message) {

    object HttpError : NetworkFailure(NetworkResult("http_error", "HttpError"))
    object ServerError : NetworkFailure(NetworkResult("server_error", "ServerError"))
    object NoData : NetworkFailure(NetworkResult("no_data", "NoData"))
    object AuthFail : NetworkFailure(NetworkResult("auth_fail", "AuthFail"))
    class FeatureFailure(result: NetworkResult) : NetworkFailure(result)
}
