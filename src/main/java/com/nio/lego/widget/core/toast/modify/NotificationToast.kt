/*
 * On first show, this replaces Toast's cached notification service for the whole process with a
 * dynamic proxy backed by NotificationServiceProxy, so toast calls reach the real service with
 * their package argument rewritten. The companion flag limits the attempt to once per process. Any
 * reflective failure is printed and leaves the original service in place.
 */
package com.nio.lego.widget.core.toast.modify

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Toast
import java.lang.reflect.Proxy

/**
 * 通过代理 Toast 的 INotificationManager，将 Toast 请求中的包名替换为 "android"
 */
open class NotificationToast(application: Application?) : SystemToast(application) {

    companion object {
        private var hookInstalled = false

        @SuppressLint(
            "PrivateApi",
            "DiscouragedPrivateApi",
            "SoonBlockedPrivateApi",
        )
        private fun installHook() {
            if (hookInstalled) return
            // The flag is set before the attempt, so a failed install is never retried.
            hookInstalled = true
            try {
                val getService = Toast::class.java.getDeclaredMethod("getService").apply {
                    isAccessible = true
                }
                val iNotificationManagerObj = getService.invoke(null) ?: return
                // Skips wrapping when the service is already a proxy using this handler, so a
                // proxy is never wrapped in another proxy.
                if (Proxy.isProxyClass(iNotificationManagerObj.javaClass) &&
                    Proxy.getInvocationHandler(iNotificationManagerObj) is NotificationServiceProxy
                ) {
                    return
                }
                val classLoader = Thread.currentThread().contextClassLoader
                val iNotificationManagerCls = Class.forName("android.app.INotificationManager")
                val proxy = Proxy.newProxyInstance(
                    classLoader,
                    arrayOf(iNotificationManagerCls),
                    NotificationServiceProxy(iNotificationManagerObj)
                )
                Toast::class.java.getDeclaredField("sService").apply {
                    isAccessible = true
                }.set(null, proxy)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    override fun show() {
        installHook()
        super.show()
    }
}
