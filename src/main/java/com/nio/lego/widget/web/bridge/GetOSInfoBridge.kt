/*
 * Collects system details into an OsInfo: OS version, brand, model, network type, device id and
 * status bar height. The web view path also fills two inset objects from the host page's bar
 * heights, with pixel values in safeAreaInsets and dp values in safe_area_insets_2. The mix path
 * leaves safeAreaInsets empty and does not set a second inset object.
 */
package com.nio.lego.widget.web.bridge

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

@WebAction(actionName = "getOSInfo", supportWebF = true)
@AutoService(MixWebBridge::class)
class GetOSInfoBridge : GetOsInfoContract(), MixWebBridge<Any> {
    /**
     * One OsInfo per bridge instance, which each web view call overwrites and returns by
     * reference, so a holder of an earlier result sees later values.
     */
    val osInfo = OsInfo()

    override fun onActionImpl(webviewJSInject: WebviewJSInject): OsInfo {
        osInfo.systemVersion = Build.VERSION.RELEASE
        osInfo.brand = Build.BRAND
        osInfo.model = Build.MODEL
        osInfo.safeAreaInsets = SafeAreaInsets()
        osInfo.networkType = DeviceUtils.getNetworkType()
        // The top height comes from the activity and the bottom height from the fragment, and
        // either one is 0 when its host is null or not an IBaseActivityPage.
        val systemTopbarHeight = (webviewJSInject.activity as? IBaseActivityPage)?.statusBarHeight ?: 0
        val systemBottombarHeight = (webviewJSInject.fragment as? IBaseActivityPage)?.naviBarHeight ?: 0
        osInfo.safeAreaInsets?.top = systemTopbarHeight
        osInfo.safeAreaInsets?.bottom = systemBottombarHeight
        osInfo.safe_area_insets_2 = SafeAreaInsets()
        // The same two heights converted from px to dp, and this line and the next two need a
        // non-null activity.
        osInfo.safe_area_insets_2!!.top = UiUtils.px2dp(webviewJSInject.activity!!, systemTopbarHeight)
        osInfo.safe_area_insets_2!!.bottom = UiUtils.px2dp(webviewJSInject.activity!!, systemBottombarHeight)
        osInfo.statusBarHeight = ImmersionBar.getStatusBarHeight(webviewJSInject.activity!!).toString()
        osInfo.device_id = DeviceUtils.getDeviceId()
        return osInfo
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>
    ): MixResultData<Any> {
        val info = OsInfo()
        info.systemVersion = Build.VERSION.RELEASE
        info.brand = Build.BRAND
        info.model = Build.MODEL
        info.safeAreaInsets = SafeAreaInsets()
        info.networkType = DeviceUtils.getNetworkType()
        info.statusBarHeight = ImmersionBar.getStatusBarHeight(container.getActivity()).toString()
        info.device_id = DeviceUtils.getDeviceId()
        return MixResultData.typedSuccess<Any>().withData(info)
    }
}
