/*
 * Builds an explicit Intent for the reified Activity type from the application context.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.app.Activity
import android.content.Intent
import com.nio.lego.lib.core.AppContext

inline fun <reified T : Activity> activityIntent(): Intent {
    return Intent(AppContext.getApp(), T::class.java)
}
