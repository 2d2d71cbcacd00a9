/*
 * Reports an image download: path and MIME type on success, or failure.
 */
package com.nio.lego.widget.core.engine;

import org.jetbrains.annotations.Nullable;

public interface ImageDownloadListener {

    void onDownloadSuccess(@Nullable String path, @Nullable String mimeType);

    void onDownloadFailed();
}
