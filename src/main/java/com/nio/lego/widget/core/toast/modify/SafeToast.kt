/*
 * Before each show, the handler inside this toast's mTN object is replaced with a SafeHandler that
 * wraps it. Showing then continues through the parent's notification-service hook.
 */
package com.nio.lego.widget.core.toast.modify

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.os.Build
import android.os.Handler
import android.widget.Toast

/**
 * Hook Toast.mTN 的 mHandler, 捕获这里的异常避免闪退
 *
 * 这样捕获的TN.mHandler.handleMessage()的异常只有错误日志
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class SafeToast(application: Application?) : NotificationToast(application) {

    private var hooked = false

    @SuppressLint("SoonBlockedPrivateApi")
    private fun hookHandler() {
        if (hooked) return
        // The flag is set before the reflection, so a missing field is reported once and not
        // retried for this instance.
        hooked = true
        try {
            val tnField = Toast::class.java.getDeclaredField("mTN").apply {
                isAccessible = true
            }
            // Reads this toast's own mTN instance, since the field is an instance field.
            val tn = tnField[this]
            val handlerField = tnField.type.getDeclaredField("mHandler").apply {
                isAccessible = true
            }
            val handler = handlerField[tn] as Handler
            // Prevents nesting one SafeHandler inside another.
            if (handler is SafeHandler) {
                return
            }
            handlerField[tn] = SafeHandler(handler)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    override fun show() {
        hookHandler()
        super.show()
    }
}
