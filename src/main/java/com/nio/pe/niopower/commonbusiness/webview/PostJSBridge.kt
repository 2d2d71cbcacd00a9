/*
 * Bridges page script in a WebView to native post and comment actions. Each @JavascriptInterface
 * method takes its argument as a JSONObject or a JSON string, pulls out an id or parses it with
 * GsonCore, and passes the result to the PostH5Interface proxy. Where a DSBridge CompletionHandler
 * is given, the proxy gets it so it can answer the page. A few calls answer directly: version
 * name, user info JSON, access token payload and login state. The host Activity and the proxy are
 * kept as nullable vars and read again on every call. A login request starts the phone-info lookup
 * and then ARouter navigation for a result with RC_LOGIN.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Parcelable
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.api.request.CommentCreationRequest
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import io.reactivex.Observable
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import wendu.dsbridge.CompletionHandler

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class PostJSBridge(context: Activity, proxy: PostH5Interface) {
    /**
     * Nullable and mutable, but getVersionCode and getAccessToken dereference it with !!, so
     * clearing it while the page can still call those methods throws.
     */
    var mContext: Activity? = context
    var proxy: PostH5Interface? = proxy

    companion object {
        /**
         * Request code passed to ARouter navigation when the login page opens, so the result
         * returns to the host Activity under this code.
         */
        val RC_LOGIN = 123
    }

    @JavascriptInterface
    fun getVersionCode(): String {
        // Flags 0 read only basic package data; the method returns versionName, a display string,
        // not the numeric version code its name suggests.
        val packageInfo = mContext!!.applicationContext.packageManager.getPackageInfo(mContext!!.packageName, 0)
        return packageInfo.versionName
    }

    @JavascriptInterface
    fun getUserInfo(): String {
        // The page receives the user object serialized by PeContext's Gson, or an empty string
        // when no user info is held.
        val manager = AccountManager.getInstance().userInfo
        return if (manager != null) {
            val userStr = PeContext.gson().toJson(manager)
            userStr
        } else {
            ""
        }
    }

    @JavascriptInterface
    fun share() {
        // A safe cast, so sharing does nothing when the host is any other Activity.
        val activity = mContext as? NIOPowerWebView3Activity
        // A zero-delay timer composed with RxSchedulers.io_main() defers share() onto that
        // composition's schedulers instead of running it on the JavaScript bridge thread.
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .compose(RxSchedulers.io_main())
            .subscribe {
                activity?.share()
            }
    }
    @JavascriptInterface
    fun openNewWebViewPage(url : String){
        (mContext as? NIOPowerWebView3Activity)?.openNewWebViewPage(url)
    }

    /**
     * Gson maps the page keys imglist, index and nickname onto these fields.
     */
    data class ShowImageData(
        @SerializedName("imglist")
        val imageList: List<String>,
        @SerializedName("index")
        val index: Int,
        @SerializedName("nickname")
        val nickname: String
    )

    @JavascriptInterface
    fun showImages(param: Any) {
        try {
            // toString() lets both a JSONObject and a raw JSON string parse; any exception is
            // swallowed, so malformed input is ignored with no reply to the page.
            val showImage = GsonCore.fromJson<ShowImageData>(param.toString(), ShowImageData::class.java)
            if (showImage != null) {
                proxy?.showImages(showImage.imageList, showImage.index, showImage.nickname)
            }
        } catch (e1: Exception) {

        }
    }

    @JavascriptInterface
    fun usercenter(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            // toString() lets numeric and string account ids both reach showUserInfo as text.
            val id = it["account_id"]
            if (id != null) {
                proxy?.showUserInfo(id.toString())
            }
        }
    }

    /**
     * @param param 包含 reply_id（需要删除的评论id）
     * @param handler 设置返回
     */
    @JavascriptInterface
    fun deleteReply(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            // The id is converted to text before the proxy deletes the comment; the proxy gets the
            // handler to report the outcome.
            val id = it["reply_id"]
            if (id != null) {
                proxy?.deleteComment(replyId = id.toString(), handler = handler)
            }
        }
    }

    /**
     *
     * @param param 包含 reply_id（查看更多评论id）
     *
     */
    @JavascriptInterface
    fun lookMoreReplies(param: Any, handler: CompletionHandler<String>) {

        (param as? JSONObject)?.let {
            // Only the reply id is forwarded; this call's handler is not passed on.
            val id = it["reply_id"]
            if (id != null) {
                proxy?.lookMoreReplies(replyId = id.toString())
            }
        }
    }

    @JavascriptInterface
    fun c2cConversation(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            // getString turns a numeric id into text, so numeric and string ids are both accepted.
            val id = it.getString("account_id")
            if (id != null) {
                proxy?.c2cConversation(accountId = id, handler = handler)
            }
        }
    }

    /**
     * Parcelable so it can travel in a Bundle; postId and isFollowing have no SerializedName, so
     * Gson matches them by field name.
     */
    @Parcelize
    data class RefreshData(
        @SerializedName("reply_count")
        val replyCount: Int?,
        @SerializedName("thumb_count")
        val thumbCount: Int?,
        @SerializedName("has_thumb_up")
        val hasThumbup: Boolean?,
        var postId: Long,
        var isFollowing: Boolean?
    ) : Parcelable

    /**
     * 数据刷新
     */
    @JavascriptInterface
    fun dataRefreshed(param: Any, handler: CompletionHandler<String>) {
        Timber.d(param.toString())
        // Parsed with no try block; the proxy method takes a nullable RefreshData, so a null parse
        // result is passed through.
        val data = GsonCore.fromJson<RefreshData>(
            param.toString(), RefreshData::class.java
        )
        proxy?.dataRefreshed(data)
    }

    /**
     * 创建评论
     */
    @JavascriptInterface
    fun postReply(paramStr: Any, handler: CompletionHandler<String>) {
        // The whole argument becomes a CommentCreationRequest; the proxy sends it and replies
        // through the handler.
        val peluPostBean =
            GsonCore.fromJson<CommentCreationRequest>(paramStr.toString(), CommentCreationRequest::class.java)
        proxy?.postReply(peluPostBean, handler)
    }

    /**
     * 关注
     */
    @JavascriptInterface
    fun follow(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            val followAccountId = it["account_id"]
            if (followAccountId != null) {
                proxy?.follow(followAccountId.toString(), handler)
            }
        }
    }

    /**
     * 取消关注
     */
    @JavascriptInterface
    fun unfollow(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            val unfollowAccountId = it["account_id"]
            if (unfollowAccountId != null) {
                proxy?.unfollow(unfollowAccountId.toString(), handler)
            }
        }
    }

    /**
     * 点赞
     */
    @JavascriptInterface
    fun addApproval(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            // The like target comes from the "to" key, not from account_id as in follow/unfollow.
            val approvalAccountId = it["to"]
            if (approvalAccountId != null) {
                proxy?.like(target = approvalAccountId.toString(), handler)
            }
        }
    }

    /**
     * 打开 appPage
     */
    @JavascriptInterface
    fun openURL(param: Any, handler: CompletionHandler<String>) {
        (param as? JSONObject)?.let {
            // getString turns a non-string url value into text before the proxy opens the app
            // page.
            val url = it.getString("url")
            if (url != null) {
                proxy?.openAppPage(url, handler)
            }
        }
    }

    @JavascriptInterface
    fun getAccessToken(param: Any, handler: CompletionHandler<String>) {
        // The token payload is built only for a logged-in user; otherwise the page receives the
        // JSON text {}.
        if (PeAccountManager.isLogin2()) {
            val result = mutableMapOf<String, Any>()
            // Token without its type prefix, so the page gets the bare value.
            result["access_token"] =
                AccountManager.getInstance().accessTokenWithoutTokenType
            mContext?.let {
                result["device_id"] = RequestParameterInterceptor.getDeviceID(mContext!!)
            }

            // Nested object, giving JSON such as {"terminal":{"name":…,"model":…}} next to
            // access_token, device_id and account_id.
            result["terminal"] = mutableMapOf<String, String>().apply {
                this["name"] = RequestParameterInterceptor.getDeviceName()
                this["model"] = RequestParameterInterceptor.getModel()
            }

            // account_id is added only when user info and its profileId are both present.
            AccountManager.getInstance().userInfo?.profileId?.let {
                result["account_id"] = it
            }


            handler?.complete(GsonCore.toJson(result))
        } else {
            handler?.complete("{}")
        }

        // Runs in both branches, after the page has been answered.
        proxy?.onGetAccessTokenCalled()
    }

    @JavascriptInterface
    fun isLogin(): Boolean {
        // Answers synchronously as a boolean, with no CompletionHandler.
        return PeAccountManager.isLogin2()
    }

    @JavascriptInterface
    fun logOut() {
        // Logs out natively; the page is not told through any callback here.
        AccountManager.getInstance().logout()
    }

    /**
     * 未登录时跳转登录页
     * */
    @JavascriptInterface
    fun login(paramStr: Any, handler: CompletionHandler<String>) {
        // A logged-in user causes no navigation; in both cases the handler completes at once, not
        // after login finishes.
        if (!PeAccountManager.isLogin2()) {
            goOneKeyResultLogin(RC_LOGIN)
        }
        handler.complete()
    }

    /**
     * 跳转手机号登录页，有一键登录号码时携带一键登录信息
     */
    private fun goOneKeyResultLogin(requestCode: Int) {
        // The phone-info lookup reports through this callback; navigation happens inside it, not
        // in login().
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                if (bean != null) {
                    val mNumber = bean.mNumber
                    // The one-key bean is attached as the serializable extra "oneKeyLogin" only
                    // when it holds a non-empty number; otherwise the same login page opens
                    // without it.
                    if (mNumber != null && mNumber.isNotEmpty()) {
                        ARouter.getInstance().build("/myinfo/mobile_phone_login")
                            .withSerializable("oneKeyLogin", bean).navigation(mContext, requestCode)
                    } else {
                        ARouter.getInstance().build("/myinfo/mobile_phone_login")
                            .navigation(mContext, requestCode);
                    }
                } else {
                    ARouter.getInstance().build("/myinfo/mobile_phone_login")
                        .navigation(mContext, requestCode);
                }
                // The popup transition applies after navigation in every branch, whether or not a
                // bean was passed.
                mContext?.overridePendingTransition(
                    R.anim.activity_popup_enter_in,
                    R.anim.activity_popup_silent
                );
            }

        })
    }

    /**
     * Implemented by the host to carry out each parsed page request; methods with a handler let
     * the implementation reply to the page.
     */
    interface PostH5Interface {
        /**
         * 评论
         */
        fun postReply(post: CommentCreationRequest, handler: CompletionHandler<String>)

        /**
         * 打开 appPage
         */
        fun openAppPage(url: String, handler: CompletionHandler<String>)

        /**
         * 点赞
         */
        fun like(target: String, handler: CompletionHandler<String>)

        /**
         * get AccessToken
         */
        fun onGetAccessTokenCalled()

        /**
         * 关注
         */
        fun follow(accountId: String, handler: CompletionHandler<String>)

        /**
         * 取消关注
         */
        fun unfollow(accountId: String, handler: CompletionHandler<String>)

        /**
         * 删除评论
         */
        fun deleteComment(replyId: String, handler: CompletionHandler<String>)

        /**
         * h5刷新
         */
        fun dataRefreshed(data: RefreshData?)

        /**
         * 评论详情页面
         */
        fun lookMoreReplies(replyId: String)

        /**
         *打开用户用户主页
         */
        fun showUserInfo(accountId: String)

        /**
         *打开聊天
         */
        fun c2cConversation(accountId: String, handler: CompletionHandler<String>)

        /**
         * 观察大图
         */
        fun showImages(images: List<String>?, index: Int, nickname: String?)
    }
}
