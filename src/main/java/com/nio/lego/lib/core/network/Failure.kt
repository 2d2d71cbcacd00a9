/*
 * Exception types for failed calls: four fixed singletons plus FeatureFailure with its own
 * message, each carrying a mutable displayMsg.
 */
package com.nio.lego.lib.core.network

import androidx.annotation.Keep

@Keep
sealed class Failure(message: String?, displayMsg: String? = null) : Exception(message) {
    object HttpError : Failure("HttpError")
    object NoData : Failure("NoData")
    object AuthFail : Failure("AuthFail")
    object ServerError : Failure("ServerError")
    class FeatureFailure(message: String?) : Failure(message)

    /**
     * On the object cases this value is shared by every use of that singleton.
     */
    var displayMsg: String? = displayMsg
}
