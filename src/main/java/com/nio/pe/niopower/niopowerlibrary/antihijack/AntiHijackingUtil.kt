/*
 * Checks whether the task at the top of the activity stack belongs to another package and, if so,
 * shows a warning dialog. It also has a helper that marks a window secure, which keeps its content
 * out of screenshots and non-secure displays.
 */
package com.nio.pe.niopower.niopowerlibrary.antihijack

import android.app.ActivityManager
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy
import com.nio.lego.widget.dialog.LgCustomDialog
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerHijackNoticeBinding

object AntiHijackingUtil {

    fun checkTopActivityHijack(context: Context?) {
        // A null context makes the check do nothing.
        context ?: return
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let {
            var topPackageName: String? = null

            // Only the top task is requested; a null or empty list skips the warning.
            AMPrivacy.getRunningTasks(it, 1)?.let {
                if (it.isNotEmpty()) {
                    val rti: ActivityManager.RunningTaskInfo? = it.getOrNull(0)
                    topPackageName = rti?.topActivity?.packageName
                    // 前台任务不属于本应用时弹出警告
                    if (topPackageName != context.packageName) {
                        val binding = NiopowerHijackNoticeBinding.inflate(LayoutInflater.from(context))
                        val dialog = LgCustomDialog(context)
                        dialog.setTitle("警告")
                        dialog.contentView = binding.root
                        dialog.confirmText = "确定"
                        dialog.show()
                    }
                }
            }
        }
    }

    fun setSecureFlag(window: Window?) {
        // Passing the flag as both value and mask sets FLAG_SECURE and leaves other window flags
        // as they are; a null window does nothing.
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

}
