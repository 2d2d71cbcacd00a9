/*
 * Forwards a message from the web page to native code as an in-process local broadcast with action
 * "com.nio.h5.message". The broadcast carries the bean's key and, when non-null, its data, and
 * only receivers registered with LocalBroadcastManager for that action get it.
 */
package com.nio.lego.widget.web.bridge

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.PostNotificationBean
import com.nio.lego.widget.web.bridge.contract.PostNotificationToNativeContract
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "postNotificationFromHtmlToNative")
class PostNotificationFromHtmlToNativeBridge : PostNotificationToNativeContract() {

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        postNotificationBean: PostNotificationBean
    ) {
        val activity = webviewJSInject.activity
        // The activity serves as the context for LocalBroadcastManager, so without it nothing is
        // sent.
        if (activity != null) {
            val intent = Intent("com.nio.h5.message")
            intent.putExtra("key", postNotificationBean.key)
            if (postNotificationBean.data != null) {
                intent.putExtra("data", postNotificationBean.data)
            }
            val localManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(activity)
            localManager.sendBroadcast(intent)
        }
    }
}
