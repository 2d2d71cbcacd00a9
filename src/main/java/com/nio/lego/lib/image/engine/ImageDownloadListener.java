/*
 * Reports a download's outcome: success passes two nullable strings, and failure passes nothing.
 */
package com.nio.lego.lib.image.engine;

import org.jetbrains.annotations.Nullable;

public interface ImageDownloadListener {
    void onDownloaded(@Nullable String imagePath, @Nullable String display);

    void onDownloadFailed();
}
