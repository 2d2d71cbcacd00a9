/*
 * Holds process-wide WebView settings for callers: an enabled flag that starts true, a debug flag
 * that starts false, and four optional listeners. Callers register the listeners through setters,
 * and other code reads them back through getters. A static holder class creates one instance,
 * which every getInstance call returns.
 */
package com.nio.lego.widget.web;

import android.content.Context;

import com.nio.lego.lib.core.AppContext;
import com.nio.lego.widget.web.listener.ActivityCallBackListener;
import com.nio.lego.widget.web.listener.DownloadListener;
import com.nio.lego.widget.web.listener.IRequestListener;
import com.nio.lego.widget.web.listener.OverrideUrlListener;

/**
 * 通用WebView配置项sdk
 */
public class CommWebViewSdk {
    private static final String TAG = "CommWebViewSdk";

    private ActivityCallBackListener activityCallBackListener;
    private DownloadListener downloadListener;
    private OverrideUrlListener overrideUrlListener;
    private IRequestListener requestListener;

    // 使用开关
    private boolean enabled = true;

    // 调试开关
    private boolean debug = false;

    // 单例 - 静态内部类形式
    public static class CommWebViewSdkHolder {
        /**
         * The JVM builds this once, thread-safely, when the holder class is first loaded, which
         * happens on the first getInstance call.
         */
        private static CommWebViewSdk instance = new CommWebViewSdk();

        private CommWebViewSdkHolder() {
        }

        public static CommWebViewSdk getInstance() {
            return instance;
        }
    }

    /**
     * Delegates to the holder, so both getInstance methods return the same object.
     */
    public static CommWebViewSdk getInstance() {
        return CommWebViewSdk.CommWebViewSdkHolder.getInstance();
    }

    /**
     * Returns null until setActivityCallBackListener has run, so callers must handle a null
     * listener; the other three listener getters behave the same way.
     */
    public ActivityCallBackListener getActivityCallBackListener() {
        return activityCallBackListener;
    }

    /**
     * No context is stored here; each call fetches the application object from AppContext.
     */
    public Context getContext() {
        return AppContext.getApp();
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public OverrideUrlListener getOverrideUrlListener() {
        return overrideUrlListener;
    }

    public IRequestListener getRequestListener() {
        return requestListener;
    }

    /**
     * Setters overwrite the previous value with no checks, so a later call replaces whatever an
     * earlier caller set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * caller 设置自己的activityCallBackListener
     */
    public void setActivityCallBackListener(ActivityCallBackListener activityCallBackListener) {
        this.activityCallBackListener = activityCallBackListener;
    }

    /**
     * caller 设置 downloadListener
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * caller 设置 overrideUrlListener
     */
    public void setOverrideUrlListener(OverrideUrlListener overrideUrlListener) {
        this.overrideUrlListener = overrideUrlListener;
    }

    /**
     * caller 设置自己的requestListener
     */
    public void setRequestListener(IRequestListener requestListener) {
        this.requestListener = requestListener;
    }

}
