package com.nio.lego.widget.suspension.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object LgSuspensionUtils {
    /**
     * Runs [block] when the app may draw over other apps; otherwise opens the system page where
     * the user can allow it, and [block] does not run.
     */
    fun runWithOverlayPermission(context: Context, block: () -> Unit) {
        if (Settings.canDrawOverlays(context)) {
            block()
        } else {
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
