/*
 * Single-method callback handed debug offline data that may be null.
 */
package com.nio.lego.widget.web.webview.debug;

import org.jetbrains.annotations.Nullable;

public interface OfflineReplaceCallback {
    void onReplaceOffline(@Nullable DebugOfflineData offlineData);
}
