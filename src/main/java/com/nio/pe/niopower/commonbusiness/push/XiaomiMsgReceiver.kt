/*
 * Handles Xiaomi push callbacks. A tapped notification's "ext" extra is parsed as an
 * OfflinePushMessage, and its payload link is opened through Router. A registration result updates
 * mRegId and hands it to ThirdPushTokenMgr.
 */
package com.nio.pe.niopower.commonbusiness.push

import android.content.Context
import android.net.Uri
import android.util.Log
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.im.OfflinePushMessage
import com.nio.pe.niopower.utils.Router
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiMsgReceiver : PushMessageReceiver() {
    private var mRegId: String? = null
    private val logTag = "XiaomiMsgReceiver"
    override fun onNotificationMessageClicked(
        context: Context?,
        message: MiPushMessage?
    ) {
        super.onNotificationMessageClicked(context, message)
        // Returns early when the message, its extras or the "ext" key is missing.
        val ext: String? = message?.extra?.get("ext") ?: return
        val fromJson: OfflinePushMessage? = GsonCore.fromJson(ext, OfflinePushMessage::class.java)
        val linkurl : String? =fromJson?.payload?.linkValue
        Log.e("ddd","linkurl:${linkurl}")
        // Stops when the JSON yields no payload or link.
        if (linkurl == null) return
        Router.handleSchemeUri(Uri.parse(linkurl))
    }

    override fun onReceiveRegisterResult(
        context: Context?,
        miPushCommandMessage: MiPushCommandMessage
    ) {
        Log.d(logTag, "onReceiveRegisterResult is called. $miPushCommandMessage")

        val command = miPushCommandMessage.command
        val arguments = miPushCommandMessage.commandArguments
        // For a register command, the first argument carries the reg id; a null or empty argument
        // list gives null.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        Log.d(
            logTag,
            "cmd: $command | arg: $cmdArg1 | result: ${miPushCommandMessage.resultCode} | reason: ${miPushCommandMessage.reason}"
        )
        if ("register" == command) {
            // Result code 0 marks success; a failure keeps mRegId's previous value, which may be
            // null.
            if (miPushCommandMessage.resultCode == 0L) {
                mRegId = cmdArg1
            }
        }

        Log.d(logTag, "regId: $mRegId")
        // Runs after every result, including failures and other commands, so it sets and syncs
        // whatever mRegId holds.
        ThirdPushTokenMgr.getInstance().setPushToken(mRegId)
        ThirdPushTokenMgr.getInstance().syncPushTokenToTim()
    }


}
