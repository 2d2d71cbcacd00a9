/*
 * Exposes native actions to JavaScript in a web page. Each @JavascriptInterface method can be
 * called by name from the page once an instance is added to a WebView, and it takes and returns
 * plain strings, booleans or nothing. Arguments arrive either as raw text or as a JSON object,
 * which getJsonValueByKey, JSONObject or Gson unwraps. UI work is posted through a zero-delay
 * Observable.timer composed with RxSchedulers.io_main(), so it runs in that subscriber and not on
 * the bridge thread that called in. Most actions cast the stored context to Activity or
 * NIOPowerWebView3Activity: hard casts throw on a mismatch, while safe casts quietly do nothing.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.share.PostShareInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal
import com.nio.pe.niopower.utils.Router
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
@Keep
class NioPowerJSBridge(context: Context)  {

    /**
     * Strong reference, set once from the constructor. Every method reads it, and several need it
     * to be an Activity.
     */
    var mContext: Context?=null

    init {
        this.mContext=context
    }

    @JavascriptInterface
    fun callPhone(data: String){
        // The cast happens on the calling thread before anything is scheduled, so a non-Activity
        // context throws here and no dialer opens. The argument may be {"data":"123"} or just
        // "123"; both give tel:123. ACTION_DIAL only fills in the dialer and does not place the
        // call.
        var orgcontext=mContext as Activity
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.io_main()).subscribe{
            val intent = Intent(
                Intent.ACTION_DIAL
            )
            intent.data = Uri.parse("tel:" + getJsonValueByKey(data, "data"))
            orgcontext.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun closePage(){
        var orgcontext: Activity? = mContext as Activity
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.io_main()).subscribe {
            orgcontext?.finish()
        }
    }

    @JavascriptInterface
    fun customerServiceByChargeHelp(){
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.io_main()).subscribe {
            TrackerEvent.helpTrackEvent(TrackerEvent.HELPPAGE_CALL)
            // Only one route does anything. With no openNewWebViewPage handler, the chat opens
            // with the IM id, and nothing happens if that id is null. With a handler set, only its
            // customerServiceByChargeHelpIml runs.
            if (H5function.INSTANCE.openNewWebViewPage == null) {
                val xiaoNengImId: String? = TencentIMApplication.getXiaoNengImId()
                xiaoNengImId?.let {
                    Router.openChat(it, 1)
                }
            }
            H5function.INSTANCE.openNewWebViewPage?.customerServiceByChargeHelpIml()

        }
    }

    @JavascriptInterface
    fun getAccessToken(): String {
        // When logged out the method returns "{}", so the page always gets parseable JSON.
        if(PeAccountManager.isLogin2()) {
            val ACCESS_TOKEN = "access_token"
            val DEVICE_ID = "device_id"
            val TERMINAL = "terminal"
            val MANUF_NAME = "name"
            val MODEL = "model"
            // LinkedHashMap keeps insertion order, so the JSON keys come out as access_token,
            // device_id, terminal, account_id and mobile, followed by any keys the helper call at
            // the end puts in.
            val map: MutableMap<String, Any> = LinkedHashMap()

            val accessTokenWithoutTokenType = AccountManager.getInstance().accessTokenWithoutTokenType
            map[ACCESS_TOKEN] = accessTokenWithoutTokenType

            // device_id is left out when no context is held.
            mContext?.let {
                val deviceID = RequestParameterInterceptor.getDeviceID(it)
                map[DEVICE_ID] = deviceID
            }

            // Nested map, serialized as "terminal":{"name":...,"model":...}.
            val terminal: MutableMap<String, Any> = LinkedHashMap()
            val manName = RequestParameterInterceptor.getDeviceName()
            terminal[MANUF_NAME] = manName
            val model = RequestParameterInterceptor.getModel()
            terminal[MODEL] = model
            map[TERMINAL] = terminal
            AccountManager.getInstance().userInfo?.profileId?.let { map["account_id"] = it }//账户ID
            if(null != AccountManager.getInstance().userInfo && null != AccountManager.getInstance().userInfo.mobile){
                map["mobile"]=AccountManager.getInstance().userInfo.mobile//手机号
            }

            // Receives the same map, so any entries it puts there become part of the returned
            // JSON.
            NioPowerJSBridgeTools.getDeviceInfo(
                mContext,
                map
            )
            return GsonCore.toJson(map)
        }else{
            return "{}"
        }
    }

    @JavascriptInterface
    fun getDeviceInfo(): String {

        val map: MutableMap<String, Any> = LinkedHashMap()
        // Starts from an empty map, so the result holds only what
        // NioPowerJSBridgeTools.getDeviceInfo fills in, and is "{}" if it adds nothing.
        NioPowerJSBridgeTools.getDeviceInfo(
            mContext,
            map
        )
        val callbackJSON = GsonCore.toJson(map)

        return callbackJSON
    }

    @JavascriptInterface
    fun getUserInfo(): String {
        val userInfo = AccountManager.getInstance().userInfo
        if (null != userInfo){
            // Serialized with PeContext's Gson instead of GsonCore. The result is "{}" when no
            // user is stored.
            return PeContext.gson().toJson(userInfo)
        }else{
            return "{}"
        }
    }

    @JavascriptInterface
    fun getVersionCode(): String {
        // Returns the versionName of this app's package, not a numeric code, and throws if
        // mContext is null.
        val pm: PackageManager = mContext!!.applicationContext.packageManager
        val pi: PackageInfo = pm.getPackageInfo(mContext!!.packageName, 0)

        return pi.versionName
    }

    @JavascriptInterface
    fun isLogin(): Boolean {

        return PeAccountManager.isLogin2()
    }

    @JavascriptInterface
    fun logOut() {
        AccountManager.getInstance().logout()
    }

    @JavascriptInterface
    fun login(){
        // Safe cast: from any other host the call does nothing.
        var activity:NIOPowerWebView3Activity? =  mContext as? NIOPowerWebView3Activity
        activity?.Login()
    }

    @JavascriptInterface
    fun openAppPage(url: String){
        val orgcontext: Activity = mContext as Activity
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.io_main()).subscribe{
            var uri= Uri.parse(getJsonValueByKey(url, "url"))
            if(uri.scheme=="niopower" && uri.host =="homepage"){
                uri.getQueryParameter("account_id")
            }
        }
    }

    @JavascriptInterface
    fun openBrowserH5(paramStr: String?) {
        if (paramStr != null) {
            // A null input, malformed JSON, a missing url key or a non-string url all return
            // without effect; for example, {"url":5} is ignored.
            val json = try { JSONObject(paramStr) } catch (e: Exception) { return }

            if (json.has("url")) {
                val obj = json.get("url")
                if ((obj is String)) {
                    val url: String = obj
                    // Hands the URL to the system VIEW action and not to this WebView, so the
                    // system chooses the app that opens it.
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    mContext?.startActivity(intent)
                }
            }
        }
    }

    @JavascriptInterface
    fun openNewWebViewPage(url: String) {

        val orgcontext: Activity = mContext as Activity
        // Accepts either {"url":"..."} or the bare URL. An empty result skips navigation.
        val targeturl: String = getJsonValueByKey(url, "url");
        if(targeturl.length>0){
            // Opens the ARouter route /commonbusiness/niopower_webview3 with an empty title and
            // the target URL as string extras.
            val postcard = ARouter.getInstance()
                .build("/commonbusiness/niopower_webview3")

            postcard.withString(NIOPowerWebView3Activity.WEBVIEW_TITLE,"")
                .withString(NIOPowerWebView3Activity.WEBVIEW_URL,targeturl)
                .navigation()
        }
    }

    @JavascriptInterface
    fun peOpenArticle(paramStr: String?): String? {
        // Any failure, including a null input or a missing detailId, is swallowed. The method
        // returns "" in every case.
        try {
            var detailId = JSONObject(paramStr).getString("detailId")
            if (!TextUtils.isEmpty(detailId)) {
                var uri: Uri = Uri.parse("nio://content?id=$detailId&content_type=article")
                val intent = Intent()
                intent.data = uri
                intent.action = Intent.ACTION_VIEW
                mContext?.startActivity(intent)
            }
        } catch (e: Exception) {
        }

        return ""
    }

    @JavascriptInterface
    fun share() {
        var activity:NIOPowerWebView3Activity? =  mContext as? NIOPowerWebView3Activity
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.io_main()).subscribe{
            activity?.share();
        }
    }

    @JavascriptInterface
    fun shareLandingPage(paramStr: String) {
        try {
            var activity:NIOPowerWebView3Activity? =  mContext as? NIOPowerWebView3Activity
            // Parsed before anything is scheduled, so bad JSON is caught here and nothing is
            // posted.
            var info= GsonCore.fromJson(paramStr, ShareInfo::class.java);
            Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.io_main()).subscribe{
                activity?.shareLandingPage(info);
            }
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun sharePost(json: String?) {
        // Runs directly on the calling thread with no timer. The info is shared only when it is
        // non-null and the host is a NIOPowerWebView3Activity.
        var shareInfo = GsonCore.fromJson(json, PostShareInfo::class.java)
        if (shareInfo != null) {
            val activity = mContext as? NIOPowerWebView3Activity
            activity?.sharePostInfo(shareInfo)
        }
    }

    @JavascriptInterface
    fun showImages(param: String) {
        try {
            // Expects JSON that matches PostJSBridge.ShowImageData. A parse error, a non-Activity
            // context or an imageList that is not a java.util.ArrayList is caught, and nothing is
            // shown.
            val showImageData = GsonCore.fromJson(
                param.toString(),
                PostJSBridge.ShowImageData::class.java
            )
            if (showImageData != null) {
                GalleryFinal.create(mContext as Activity)
                    .withJustPreview(false)
                    .startPictureViewer(
                        showImageData.imageList as java.util.ArrayList<String>,
                        showImageData.index
                    )
            }
        } catch (e: java.lang.Exception) {
        }
    }

    @JavascriptInterface
    fun login(z: Boolean) {
        var activity:NIOPowerWebView3Activity? =  mContext as? NIOPowerWebView3Activity
        // true calls Login() and false calls Loginreload(). This overload shares the JS name login
        // with the no-argument version above.
        if(z){
            activity?.Login()
        }else{
            activity?.Loginreload()
        }
    }

    @JavascriptInterface
    fun openURL(url: String) {
    }
}

/**
 * Returns the value at key when json looks like a JSON object, and otherwise returns the input
 * unchanged. For example, ({"url":"a"}, "url") gives "a" and ({"data":7}, "data") gives "7". Plain
 * "abc", malformed JSON or a missing key (JSONException, caught) all give back the original
 * string.
 */
private fun getJsonValueByKey(json: String, key: String): String{
    var retvalue = json
    try {
        // Only text that starts with { and ends with } is parsed, so leading or trailing
        // whitespace makes the text pass through as it is.
        if(retvalue.startsWith("{") && retvalue.endsWith("}")){
            var jsobj = JSONObject(retvalue)
            retvalue = jsobj[key].toString()
        }
    }catch (e: Throwable){

    }
    return retvalue
}
