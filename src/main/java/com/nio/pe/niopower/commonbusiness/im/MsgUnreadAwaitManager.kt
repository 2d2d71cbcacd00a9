/*
 * Turns incoming IM messages into one shared LiveData. The first call to getUnreadMessage
 * registers a single advanced message listener with the SDK, and each non-null new message is
 * posted to it. Observers then receive it on the main thread.
 */
package com.nio.pe.niopower.commonbusiness.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Each new message from the IM SDK, kept until a screen shows it as unread.
 */
object MsgUnreadAwaitManager {
    private val unreadMessage = MutableLiveData<V2TIMMessage>()
    private var listening = false

    fun getUnreadMessage(): LiveData<V2TIMMessage> {
        if (!listening) {
            listening = true
            V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(msg: V2TIMMessage?) {
                    // postValue hands the value to the main thread. If several messages arrive
                    // before that happens, only the latest is delivered.
                    msg?.let { unreadMessage.postValue(it) }
                }
            })
        }
        return unreadMessage
    }
}
