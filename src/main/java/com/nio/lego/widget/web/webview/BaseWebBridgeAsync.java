/*
 * Base for bridge actions that answer later: the constructor marks the bridge asynchronous, and
 * subclasses deliver results through the CompletionHandler instead of a return value.
 */
package com.nio.lego.widget.web.webview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步方式接口
 */
public abstract class BaseWebBridgeAsync<T> extends BaseBridge {

    public BaseWebBridgeAsync() {
        this.setAsync(true);
    }

    public abstract void onAction(@NotNull WebviewJSInject inject, @Nullable JSONObject data, @NotNull CompletionHandler<T> handler) throws JSONException;


}
