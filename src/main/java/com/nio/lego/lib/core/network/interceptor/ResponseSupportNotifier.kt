package com.nio.lego.lib.core.network.interceptor

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Chosen first when android.support.v4.content.LocalBroadcastManager loads at runtime.
 */
class ResponseSupportNotifier(private val context: Context) :
    ResponseAuthorFailedInterceptor.Notifier {

    override fun send(intent: Intent): Boolean {
        return LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent)
    }
}
