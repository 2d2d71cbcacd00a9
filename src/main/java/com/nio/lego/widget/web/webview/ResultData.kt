/*
 * Wraps the result of a web bridge call as a code string plus an optional typed payload. Gson
 * writes the code as "result_code". The factories set the code to one of the three constants or to
 * a custom value and leave data null. builderData then attaches the payload on the same instance
 * so calls can be chained.
 */
package com.nio.lego.widget.web.webview

import com.google.gson.annotations.SerializedName

class ResultData<T> {

    @SerializedName("result_code")
    var code:String = SUCCESSFUL

    var data: T? = null

    /**
     * Changes and returns this instance rather than a copy; for example,
     * buildFail<String>().builderData("x") gives code "error" and data "x".
     */
    fun builderData(data: T?): ResultData<T> {
        this.data = data
        return this
    }

    companion object {

        const val CANCEL = "cancel"
        const val FAIL = "error"
        const val SUCCESSFUL = "success"

        @JvmStatic
        fun <T> buildSuccessful(): ResultData<T> {
            val startReturnCodeData = ResultData<T>()
            startReturnCodeData.code = SUCCESSFUL
            return startReturnCodeData
        }

        @JvmStatic
        fun  <T> buildFail(): ResultData<T> {
            val startReturnCodeData = ResultData<T>()
            startReturnCodeData.code = FAIL
            return startReturnCodeData
        }

        @JvmStatic
        fun  <T> buildCustomCode(resultCode :String): ResultData<T> {
            val startReturnCodeData = ResultData<T>()
            startReturnCodeData.code = resultCode
            return startReturnCodeData
        }

        @JvmStatic
        fun <T> buildCancel(): ResultData<T> {
            val startReturnCodeData = ResultData<T>()
            startReturnCodeData.code = CANCEL
            return startReturnCodeData
        }

        @JvmStatic
        fun buildEmptyDataSuccessful(): ResultData<Any> {
            val startReturnCodeData = ResultData<Any>()
            startReturnCodeData.code = SUCCESSFUL
            return startReturnCodeData
        }

        @JvmStatic
        fun buildEmptyDataFail(): ResultData<Any> {
            val startReturnCodeData = ResultData<Any>()
            startReturnCodeData.code = FAIL
            return startReturnCodeData
        }
    }
}
