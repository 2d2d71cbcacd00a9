/*
 * Maps JavaScript bridge action names to the fully qualified names of their handler classes,
 * mostly in the widget.web.bridge.core package. The @AutoService annotation registers the class as
 * an IActionProvider for discovery through java.util.ServiceLoader. The constructor fills a static
 * table and getAction answers lookups from it. Because the values are class names held as strings,
 * moving or renaming a handler means editing the matching entry here.
 */
package com.nio.lego.widget.web.webview;

import com.google.auto.service.AutoService;
import com.nio.lego.lib.webannotaion.IActionProvider;

import java.util.HashMap;

@AutoService(IActionProvider.class)
public final class ActionProviderImpl_lg_web_bridge implements IActionProvider {

    /**
     * Shared by all instances. Repeated construction puts the same key-value pairs again, so the
     * table stays the same size and content.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ActionProviderImpl_lg_web_bridge() {
        annoCaches.put("queryDownloadFile", "com.nio.lego.widget.web.bridge.core.QueryDownloadFileBridge");
        annoCaches.put("getStorageValue", "com.nio.lego.widget.web.bridge.core.GetDataStoreBridge");
        annoCaches.put("setIdentifier", "com.nio.lego.widget.web.bridge.core.SetIdentifierBridge");
        annoCaches.put("showInputEdit", "com.nio.lego.widget.web.bridge.core.InputCommentBridge");
        annoCaches.put("setStorageValue", "com.nio.lego.widget.web.bridge.core.SaveDataStoreBridge");
        annoCaches.put("openExternalBrowser", "com.nio.lego.widget.web.bridge.core.OpenExternalBrowserBridge");
        annoCaches.put("makeCall", "com.nio.lego.widget.web.bridge.core.MakeCallBridge");
        annoCaches.put("translate", "com.nio.lego.widget.web.bridge.core.TranslateBridge");
        annoCaches.put("openAppSetting", "com.nio.lego.widget.web.bridge.core.OpenAppSettingBridge");
        annoCaches.put("goBack", "com.nio.lego.widget.web.bridge.core.GoBackBridge");
        annoCaches.put("videoDownload", "com.nio.lego.widget.web.bridge.core.VideoDownloadBridge");
        annoCaches.put("goBackTo", "com.nio.lego.widget.web.bridge.core.GoBackIdentifierBridge");
        // goBackTo and goBackTo2 are separate action names backed by two different classes.
        annoCaches.put("goBackTo2", "com.nio.lego.widget.web.bridge.core.GoBackIdentifierBridge2");
        annoCaches.put("isWideScreen", "com.nio.lego.widget.web.bridge.core.ScreenShapeBridge");
        annoCaches.put("close", "com.nio.lego.widget.web.bridge.core.ClosePageBridge");
        annoCaches.put("getFileContent", "com.nio.lego.widget.web.bridge.core.GetFileContentBridge");
        // This key and getNumberFormat point to handler classes outside the widget.web.bridge.core
        // package.
        annoCaches.put("getCurrencyFormat", "com.nio.marco.polo.web.bridge.GetCurrencyFormatBridge");
        annoCaches.put("setBackActionEnable", "com.nio.lego.widget.web.bridge.core.SetBackActionBridge");
        annoCaches.put("removeStorage", "com.nio.lego.widget.web.bridge.core.RemoveDataStoreBridge");
        annoCaches.put("getCurrentPageInfo", "com.nio.lego.widget.web.bridge.core.GetCurrentPageInfoBridge");
        annoCaches.put("clearStorage", "com.nio.lego.widget.web.bridge.core.ClearDataStoreBridge");
        annoCaches.put("setCopyText", "com.nio.lego.widget.web.bridge.core.CopyTextBridge");
        annoCaches.put("downloadFile", "com.nio.lego.widget.web.bridge.core.DownloadFileBridge");
        annoCaches.put("isNotificationEnabled", "com.nio.lego.widget.web.bridge.core.IsNotificationEnabledBridge");
        annoCaches.put("getNumberFormat", "com.nio.marco.polo.web.bridge.GetNumberFormatBridge");
        annoCaches.put("deleteFiles", "com.nio.lego.widget.web.bridge.core.DeleteFilesBridge");
        annoCaches.put("getScrambleId", "com.nio.lego.widget.web.bridge.core.GetScrambleIdBridge");
        annoCaches.put("touchSlop", "com.nio.lego.widget.web.bridge.core.TouchSlopBridge");
        annoCaches.put("goToSetNotification", "com.nio.lego.widget.web.bridge.core.GoToSetNotificationBridge");
    }

    @Override
    public String getAction(String key) {
        // Exact, case-sensitive key match; any action not in the table yields null.
        return annoCaches.get(key);
    }

}
