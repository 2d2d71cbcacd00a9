/*
 * Builds an AppInfoData snapshot for two callers: the WebView bridge through onActionImpl and the
 * mix container through onMixWebAction. The snapshot holds the app version, package, environment
 * name, locale and city values, app id, pure-mode value and translation language. Both paths call
 * getAppInfoData with the activity their host supplies, so they return the same data for the same
 * app state. AutoService registers the class as a MixWebBridge implementation.
 */
package com.nio.lego.widget.web.bridge

import android.app.Activity
import com.google.auto.service.AutoService
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.translate.TranslateModule
import com.nio.lego.widget.web.bridge.bean.AppInfoData
import com.nio.lego.widget.web.bridge.contract.GetAppInfoContract
import com.nio.lego.widget.web.utils.AppUtils
import com.nio.lego.widget.web.webview.WebviewJSInject

/**
 * 获取app信息
 */
@WebAction(actionName = "getAppInfo", supportWebF = true)
@AutoService(MixWebBridge::class)
class GetAppInfoBridge : GetAppInfoContract(), MixWebBridge<AppInfoData> {

    /**
     * A null activity falls back to the application object from AppContext for the version and
     * package lookups. The two branches differ only in that context.
     */
    private fun getAppInfoData(activity: Activity?): AppInfoData {
        return if (activity != null) {
            // Environment codes map 1 to "stg", 2 to "test" and 3 to "dev". Any other value, such
            // as 0, gives "prod".
            val env = when (AppContext.getEnv()) {
                1 -> "stg"
                2 -> "test"
                3 -> "dev"
                else -> "prod"
            }
            // The language falls back to "en" when getLanguageSimple returns null. The "pure_mode"
            // custom value is used only when it is an Int; when it is absent or of another type, 0
            // is sent.
            AppInfoData(
                AppUtils.getVersionName(activity),
                AppUtils.getPackageName(activity),
                env,
                LgLocaleHelper.getLanguageSimple() ?: "en",
                LgLocaleHelper.getCurrentLangCode(),
                LgLocaleHelper.getCurrentRegionCode(),
                AppContext.getAppId(),
                LgLocaleHelper.getCurrentCityCode(),
                LgLocaleHelper.getCurrentCityName(),
                AppContext.getCustomValue("pure_mode") as? Int ?: 0,
                2,
                TranslateModule.getTranslateIntoLang()
            )
        } else {
            val env = when (AppContext.getEnv()) {
                1 -> "stg"
                2 -> "test"
                3 -> "dev"
                else -> "prod"
            }
            AppInfoData(
                AppUtils.getVersionName(AppContext.getApp()),
                AppUtils.getPackageName(AppContext.getApp()),
                env,
                LgLocaleHelper.getLanguageSimple() ?: "en",
                LgLocaleHelper.getCurrentLangCode(),
                LgLocaleHelper.getCurrentRegionCode(),
                AppContext.getAppId(),
                LgLocaleHelper.getCurrentCityCode(),
                LgLocaleHelper.getCurrentCityName(),
                AppContext.getCustomValue("pure_mode") as? Int ?: 0,
                2,
                TranslateModule.getTranslateIntoLang()
            )
        }
    }

    override fun onActionImpl(webviewJSInject: WebviewJSInject): AppInfoData {
        return getAppInfoData(webviewJSInject.activity)
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<AppInfoData>
    ): MixResultData<AppInfoData> {
        return MixResultData.typedSuccess<AppInfoData>().withData(getAppInfoData(container.getActivity()))
    }
}
