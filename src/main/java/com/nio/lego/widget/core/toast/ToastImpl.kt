/*
 * Builds and shows toasts through the application context, picking a toast subclass by platform
 * version and notification permission and applying a ToastStyle's view, gravity and margins.
 * showToast can drop text already shown within repeatDelay by recording it in a shared set that a
 * background coroutine empties later. A call shows the toast at once when it comes from the main
 * thread with no delay; otherwise the toast is posted to a main-dispatcher coroutine. The newest
 * toast is held weakly so cancelToast can cancel it on the main thread.
 */
package com.nio.lego.widget.core.toast

import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.modify.NotificationToast
import com.nio.lego.widget.core.toast.modify.SafeToast
import com.nio.lego.widget.core.toast.modify.SystemToast
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal open class ToastImpl {
    /**
     * When true, showToast ignores text equal to one already accepted within the last repeatDelay
     * milliseconds.
     */
    var preventRepeat: Boolean = false
    var repeatDelay: Long = 2000L

    /**
     * Texts currently blocked as duplicates; entries are added on the caller's thread and removed
     * from a background coroutine, so every access locks on the set itself.
     */
    private val hashSet: Lazy<LinkedHashSet<CharSequence>> = lazy { LinkedHashSet() }
    /**
     * Only the most recently displayed toast is reachable here, so cancelToast cannot cancel
     * earlier ones.
     */
    private var toastRef: WeakReference<Toast>? = null

    fun cancelToast() {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                toastRef?.get()?.cancel()
            }
        }
    }

    fun showToast(
        text: CharSequence,
        duration: Int,
        @LayoutRes layoutId: Int = -1,
        delayMillis: Long = 0L,
        style: ToastStyle = ToastStyle()
    ) {
        // The duplicate check runs before any delay, so a delayed toast blocks its text from the
        // time of the call.
        if (preventRepeat && isDuplicate(text)) return
        // The caller's style object is mutated, so a reused style keeps this duration and the
        // layoutId set later.
        style.duration = duration
        // Any other thread or a nonzero delay goes through the coroutine; e.g. delayMillis 500
        // from the main thread still waits 500 ms.
        if (Looper.myLooper() == Looper.getMainLooper() && delayMillis == 0L) {
            displayToast(layoutId, style, duration, text)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                displayToast(layoutId, style, duration, text)
            }
        }
    }

    private fun displayToast(@LayoutRes layout: Int, style: ToastStyle, duration: Int, message: CharSequence) {
        style.layoutId = layout
        val toast = createToast(AppContext.getApp(), style)
        toastRef = WeakReference(toast)
        toast.duration = duration
        toast.setText(message)
        // Exceptions from show are printed and swallowed so a failed toast does not reach the
        // caller.
        try {
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createToast(app: Application, config: ToastStyle): Toast {
        val toast = when {
            // Order matters: N_MR1 always gets SafeToast even with notifications off; below Q with
            // notifications off gets NotificationToast; all else gets SystemToast.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 -> SafeToast(app)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !areNotificationsEnabled2(app) -> {
                NotificationToast(app)
            }
            else -> SystemToast(app)
        }
        toast.view = config.getOrInflateView()
        toast.setGravity(config.gravity, config.xOffset, config.yOffset)
        toast.setMargin(config.marginH, config.marginV)
        return toast
    }

    private fun isDuplicate(text: CharSequence): Boolean {
        // Check and add form one locked step, so of two concurrent calls with the same text only
        // one returns false.
        return synchronized(hashSet.value) {
            if (hashSet.value.contains(text)) {
                true
            } else {
                hashSet.value.add(text)
                // With repeatDelay 2000, the same text at 0 s is shown, at 1 s dropped, and at 2.5
                // s shown again.
                removeRepeatDelay(text)
                false
            }
        }
    }

    private fun removeRepeatDelay(text: CharSequence) {
        GlobalScope.launch {
            delay(repeatDelay)
            synchronized(hashSet.value) { hashSet.value.remove(text) }
        }
    }

    @Suppress("all")
    private fun areNotificationsEnabled2(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                // Before N there is no public API, so the AppOps check is done via reflection
                var result = true
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val method: Method = appOps.javaClass.getMethod(
                        "checkOpNoThrow",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    val field = appOps.javaClass.getDeclaredField("OP_POST_NOTIFICATION")
                    val value = field[Int::class.java] as Int
                    result = method.invoke(
                        appOps,
                        value,
                        context.applicationInfo.uid,
                        context.packageName
                    ) as Int == AppOpsManager.MODE_ALLOWED
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                result
            }
            else -> {
                // Below KITKAT notifications are always treated as enabled.
                true
            }
        }
    }
}
