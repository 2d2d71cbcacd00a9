/*
 * Delivers the intent through the AndroidX LocalBroadcastManager for the given context and returns
 * whether any receiver was registered for it.
 */
package com.nio.lego.lib.core.network.interceptor

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ResponseAndroidxNotifier(private val context: Context) :
    ResponseAuthorFailedInterceptor.Notifier {
    override fun send(intent: Intent): Boolean {
        return LocalBroadcastManager.getInstance(context)
            .sendBroadcast(
                intent
            )
    }
}
