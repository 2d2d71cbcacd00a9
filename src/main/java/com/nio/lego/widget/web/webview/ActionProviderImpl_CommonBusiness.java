/*
 * Maps JavaScript bridge action names to the fully qualified names of the classes that handle
 * them, for one set of bridges. The @AutoService annotation registers the class as an
 * IActionProvider, so it can be found through java.util.ServiceLoader. The constructor fills the
 * lookup table and getAction reads from it.
 */
package com.nio.lego.widget.web.webview;

import com.google.auto.service.AutoService;
import com.nio.lego.lib.webannotaion.IActionProvider;

import java.util.HashMap;

@AutoService(IActionProvider.class)
public final class ActionProviderImpl_CommonBusiness implements IActionProvider {

    /**
     * Static, so every instance shares one table. Each constructor call rewrites identical
     * entries, which leaves the content unchanged.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ActionProviderImpl_CommonBusiness() {
        // Values are plain strings, so renaming a handler class does not update this table; the
        // string must be edited by hand.
        annoCaches.put("scanQR", "com.nio.pe.niopower.commonbusiness.webview.bridge.ScanQRCodeJSBridge");
        annoCaches.put("imagePicker", "com.nio.pe.niopower.commonbusiness.webview.bridge.ImagePickerBridge");
        annoCaches.put("previewPhoto", "com.nio.pe.niopower.commonbusiness.webview.bridge.PreviewPhotoBridge");
        annoCaches.put("openMap", "com.nio.pe.niopower.commonbusiness.webview.bridge.OpenMapBridge");
        annoCaches.put("getLocation", "com.nio.pe.niopower.commonbusiness.webview.bridge.GetLocationBridge");
        annoCaches.put("getCopyText", "com.nio.pe.niopower.commonbusiness.webview.bridge.GetCopyTextBridge");
        annoCaches.put("isShowPullRefresh", "com.nio.pe.niopower.commonbusiness.webview.bridge.ShowPullRefreshBridge");
        annoCaches.put("getVehicleInfo", "com.nio.pe.niopower.commonbusiness.webview.bridge.GetVehicleBridge");
        annoCaches.put("getAccessToken", "com.nio.pe.niopower.commonbusiness.webview.bridge.GetAccessTokenBridge");
        annoCaches.put("headerSetOption", "com.nio.pe.niopower.commonbusiness.webview.bridge.HeaderSetOptionBridge");
        annoCaches.put("openURL", "com.nio.pe.niopower.commonbusiness.webview.bridge.OpenURLBridgeCompatible");
        annoCaches.put("closeKeyboard", "com.nio.pe.niopower.commonbusiness.webview.bridge.CloseKeyboardBridge");
        annoCaches.put("getUserInfo", "com.nio.pe.niopower.commonbusiness.webview.bridge.GetUserInfoBridge");
        annoCaches.put("getOSInfo", "com.nio.pe.niopower.commonbusiness.webview.bridge.GetPeOSInfoBridge");
        annoCaches.put("savePhotosAlbum", "com.nio.pe.niopower.commonbusiness.webview.bridge.SaveImageBridge");
    }

    @Override
    public String getAction(String key) {
        // Returns null for any action name not listed here, such as an unknown or misspelled key.
        return annoCaches.get(key);
    }

}
