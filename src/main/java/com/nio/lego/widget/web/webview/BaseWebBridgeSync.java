/*
 * Base for bridge actions that answer at once: the constructor marks the bridge synchronous, and
 * onAction must return a non-null ResultData.
 */
package com.nio.lego.widget.web.webview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步方式接口
 */
public abstract class BaseWebBridgeSync<T> extends BaseBridge {

    public BaseWebBridgeSync() {
        this.setAsync(false);
    }

    @NotNull
    public abstract ResultData<T> onAction(@NotNull WebviewJSInject inject, @Nullable JSONObject data) throws JSONException;

}
