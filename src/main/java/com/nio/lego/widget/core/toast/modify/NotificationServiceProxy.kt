/*
 * Forwards every call on the wrapped notification service object unchanged, except that for the
 * three toast methods the first argument is overwritten with "android" before the call is passed
 * on.
 */
package com.nio.lego.widget.core.toast.modify

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class NotificationServiceProxy(private val mSource: Any) : InvocationHandler {

    private fun invokeService(proxy: Any, method: Method, args: Array<Any>): Any? {
        // Toast 相关请求以系统包名 "android" 发起
        when (method.name) {
            "enqueueToast", "cancelToast", "enqueueToastEx" -> args[0] = "android"
        }
        return method.invoke(mSource, *args)
    }

    override fun invoke(proxy: Any, method: Method, args: Array<Any>): Any? {
        return invokeService(proxy, method, args)
    }

}
