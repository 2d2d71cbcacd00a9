/*
 * Checks every HTTP response for the server's login-state codes and rewrites the body before
 * passing it on. intercept reads the body once as text, hands it to handleResponse, then rebuilds
 * the response with the returned text and the original content type. On "auth_failed" it logs the
 * user out, clears any message field and sends a local broadcast. On "user_no_login" it tries
 * one-key login with the device phone number, or opens the normal login page.
 */
package com.nio.pe.niopower.coremodel.network

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.qos.TouchQos

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

/**
 * mContext may be null; logout still happens then, but no broadcast is sent.
 */
class ResponseAuthorFailedInterceptor(private val mContext: Context?): Interceptor {
    companion object {
        private const val REQUEST_CODE = "result_code"
        private const val AUTH_FAILED = "auth_failed" //鉴权失败退出登录
        private const val NEED_LOGIN = "user_no_login" //需要登录弹登录框
        private const val HEAD_AUTHORIZATION = "Authorization"
        const val MESSAGE="message"
        const val OTHER_DEVICE_LOGIN_ACTION = "com.nio.pe.niopower.other.device.islogged"
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // The body can be read only once, so it is copied into a new body on the builder
        val builder = originalResponse.newBuilder()
        try{
            val body = originalResponse.body
            val bodyString = body!!.string()
            val contentType = body.contentType()
            // Bodies that are not JSON or lack result_code come back unchanged, so the new body
            // has the same text as the original.
            val result = handleResponse(bodyString)
            builder.body(result.toResponseBody(contentType))
        }catch (e:Exception){
            e.printStackTrace()
        }
        return builder.build()
    }


    /**
     * 拦截token过期处理
     */
    private fun handleResponse(response: String):String{
        // Starts as the raw text, so it is returned unchanged unless an auth failure with a
        // message field rewrites it.
        var result = response
        try {
            val obj = JSONObject(response)
            // getString throws when result_code is absent; the catch reports the error under
            // "cat85" and the raw text is returned.
            val resultCode = obj.getString(REQUEST_CODE)
            if (resultCode == AUTH_FAILED) {
                val other_device_intent = Intent(OTHER_DEVICE_LOGIN_ACTION)
                AccountManager.getInstance().logout()
                if(obj.has(MESSAGE)){

                    // Example: {"result_code":"auth_failed","message":"x"} is returned with
                    // message set to an empty string. Without a message key, the text stays as it
                    // was.
                    obj.put(MESSAGE,"")
                    result = obj.toString()
                }
                // Local receivers registered for OTHER_DEVICE_LOGIN_ACTION are told about the
                // forced logout.
                mContext?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(other_device_intent) }
            } else if (resultCode == NEED_LOGIN && ChargingMapConfig.getInstance().getContext() != null) {
                goOneKeyLogin()
            }
        } catch (e: Exception ) {
            TouchQos.reportThrowable("cat85", e)
        }
        return  result
    }

    /**
     * 登录，无感登录
     */
    private fun goOneKeyLogin(){
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface{
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                // A bean with a phone number goes to one-key login. A null bean or number falls
                // through to the regular login page.
                if(bean != null && bean.mNumber != null){
                    AccountManager.getInstance().goOnkeyLogin(bean)
                    return
                }
                PeAccountManager.goLogin();
            }
        })
    }
}
