/*
 * Sets up the Tencent IM SDK at startup and keeps the user signed in to it. init configures the
 * SDK, hooks the expiry, kick-off, edit and revoke events, starts TimMessageEvent and loads the
 * special account in the background. relogin fetches an IM id and a user signature from
 * CommunityRepository and logs in; on any failure it waits three seconds and tries again. The IM
 * id, signature and special account live in this singleton's mutable fields, and login success is
 * published through loginStatus. init must run before relogin, because relogin launches on the
 * scope that init stores.
 */
package com.nio.pe.niopower.commonbusiness.im

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.commonbusiness.ThirdConstantEnvWrapper
import com.nio.pe.niopower.commonbusiness.push.ThirdPushTokenMgr
import com.nio.pe.niopower.coremodel.im.SpecialAccount
import com.nio.pe.niopower.kts.exts.global.logDebug
import com.nio.pe.niopower.kts.ld.ILiveDataEditable
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TencentIMApplication {

    /**
     * Set only by init; relogin launches on it, so calling relogin before init throws for an
     * uninitialised lateinit property.
     */
    private lateinit var coroutineScope: CoroutineScope

    private val communityRepository = CommunityRepository()

    /**
     * Only ever set to true in this object; observers see true once the SDK has a login user or a
     * login call succeeds.
     */
    private val loginStatus = MutableLiveData<Boolean>()
    private var userSign: String? = null
    private var imId: String? = null

    /**
     * Null until the background fetch in init finishes or updateSpecialAccount runs, so until then
     * the getters below return null and isSpecialAccount returns false.
     */
    private var specialAccount: SpecialAccount? = null

    fun getImId(): String? = imId
    fun getXiaoNengAccountId(): String? = specialAccount?.xiaoNeng?.accountId
    fun getXiaoNengImId(): String? = specialAccount?.xiaoNeng?.imId

    fun init(application: Application, scope: CoroutineScope) {
        this.coroutineScope = scope
        val sdkConfig = V2TIMSDKConfig()
        // Debug builds get a different SDK log level from release builds.
        sdkConfig.logLevel = if (AppContext.isDebug()) {
            6
        } else {
            3
        }
        V2TIMManager.getInstance()
            .initSDK(
                application,
                ThirdConstantEnvWrapper.forCurrentEnv().tencentImAppId,
                sdkConfig
            )
        // An expired signature and being kicked offline are both handled by a full relogin, which
        // asks the server for a new signature rather than reusing userSign.
        V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
            override fun onUserSigExpired() {
                super.onUserSigExpired()
                Log.i("ddddd", "im sdk onUserSigExpired")
                relogin()
            }

            override fun onKickedOffline() {
                super.onKickedOffline()
                Log.i("ddddd", "im sdk onForceOffline")
                relogin()
            }
        })
        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                // Edited messages and revoked message ids go to MessageRevokedManager's LiveData
                // through postValue, because these SDK callbacks need not arrive on the main
                // thread.
                override fun onRecvMessageModified(msg: V2TIMMessage) {
                    super.onRecvMessageModified(msg)
                    ILiveDataEditable.useEditable("历史功能-消息编辑") {
                        it.postValue(
                        MessageRevokedManager.getRevokedMessageLiveData(),
                        msg
                        )
                    }
                }

                override fun onRecvMessageRevoked(
                    msgID: String,
                    operateUser: V2TIMUserFullInfo?,
                    reason: String?
                ) {
                    super.onRecvMessageRevoked(msgID, operateUser, reason)
                    ILiveDataEditable.useEditable("历史功能-消息撤回") {
                        it.postValue(
                        MessageRevokedManager.getRevokedMessageIdLiveData(),
                        msgID
                        )
                    }
                }
            })

        // Adds the new-message and group listeners before any login attempt starts.
        TimMessageEvent.init()
        Log.e("ThirdPushTokenMgr", "im sdk初始化完成")

        // Covers an app account that is already signed in at startup; later sign-ins arrive
        // through the "login" local broadcast handled by LoginReceiver.
        if (PeAccountManager.isLogin2()) {
            relogin()
        }
        // The special account is fetched without waiting, so it may still be null when early
        // callers query it.
        scope.launch {
            specialAccount = communityRepository.getSpecialAccount()
        }
        val chatLocalReceiver = LoginReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("login")
        LocalBroadcastManager.getInstance(AppContext.getApp())
            .registerReceiver(chatLocalReceiver, intentFilter)
    }

    /**
     * Handles the local "login" broadcast registered in init; it re-checks the account state and
     * ignores the broadcast if the user is not signed in.
     */
    class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (PeAccountManager.isLogin2()) {
                relogin()
            }
        }

    }

    private val loginStatusData: LiveData<Boolean> = loginStatus
    fun getLoginStatusData(): LiveData<Boolean> = loginStatusData

    fun isSpecialAccount(id: String?): Boolean {
        return specialAccount?.isSpecialAccount(id) == true
    }

    /**
     * Retry example: if getImId returns a failure or a blank id, the coroutine skips to the end,
     * waits 3_000 ms and calls itself again, repeating until the account logs out or a login
     * succeeds. Once login is started, this run returns early and the callback alone decides
     * whether to retry.
     */
    fun relogin() {
        // Marks the status true at once when the SDK already reports a logged-in user, before the
        // server round trip below.
        if (V2TIMManager.getInstance().loginUser?.isNotEmpty() == true) {
            loginStatus.value = true
        }

        // Without an app account there is nothing to log in with; this check is also what ends the
        // retry loop.
        if (PeAccountManager.isLogin2().not()) {
            return
        }
        coroutineScope.launch {
            val response = communityRepository.getImId()
            if (response is Result.Success) {
                val imId = response.data.imId
                if (imId.isNullOrBlank().not()) {
                    val id = response.data.imId
                    // The id is stored before the signature is requested, so getImId returns it
                    // even if the signature or login step later fails.
                    setImId(id)
                    if (id == null) {
                        return@launch
                    }
                    val userSignResponse = communityRepository.generateUserSign(id)
                    if (userSignResponse is Result.Success) {
                        val sign = userSignResponse.data.sign
                        if (sign.isNullOrBlank().not()) {
                            val userSign = userSignResponse.data.sign
                            TencentIMApplication.userSign = userSign
                            V2TIMManager.getInstance()
                                .login(id, userSign, object : V2TIMCallback {
                                    override fun onSuccess() {
                                        // 登录成功
                                        ThirdPushTokenMgr.getInstance().syncPushTokenToTim()
                                        TimMessageEvent.clearMessage()
                                        loginStatus.value = true
                                    }

                                    // Any error code is retried the same way: three seconds later,
                                    // on the shared scope.
                                    override fun onError(code: Int, desc: String?) {
                                        coroutineScope.launch {
                                            delay(3_000)
                                            relogin()
                                        }
                                    }

                                })
                            // Skips the fallback retry below.
                            return@launch
                        }
                    }
                }
            }
            delay(3_000)
            relogin()
        }

    }

    fun setImId(imId: String?) {
        this.imId = imId
    }

    /**
     * Replaces whatever init fetched; passing null makes isSpecialAccount false and both XiaoNeng
     * getters null.
     */
    fun updateSpecialAccount(account: SpecialAccount?) {
        this.specialAccount = account
    }

}
