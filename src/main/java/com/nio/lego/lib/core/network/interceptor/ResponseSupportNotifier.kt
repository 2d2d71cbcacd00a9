/*
 * Sends the intent through the support-library LocalBroadcastManager, reached by reflection so
 * that no compile-time dependency on it is needed. Both methods are looked up again on every send.
 */
package com.nio.lego.lib.core.network.interceptor

import android.content.Context
import android.content.Intent

class ResponseSupportNotifier(private val context: Context) :
    ResponseAuthorFailedInterceptor.Notifier {

    override fun send(intent: Intent): Boolean {
        val managerClass = Class.forName("android.support.v4.content.LocalBroadcastManager")
        val manager = managerClass.getMethod("getInstance", Context::class.java).invoke(null, context)
        return managerClass.getMethod("sendBroadcast", Intent::class.java).invoke(manager, intent) as Boolean
    }
}
