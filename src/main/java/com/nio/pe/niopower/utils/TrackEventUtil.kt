/*
 * Sets up the tracking SDK at startup and keeps its user in step with the account. initTrackEvent
 * initialises the SDK and gives AccountManager the application. It then passes the current user to
 * the SDK if one exists, and registers two receivers through AccountManager. Both receivers behave
 * identically: they re-read userInfo and hand it to initUser.
 */
package com.nio.pe.niopower.utils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.trackevent.TrackEventSDK

object TrackEventUtil {

    private const val TAG = "TrackEventUtil"

    private fun getLoginBroadcastReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            TrackEventSDK.instance.initUser(AccountManager.getInstance().userInfo)
        }
    }

    private fun getLogoutBroadcastReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            TrackEventSDK.instance.initUser(AccountManager.getInstance().userInfo)
        }
    }

    fun initTrackEvent(application: Application) {
        val trackEvent = TrackEventSDK.instance
        trackEvent.let {
            it.initTrackSDK(application)
        }
        AccountManager.getInstance().setApplication(application)
        val user = AccountManager.getInstance().userInfo
        // initUser is called here only for a non-null user; otherwise the SDK receives its user
        // later through the receivers.
        if (null != user) {
            TrackEventSDK.instance.initUser(user)
        }
        AccountManager.registerReceiver(application, getLoginBroadcastReceiver(), getLogoutBroadcastReceiver())
    }

}
