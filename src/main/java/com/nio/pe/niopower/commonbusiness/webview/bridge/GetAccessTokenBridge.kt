/*
 * Answers the page's getAccessToken request with a JSON string that describes the signed-in
 * session. When PeAccountManager.isLogin2() is true, it builds a map with the access token from
 * AccountManager, the device id, a nested terminal map and the account id. It then serializes that
 * map with GsonCore and completes the handler once. Signed-out callers still get a successful
 * result, and its data is the literal {}.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor
import org.json.JSONObject

@WebAction(actionName = "getAccessToken")
class GetAccessTokenBridge : BaseWebBridgeAsync<String>() {

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<String>
    ) {

        if (PeAccountManager.isLogin2()) {
            // A LinkedHashMap keeps insertion order, so the serialized keys come out as
            // access_token, device_id, terminal, account_id when all are present.
            var result: MutableMap<String, Any?> = LinkedHashMap()
            result["access_token"] =
                AccountManager.getInstance().accessTokenWithoutTokenType //token信息
            // device_id is left out entirely, not set to null, when the bridge has no activity.
            webviewJSInject.activity?.let {
                result["device_id"] =
                    RequestParameterInterceptor.getDeviceID(it) //客户端设备码
            }
            var terminal: MutableMap<String, Any?> = LinkedHashMap()
            terminal["name"] =
                RequestParameterInterceptor.getDeviceName() //手机名称
            terminal["model"] = RequestParameterInterceptor.getModel() //手机型号
            result["terminal"] = terminal

            var userinfo = AccountManager.getInstance().getUserInfo()
            // account_id is added only when both the user info and its profileId are non-null.
            if (userinfo != null) {
                userinfo.profileId?.let {
                    result["account_id"] = it
                }
            }


            completionHandler.complete(
                ResultData.buildSuccessful<String>().builderData(
                    GsonCore.toJson(
                        result
                    )
                )
            )

        } else {
            completionHandler.complete(ResultData.buildSuccessful<String>().builderData("{}"))
        }
    }


}
