/*
 * Single entry point for toasts, backed by one lazily created ToastImpl that every call shares.
 * All text and resource variants end in showText or showStyledText, which drop empty messages
 * before creating or using that instance.
 */
package com.nio.lego.widget.core.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.ToastImpl
import com.nio.lego.widget.core.toast.ToastStyle

object LgToastUtils {
    private var toastImpl: ToastImpl? = null

    /**
     * 设置是否阻止重复显示
     */
    fun showToast(preventRepeat: Boolean, repeatDelay: Long = 2000L) {
        toastImpl = toastImpl ?: ToastImpl()
        toastImpl?.repeatDelay = repeatDelay
        toastImpl?.preventRepeat = preventRepeat
    }

    /**
     * The context argument is ignored here and in the other InContext variants; the message goes
     * through the same path as showText.
     */
    @Deprecated("Use default application context")
    @JvmStatic
    @JvmOverloads
    fun showTextInContext(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        showText(message, duration)
    }

    @Deprecated("Use default application context,remove in 2.8.0")
    @JvmStatic
    fun showShortResInContext(context: Context, @StringRes res: Int) {
        showRes(res)
    }

    @Deprecated("Use default application context,remove in 2.8.0")
    @JvmStatic
    fun showLongTextInContext(context: Context, text: String) {
        showText(text, Toast.LENGTH_LONG)
    }

    @Deprecated("Use default application context,remove in 2.8.0")
    @JvmStatic
    fun showLongResInContext(context: Context, @StringRes res: Int) {
        showRes(res, Toast.LENGTH_LONG)
    }

    @JvmStatic
    @JvmOverloads
    fun showRes(@StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) {
        // The string is resolved with the application's resources. A resource that resolves to an
        // empty string is then dropped by showText.
        showText(AppContext.getApp().resources.getString(res), duration)
    }

    @JvmStatic
    @JvmOverloads
    fun showText(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // Returning before the instance is created means an empty message neither shows a toast
        // nor allocates an instance.
        if (message.isEmpty()) return
        toastImpl = toastImpl ?: ToastImpl()
        toastImpl?.showToast(message, duration)
    }

    @JvmStatic
    fun showStyledText(message: String, style: ToastStyle) {
        if (message.isEmpty()) return
        // This reuses the shared instance, so settings made through
        // showToast(preventRepeat) still apply to later calls.
        toastImpl = toastImpl ?: ToastImpl()
        // The duration comes from the style rather than from a parameter.
        toastImpl?.showToast(
            message,
            style.duration,
            0,
            0L,
            style
        )
    }

    @JvmStatic
    fun showLongText(text: String) {
        showText(text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongRes(@StringRes res: Int) {
        showRes(res, Toast.LENGTH_LONG)
    }
}
