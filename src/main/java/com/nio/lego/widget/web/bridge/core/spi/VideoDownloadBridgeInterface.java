/*
 * Callbacks for a video download: start, progress with an activity that may be null, and
 * permission denial.
 */
package com.nio.lego.widget.web.bridge.core.spi;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.Nullable;

public interface VideoDownloadBridgeInterface {
    void onStart();
    void downloadProgress(float progress, @Nullable FragmentActivity activity);
    void onPermissionDeny();
}
