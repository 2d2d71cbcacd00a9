/*
 * Holds member-module helpers for login gating, service creation and payment. ensureLoggedIn runs
 * the action at once when logged in; otherwise it asks for one-key login phone info and relays the
 * action through LoginCallTempActivity. createService2 prefers a Retrofit copied by reflection
 * from PENetSDK, with its Gson and PE converters swapped for the Json factory. It falls back to
 * PENetSDK's own service when that copy is null. payByCallback opens the payment container and
 * hands back result data only on OK.
 */
package com.nio.pe.niopower.member.util

import android.app.Activity
import android.content.Intent
import com.nio.lego.lib.core.AppContext
import com.nio.paymentv2.data.bean.PayParams
import com.nio.paymentv2.ui.activity.NioPayContainerActivity
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.convertfactory.PEConverterFactory
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.json.Json
import com.nio.pe.niopower.kts.start.StartActivityForResultHelper
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.member.api.MemberApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built once, when this file's top-level code first loads; it is null if the reflection failed
 * outside debug builds.
 */
private val retrofit = createRetrofit()

//如果成功登录，执行B方法， 如果没有登录, 跳转到一键登陆界面, 如果取消登陆，无任何操作
//ensureLoggedIn(ui) {  操作成功之后执行的代码 }
//如返回false 需要跳转到一键登陆界面， 返回值不用处理
//如返回true, 直接到代码，这里不执行
fun ensureLoggedIn(ui: IUIContext, b: (() -> Unit)? = null): Boolean {

    if (PeAccountManager.isLogin2()) {
        //已经登录了
        b?.invoke()
        return true
    } else {
        //直接一键登陆
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                // The phone info arrives asynchronously, so the UI may have finished by then.
                if (!ui.isFinished()) {
                    // A bean whose number is null or empty is passed on as null.
                    LoginCallTempActivity.start(ui, bean.takeIf { !it?.mNumber.isNullOrEmpty() }, b)
                }
            }
        })
        // False only reports that login was started; b runs later, if at all.
        return false
    }
}

//创建service
inline fun <reified T> createService2(): T {
    // A null copy sends service creation to PENetSDK instead.
    return getRetrofit()?.create(T::class.java) ?: PENetSDK.getInstance().createService(T::class.java)
}

fun getRetrofit(): Retrofit? {
    return retrofit
}

fun payByCallback(ui: IUIContext, payParams: PayParams, onOk: (Intent?) -> Unit) {
    StartActivityForResultHelper.startActivityForResult(ui.ktActivity, Intent(AppContext.getApp(), NioPayContainerActivity::class.java).apply {
        putExtra("payInfo", payParams)
    }) {
        // Cancelled or failed payments invoke nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            onOk(it.data)
        }
    }
}

private fun createRetrofit(): Retrofit? {
    //确保net初始化完成了
    PENetSDK.getInstance().createService(MemberApiService::class.java)
    var retrofit: Retrofit? = null
    try {
        val retrofitField = PENetSDK::class.java.getDeclaredField("retrofit")
        retrofitField.isAccessible = true
        val originalRetrofit = retrofitField.get(PENetSDK.getInstance()) as Retrofit
        retrofit = originalRetrofit
            .newBuilder()
            .apply {
                // remove converters from origin
                val iterator = converterFactories()?.iterator()
                while (iterator?.hasNext() == true) {
                    val converterFactory = iterator.next()
                    // Retrofit uses the first converter that accepts a type, so these would
                    // otherwise take precedence over the factory added below.
                    if (converterFactory is GsonConverterFactory || converterFactory is PEConverterFactory) {
                        iterator.remove()
                    }
                }
                addConverterFactory(Json.createConverterFactory())
            }.build()

    } catch (ex: Exception) {
        ex.printStackTrace()
        if (AppContext.isDebug()) {
            throw DebugThrowException("反射获取net库失败", ex)
        }
    }
    return retrofit
}
