/*
 * Opens the web customer-service chat for a logged-in user, or starts a login flow otherwise. When
 * the user is logged out, toWebim asks AccountManager for phone info and goes to one-key or
 * regular login, reporting LOGIN. When logged in, it fetches the chat link on the main coroutine
 * scope. It then either opens the link and reports SUCCESS, or reports ERROR and dials a phone
 * number if an activity was given.
 */
package com.nio.pe.niopower.common.webim

import android.app.Activity
import android.content.Context
import cn.com.evsano.chargingmap.util.CustomerServiceUtil
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.request
import com.nio.pe.niopower.common.R
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.utils.Router
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.getPEService

object WebimBridgeIntent {
    enum class Status {
        SUCCESS, ERROR, LOGIN
    }

    private fun goOneKeyLogin(activity: Activity?, call: (status: Status) -> Unit) {
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                // LOGIN is reported before the login screen opens, whatever the bean holds.
                call(Status.LOGIN)
                bean?.let {
                    // One-key login only with a fetched number; a null bean or empty number falls
                    // back to goLogin.
                    if (!it.mNumber.isNullOrEmpty()) {
                        AccountManager.getInstance().goOnkeyLogin(bean)
                    } else {
                        PeAccountManager.goLogin()
                    }
                } ?: run {
                    PeAccountManager.goLogin()
                }
                activity?.overridePendingTransition(
                    R.anim.activity_popup_enter_in,
                    R.anim.activity_popup_silent
                )
            }
        })
    }

    private fun openUrl(context:Context,url:String,){
        Router.openUrl(url,context)
    }

    fun toWebim(context:Context, activity: Activity?, call: (status: Status) -> Unit) {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin(activity, call)
            return
        }
        // MainScope runs the request's continuation and the callbacks on the main thread; a new
        // scope is made on each call.
        val scope = MainScope()
        scope.launch {
            val response = request(true) { getPEService().getWebimUrl(mapOf()) }
            // A successful response with a null or empty link still takes the error branch, so the
            // !! below only runs on a non-empty link.
            if (response.success && response.data?.web_link_url.isNotNullOrEmpty()) {
                call(Status.SUCCESS)
                openUrl(context,response.data?.web_link_url!!)
            } else {
                call(Status.ERROR)
                // Without an activity, ERROR is the only outcome and no call is placed.
                if (activity != null) {
                    val phoneNumber =
                        response.data?.phone ?: "010-00000000" // 默认客服电话
                    CustomerServiceUtil.callNumber(activity, phoneNumber)
                }
            }
        }
    }
}
