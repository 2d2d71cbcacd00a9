/*
 * Builds a result envelope with a status code and an optional payload, and turns it into JSON with
 * Gson, writing the code under the result_code key. The static factories create empty results
 * preset to success, error or cancel. withData then fills in the payload and returns the same
 * instance, so calls can be chained.
 */
package com.nio.lego.mix.container

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class MixResultData<T> {
    @SerializedName("result_code")
    var code: String = CODE_SUCCESS
    var data: T? = null
    fun withData(data: T?): MixResultData<T> {
        this.data = data
        return this
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        const val CODE_SUCCESS = "success"
        const val CODE_ERROR = "error"
        const val CODE_CANCEL = "cancel"

        @JvmStatic
        fun <T> cancel(): MixResultData<T> {
            val d = MixResultData<T>()
            d.code = CODE_CANCEL
            return d
        }

        /**
         * error and success always use Any? payloads, while typedError and typedSuccess let the
         * caller choose T.
         */
        @JvmStatic
        fun error(): MixResultData<Any?> {
            val d = MixResultData<Any?>()
            d.code = CODE_ERROR
            return d
        }

        @JvmStatic
        fun success(): MixResultData<Any?> {
            val d = MixResultData<Any?>()
            d.code = CODE_SUCCESS
            return d
        }

        @JvmStatic
        fun <T> typedError(): MixResultData<T> {
            val d = MixResultData<T>()
            d.code = CODE_ERROR
            return d
        }

        @JvmStatic
        fun <T> typedSuccess(): MixResultData<T> {
            val d = MixResultData<T>()
            d.code = CODE_SUCCESS
            return d
        }
    }
}
