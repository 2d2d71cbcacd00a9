/*
 * Wraps androidx LocalBroadcastManager for in-process broadcasts, using the application context
 * that BaseController supplies. A single instance is created lazily. GloalBroadcastReceiver turns
 * a lambda into a BroadcastReceiver, so callers register it for one or more actions, send intents
 * carrying one boolean extra, and unregister it later. The companion holds the badge action
 * strings that senders and receivers agree on.
 */
package com.nio.pe.niopower.niopowerlibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.qos.TouchQos

class LocalGloalBroadcastManager {

    /**
     * 广播接收器
     *
     * @constructor
     */
    class GloalBroadcastReceiver(var receiveHandle: ((intent: Intent) -> Unit)) :
        BroadcastReceiver() {
        /**
         * Every intent delivered is passed on. Which actions arrive is decided only by the
         * IntentFilter used at registration.
         */
        override fun onReceive(context: Context, intent: Intent) {
            receiveHandle.invoke(intent)
        }
    }

    /**
     * 注册广播接收器
     *
     * @param receiver
     * @param action
     * @param actionList
     */
    fun registerReceiver(
        receiver: BroadcastReceiver,
        action: String,
        actionList: ArrayList<String>? = null
    ) {
        val context = BaseController.getAppContext()
        // The filter starts with action, and each entry of actionList is added to it, so one
        // receiver can listen to several actions.
        var intentFilter = IntentFilter(action)
        actionList?.forEach {
            intentFilter.addAction(it)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
    }

    /**
     * 发送广播
     *
     * @param action
     * @param key
     * @param value
     */
    fun sendBooleanBroadcast(action: String, key: String, value: Boolean) {
        // Failures while sending are reported to TouchQos and not rethrown. Registering and
        // unregistering have no such catch.
        try {
            val context = BaseController.getAppContext()
            val intent = Intent(action)
            intent.putExtra(key, value)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat7", e)
        }
    }

    /**
     * 取消注册广播接收器
     *
     * @param receiver
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        // The receiver must be the same instance that was passed to registerReceiver.
        LocalBroadcastManager.getInstance(BaseController.getAppContext())
            .unregisterReceiver(receiver)
    }

    /**
     * Action strings shared by the sender and receiver of each badge broadcast. The getters below
     * expose the same constants as functions.
     */
    companion object {
        const val badgeAction = "global_local_broadcast_for_myinfo_badge"
        const val addCarBadgeAction = "global_local_broadcast_for_myinfo_addcar_badge"
        const val badgeValueAction = "global_local_broadcast_for_myinfo_badge_value"
        const val addCardBadgeValueAction = "global_local_broadcast_for_myinfo_badge_addcard_value"

        /**
         * 获取实例
         *
         * @return LocalGloalBroadcastManager
         */
        private val sInstance: LocalGloalBroadcastManager
                by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalGloalBroadcastManager() }

        /**
         * The first call creates the instance under a lock. Later calls return that same object.
         */
        fun getInstance() = sInstance
        fun getBadgeAction() = badgeAction
        fun getAddCarBadgeAction() = addCarBadgeAction
        fun getBadgeValueAction() = badgeValueAction
        fun getAddCardBadgeValueAction() = addCardBadgeValueAction
    }
}
