/*
 * Translates a list of text items sent from a web page and returns the results through the
 * completion handler. Work runs in a coroutine on the IO dispatcher: it reads a "queryList" array
 * from params, builds one TranslateItem per element with source language "auto", and passes the
 * list with the web view's activity to TranslateModule.translateListAuto. That call's success
 * callback completes with the translated list, and its failure callback completes with a failure.
 */
package com.nio.lego.widget.web.bridge.core

import android.text.TextUtils
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.translate.TranslateModule
import com.nio.lego.widget.translate.bean.TranslateItem
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@WebAction(actionName = "translate", supportWebF = false)
class TranslateBridge : BaseWebBridgeAsync<List<TranslateItem>>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<List<TranslateItem>>
    ) {
        // Any uncaught exception inside the launched block is turned into a failed completion, so
        // the page still gets an answer.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ ->
            completionHandler.complete(ResultData.buildFail())
        }) {
            // If params is null or has no "queryList" array, completionHandler is completed with a
            // failure.
            val queryList = params?.optJSONArray("queryList") ?: run {
                completionHandler.complete(ResultData.buildFail())
                return@launch
            }
            queryList.let { arrayObj ->
                val list = arrayListOf<TranslateItem>()
                // getJSONObject throws for an element that is not a JSON object, which ends the
                // loop and reaches the exception handler; an empty array gives an empty list that
                // is still sent for translation.
                for (i in 0 until arrayObj.length()) {
                    val jsonObj = arrayObj.getJSONObject(i)
                    // 默认来源自动选择（检测语言）
                    val item = TranslateItem()
                    item.content = jsonObj.optString("content", "")
                    item.id = jsonObj.optString("id", "")
                    item.origin_lang = "auto"
                    item.target_lang = jsonObj.optString("target_lang", "")
                    // isEmpty catches both a missing key, which optString turns into "", and an
                    // explicit empty string, so either one falls back to the module's
                    // translate-into language.
                    if (TextUtils.isEmpty(item.target_lang)) {
                        item.target_lang = TranslateModule.getTranslateIntoLang()
                    }
                    item.type = jsonObj.optString("type", "")
                    list.add(item)
                }
                // Precondition: the activity must be non-null, or the !! throws and the exception
                // handler reports a failure.
                TranslateModule.translateListAuto(webviewJSInject.activity!!, list,
                    {
                        completionHandler.complete(ResultData.buildSuccessful<List<TranslateItem>>().builderData(it))
                    }, {
                        completionHandler.complete(ResultData.buildFail())
                    })
            }
        }
    }
}
