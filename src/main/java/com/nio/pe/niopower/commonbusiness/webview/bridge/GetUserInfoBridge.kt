/*
 * Answers the page's getUserInfo action with the signed-in account from the AccountManager
 * singleton. It copies the profile fields and token type into a NioPowerUserInfo, whose
 * SerializedName keys decide the JSON names the page sees, then sets the access token on the
 * inherited token field.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.google.gson.annotations.SerializedName
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.UserInfo
import com.nio.lego.widget.web.bridge.contract.GetUserInfoContract
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.coremodel.network.AccountManager

@WebAction(actionName = "getUserInfo", priority = 1)
class GetUserInfoBridge : GetUserInfoContract() {

    override fun onActionImpl(webviewJSInject: WebviewJSInject): UserInfo {
        val accountManager = AccountManager.getInstance()
        // Each profile field becomes null when AccountManager has no userInfo, while tokenType is
        // read straight from the manager.
        return NioPowerUserInfo(
            accountId = accountManager.userInfo?.profileId,
            avatar = accountManager.userInfo?.headImageUrl,
            gender = accountManager.userInfo?.gender,
            nickName = accountManager.userInfo?.name,
            regioncode = accountManager.userInfo?.residentRegion?.cityCode,
            mobile = accountManager.userInfo?.mobile,
            tokenType = accountManager.tokenType
        ).apply {
            // token is assigned only when a non-null access token comes back; otherwise it keeps
            // the value UserInfo starts it with.
            accountManager.getAccessTokenWithoutTokenType()?.let {
                token = it
            }
        }
    }

    data class NioPowerUserInfo(
        @SerializedName("account_id") val accountId: String?,
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("nickName") val nickName: String?,
        @SerializedName("regioncode") val regioncode: String?,
        @SerializedName("mobile") val mobile: String?,
        @SerializedName("token_type") val tokenType: String?,
    ) : UserInfo()
}
