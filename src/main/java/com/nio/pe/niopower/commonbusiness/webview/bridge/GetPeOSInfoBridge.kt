/*
 * Builds an OsInfo snapshot of device and window data for two callers: WebView pages through
 * onActionImpl, and mix containers through onMixWebAction. The WebView path fills one shared
 * osInfo field. It adds safe-area insets in pixels and again in dp, plus a device id from
 * RequestParameterInterceptor. The mix path builds a new OsInfo on each call, with the status bar
 * height and a DeviceUtils device id, and leaves its insets at their defaults.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.os.Build
import com.google.auto.service.AutoService
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.bridge.bean.OsInfo
import com.nio.lego.widget.web.bridge.bean.SafeAreaInsets
import com.nio.lego.widget.web.bridge.contract.GetOsInfoContract
import com.nio.lego.widget.web.contract.IBaseActivityPage
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor

@WebAction(
    actionName = "getOSInfo",
    priority = 1,
    supportWebF = true,
)
@AutoService(MixWebBridge::class)
class GetPeOSInfoBridge : GetOsInfoContract(), MixWebBridge<Any> {

    /**
     * Reused across calls, so each onActionImpl call overwrites it and returns the same object.
     */
    val osInfo = OsInfo()

    override fun onActionImpl(webviewJSInject: WebviewJSInject): OsInfo {
        osInfo.systemVersion = Build.VERSION.RELEASE
        osInfo.brand = Build.BRAND
        osInfo.model = Build.MODEL
        osInfo.safeAreaInsets = SafeAreaInsets()
        osInfo.networkType = DeviceUtils.getNetworkType()
        // The status bar height comes from the activity and the navigation bar height from the
        // fragment. Each falls back to 0 when its host is not an IBaseActivityPage.
        var statusBarHeight = (webviewJSInject.activity as? IBaseActivityPage)?.statusBarHeight
            ?: 0
        var navigationBarHeight =
            (webviewJSInject.fragment as? IBaseActivityPage)?.naviBarHeight
                ?: 0
        osInfo.safeAreaInsets?.top = statusBarHeight
        osInfo.safeAreaInsets?.bottom = navigationBarHeight

        // 返回 UI 坐标系下的状态栏高度、导航栏高度
        osInfo.safe_area_insets_2 = SafeAreaInsets()
        // These lines need a non-null activity; a null one throws NullPointerException here.
        osInfo.safe_area_insets_2!!.top = UiUtils.px2dp(webviewJSInject.activity!!, statusBarHeight)
        osInfo.safe_area_insets_2!!.bottom = UiUtils.px2dp(webviewJSInject.activity!!, navigationBarHeight)
        osInfo.statusBarHeight =
            ImmersionBar.getStatusBarHeight(webviewJSInject.activity!!).toString()
        osInfo.device_id = RequestParameterInterceptor.getDeviceID(webviewJSInject.activity!!)
        return osInfo
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>,
    ): MixResultData<Any> {
        var info = OsInfo()
        info.systemVersion = Build.VERSION.RELEASE
        info.brand = Build.BRAND
        info.model = Build.MODEL
        info.safeAreaInsets = SafeAreaInsets()
        info.networkType = DeviceUtils.getNetworkType()
        // Sent as a string, as on the WebView path, and read from the container's activity.
        info.statusBarHeight = ImmersionBar.getStatusBarHeight(container.getActivity()).toString()
        info.device_id = DeviceUtils.getDeviceId()

        return MixResultData.typedSuccess<Any>().withData(info)
    }
}
