/*
 * Maps JavaScript bridge action names to the fully qualified names of the handler classes in the
 * widget.web.bridge package. The @AutoService annotation registers the class as an IActionProvider
 * for ServiceLoader discovery, and the constructor fills the static table that getAction reads.
 * Several names here, such as getLocation, openMap, openURL and getOSInfo, also appear in
 * ActionProviderImpl_CommonBusiness with different classes. Each provider answers only from its
 * own table.
 */
package com.nio.lego.widget.web.webview;

import com.google.auto.service.AutoService;
import com.nio.lego.lib.webannotaion.IActionProvider;

import java.util.HashMap;

@AutoService(IActionProvider.class)
public final class ActionProviderImpl_lg_web_common implements IActionProvider {

    /**
     * One table shared by every instance; rebuilding it in the constructor overwrites each key
     * with the same value.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ActionProviderImpl_lg_web_common() {
        annoCaches.put("getLocation", "com.nio.lego.widget.web.bridge.GetLocationBridge");
        annoCaches.put("openMap", "com.nio.lego.widget.web.bridge.OpenMapBridge");
        annoCaches.put("isShowPullRefresh", "com.nio.lego.widget.web.bridge.ShowPullRefreshBridge");
        annoCaches.put("getAppInfo", "com.nio.lego.widget.web.bridge.GetAppInfoBridge");
        annoCaches.put("getPerformanceInfo", "com.nio.lego.widget.web.bridge.GetNativePerformanceInfoBridge");
        annoCaches.put("showLoading", "com.nio.lego.widget.web.bridge.ShowLoadingBridge");
        annoCaches.put("getModuleInfo", "com.nio.lego.widget.web.bridge.GetModuleInfoBridge");
        annoCaches.put("headerSetOption", "com.nio.lego.widget.web.bridge.HeaderSetOptionBridge");
        annoCaches.put("confirm", "com.nio.lego.widget.web.bridge.ConfirmBridge");
        annoCaches.put("openURL", "com.nio.lego.widget.web.bridge.OpenURLBridge");
        annoCaches.put("getH5DebugInfo", "com.nio.lego.widget.web.bridge.GetH5DebugInfo");
        annoCaches.put("controlOffline", "com.nio.lego.widget.web.bridge.OfflineControlBridge");
        annoCaches.put("changeStatusBarStyle", "com.nio.lego.widget.web.bridge.ChangeStatusBarStyleBridge");
        annoCaches.put("floatWindowEvent", "com.nio.lego.widget.web.bridge.FloatWindowEventBridge");
        annoCaches.put("debugLog", "com.nio.lego.widget.web.bridge.DebugLogBridge");
        annoCaches.put("hideLoading", "com.nio.lego.widget.web.bridge.HideLoadingBridge");
        annoCaches.put("closeKeyboard", "com.nio.lego.widget.web.bridge.CloseKeyboardBridge");
        annoCaches.put("showToast", "com.nio.lego.widget.web.bridge.ShowToastBridge");
        annoCaches.put("openPdf", "com.nio.lego.widget.web.bridge.OpenPdfBridge");
        annoCaches.put("getOSInfo", "com.nio.lego.widget.web.bridge.GetOSInfoBridge");
        annoCaches.put("savePhotosAlbum", "com.nio.lego.widget.web.bridge.SaveImageBridge");
        annoCaches.put("postNotificationFromHtmlToNative", "com.nio.lego.widget.web.bridge.PostNotificationFromHtmlToNativeBridge");
    }

    @Override
    public String getAction(String key) {
        // Unknown action names return null.
        return annoCaches.get(key);
    }

}
